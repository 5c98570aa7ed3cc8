// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), built on the served 3.x
// kernel (com.scwang.smart.refresh.layout): the old interface name over the new one.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

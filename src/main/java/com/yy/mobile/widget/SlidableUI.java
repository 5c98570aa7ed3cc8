package com.yy.mobile.widget;

/**
 * SlidableLayout 的页面（Fragment）实现此接口，收到显示状态的回调
 */
public interface SlidableUI {

    /**
     * 页面已创建并绑定数据，即将滑入
     */
    void preload(SlideDirection direction);

    /**
     * 页面开始进入屏幕
     */
    void startVisible(SlideDirection direction);

    /**
     * 页面已完全显示
     */
    void completeVisible(SlideDirection direction);

    /**
     * 页面已离开屏幕（随后被移除）
     */
    void invisible(SlideDirection direction);
}

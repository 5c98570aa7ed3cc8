/*
 * Tracks the swipe layouts of a list by item id, so at most one row stays open and reused rows
 * show their own item's state.
 */
package com.elvatra.mvpframework.view;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 列表中 SwipeRevealLayout 的开关状态: 按 id 记住每项是否打开(复用时恢复), 打开一项时关闭其他项
 */
public class ViewBinderHelper {

    private final Set<String> openedIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    public void bind(final SwipeRevealLayout layout, final String id) {
        // 复用的 layout 先解除之前的 id
        layouts.values().remove(layout);
        layouts.put(id, layout);
        // The listener is removed while restoring, so open(false) or close(false) cannot change
        // openedIds.
        layout.swipeListener = null;
        if (openedIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.swipeListener = new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout swiped, boolean opened) {
                if (!opened) {
                    openedIds.remove(id);
                    return;
                }
                // Clearing before adding keeps at most one open id; closing the other rows fires
                // their listeners, which remove ids already gone.
                openedIds.clear();
                openedIds.add(id);
                for (SwipeRevealLayout other : layouts.values()) {
                    if (other != swiped) {
                        other.close(true);
                    }
                }
            }
        };
    }
}

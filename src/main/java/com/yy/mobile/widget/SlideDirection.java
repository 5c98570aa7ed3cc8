package com.yy.mobile.widget;

/**
 * 滑动方向：Next 下一页（向上/向左滑），Prev 上一页，Origin 回到原页（滑动取消或首次显示）
 */
public enum SlideDirection {
    Next, Prev, Origin
}

/*
 * A subclass of the AppCompat Toolbar that adds no behaviour; each constructor passes straight to
 * the matching super constructor.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 页面标题栏(布局中 id 为 toolbar), 可设为 ActionBar
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

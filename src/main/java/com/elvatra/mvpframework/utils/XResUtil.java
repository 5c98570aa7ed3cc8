/*
 * Resolves theme attributes to colour values.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 主题资源
 */
public class XResUtil {

    /**
     * 当前主题中颜色属性的值, 如 R.attr.colorAccent
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Follows references to the final value; if the theme lacks the attribute, data keeps its
        // initial 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}

/*
 * Screen width in pixels and dp-to-pixel conversion.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸和单位换算
 */
public class XScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Uses the system density and adds 0.5 to round: 3dp at density 2.5 is 7.5, plus 0.5 gives
        // 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

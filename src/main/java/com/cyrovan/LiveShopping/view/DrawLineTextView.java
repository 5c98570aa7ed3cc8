/*
 * TextView whose paint draws a line through its text, with anti-aliasing on.
 */
package com.cyrovan.LiveShopping.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawLineTextView extends TextView {


    public DrawLineTextView(Context context) {
        this(context,null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        // setFlags replaces the paint's whole flag set with these two bits rather than adding them
        // to it.
        super(context, attrs);
        /** 中划线*/
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}

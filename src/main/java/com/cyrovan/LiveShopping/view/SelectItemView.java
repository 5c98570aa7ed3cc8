/*
 * A form row built in code: a left label, a right value that takes the remaining width, and a >
 * arrow, with its texts coming from XML attributes or the setters.
 */
package com.cyrovan.LiveShopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovan.LiveShopping.R;
import com.elvatra.mvpframework.utils.XScreenUtil;

/**
 * 选择行: 左边标题, 右边的值和箭头; 属性 siv_leftText、siv_rightText
 */
public class SelectItemView extends LinearLayout {

    private final TextView mLeftTv;
    private final TextView mRightTv;

    public SelectItemView(Context context) {
        this(context, null);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(XScreenUtil.dip2px(48));
        int padding = XScreenUtil.dip2px(12);
        setPadding(padding, 0, padding, 0);
        // The super constructor has already applied any android:background from XML, so white is
        // only a fallback when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mLeftTv = text(Color.parseColor("#333333"));
        mRightTv = text(Color.parseColor("#999999"));
        mRightTv.setGravity(Gravity.END);
        TextView arrow = text(Color.parseColor("#999999"));
        arrow.setText(">");
        arrow.setPadding(XScreenUtil.dip2px(6), 0, 0, 0);
        addView(mLeftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 makes the value fill the space between label and arrow, and END
        // gravity keeps it next to the arrow.
        addView(mRightTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This works with the null attrs passed by the one-argument constructor. A missing
        // attribute gives null, which shows as empty text. recycle returns the TypedArray once
        // both values have been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectItemView);
        mLeftTv.setText(a.getString(R.styleable.SelectItemView_siv_leftText));
        mRightTv.setText(a.getString(R.styleable.SelectItemView_siv_rightText));
        a.recycle();
    }

    private TextView text(int color) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    public void setLeftText(String text) {
        mLeftTv.setText(text);
    }

    public void setRightTxt(String text) {
        mRightTv.setText(text);
    }

    public String getRightTxt() {
        // Returns "" rather than null when no value is set.
        return mRightTv.getText().toString();
    }
}

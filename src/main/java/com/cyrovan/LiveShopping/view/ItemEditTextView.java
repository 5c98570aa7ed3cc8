/*
 * Compound row with a left label, a clearable edit field and a bottom line, configured from
 * ItemEditTextView XML attributes. Every constructor ends in init, which inflates the layout into
 * this view, binds the three child views, reads the attributes in getData and then applies them in
 * initView. Binding has to come first because initView writes to the bound fields.
 */
package com.cyrovan.LiveShopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.cyrovan.LiveShopping.R;

public class ItemEditTextView extends RelativeLayout {
    private Context mContext;

    private String leftTxt;
    private String rightTxt;
    private String rightHintTxt;
    private int rightTxtColor;
    /**
     * Read from attribute index 4 with a default of 1, so the line shows unless the layout sets
     * another value.
     */
    private int lineVisible; // 1 显示 ； 2 隐藏 ； 其他 占位

    @BindView(R.id.mLeftTextTv)
    TextView mLeftTextTv;
    @BindView(R.id.mClearEditText)
    ClearEditText mClearEditText;
    @BindView(R.id.mBottomLineView)
    View mBottomLineView;

    public ItemEditTextView(Context context) {
        this(context, null);
    }

    public ItemEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_item_edittextview, this, true);
        ButterKnife.bind(this);

        getData(attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Empty or missing strings leave the inflated layout's own text and hint in place.
        if (!StringUtil.isEmpty(rightTxt))
            mClearEditText.setText(rightTxt);
        if (!StringUtil.isEmpty(rightHintTxt))
            mClearEditText.setHint(rightHintTxt);
        mClearEditText.setTextColor(rightTxtColor);
        if (!StringUtil.isEmpty(leftTxt))
            mLeftTextTv.setText(leftTxt);
        setViewVisible(mBottomLineView, lineVisible);
    }

    private void getData(AttributeSet attrs, int defStyleAttr) {
        // Values are read by position in the styleable array, so reordering its attributes changes
        // which value lands in which field. Text color defaults to white.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemEditTextView, defStyleAttr, 0);
        rightTxt = typedArray.getString(6);
        rightHintTxt = typedArray.getString(5);
        rightTxtColor = typedArray.getColor(7, Color.WHITE);

        leftTxt = typedArray.getString(0);
        lineVisible = typedArray.getInt(4, 1);
    }

    public String getRightText() {
        // Trims surrounding whitespace, so an all-blank entry yields an empty string.
        return mClearEditText.getText().toString().trim();
    }

    public void setRightText(String txt) {
        mClearEditText.setText(txt);
    }

    /** 设置 View 的显示和隐藏 */
    private void setViewVisible(View visibleView, int type) {
        // Any value other than 1 or 2 hides the line but keeps its space (INVISIBLE), while 2
        // removes it (GONE).
        if (type == 1) {
            visibleView.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            visibleView.setVisibility(View.GONE);
        } else {
            visibleView.setVisibility(View.INVISIBLE);
        }
    }

}

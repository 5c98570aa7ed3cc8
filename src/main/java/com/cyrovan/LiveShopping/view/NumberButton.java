/*
 * A horizontal stepper built in code from three TextViews. Taps on − and + go through change(),
 * which checks the lower bound, the stock and the purchase limit in that order before updating the
 * count and telling the listener. setCurrentNumber, setInventory and setBuyMax set state directly
 * and can be chained.
 */
package com.cyrovan.LiveShopping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtil;
import com.elvatra.mvpframework.utils.XToastUtil;

/**
 * 购买数量: − 数量 +, 最少 1, 最多为库存和限购中较小的一个
 */
public class NumberButton extends LinearLayout {

    public interface onNumChangeListner {
        void onNumChange(int num);
    }

    private final TextView mSubTv;
    private final TextView mCountTv;
    private final TextView mAddTv;
    private int number = 1;
    /**
     * Both limits start at Integer.MAX_VALUE, so no upper bound applies until they are set.
     */
    private int inventory = Integer.MAX_VALUE;
    private int buyMax = Integer.MAX_VALUE;
    private onNumChangeListner listener;

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSubTv = addCell("−", 32);
        mCountTv = addCell("1", 44);
        mAddTv = addCell("+", 32);
        mSubTv.setOnClickListener(v -> change(number - 1));
        mAddTv.setOnClickListener(v -> change(number + 1));
    }

    private TextView addCell(String text, int widthDp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        LayoutParams params = new LayoutParams(XScreenUtil.dip2px(widthDp), XScreenUtil.dip2px(28));
        // Every cell after the first gets a 1 dp left margin, which leaves thin gaps between the
        // three cells.
        params.leftMargin = getChildCount() == 0 ? 0 : XScreenUtil.dip2px(1);
        addView(view, params);
        return view;
    }

    private void change(int value) {
        // A value below 1 is ignored without a toast.
        if (value < 1) {
            return;
        }
        // Stock is checked before the purchase limit, so when both are exceeded the stock message
        // shows. Example: with inventory 5, buyMax 3 and count 3, + asks for 4, passes the stock
        // check and is refused with the limit toast.
        if (value > inventory) {
            XToastUtil.showToast("超过库存");
            return;
        }
        if (value > buyMax) {
            XToastUtil.showToast("超过最大购买数量");
            return;
        }
        // The listener fires only for taps, after the text already shows the new value.
        setCurrentNumber(value);
        if (listener != null) {
            listener.onNumChange(value);
        }
    }

    /**
     * 设置数量, 不回调监听
     */
    public NumberButton setCurrentNumber(int number) {
        // Values below 1 become 1, but stock and purchase limit are not checked here. Lowering
        // them later leaves the current count unchanged.
        this.number = Math.max(1, number);
        mCountTv.setText(String.valueOf(this.number));
        return this;
    }

    public NumberButton setInventory(int inventory) {
        this.inventory = inventory;
        return this;
    }

    public NumberButton setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public void setOnNumchange(onNumChangeListner listener) {
        this.listener = listener;
    }
}

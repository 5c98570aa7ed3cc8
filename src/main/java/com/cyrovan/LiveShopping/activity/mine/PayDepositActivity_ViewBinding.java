/*
 * Binds PayDepositActivity's seven view fields to its layout, sends clicks on five of them to
 * onViewClicked(View), and clears both in unbind. Views are found by id under the source view,
 * cast to each field's type and written into the activity's package-visible fields. The five
 * clickable ones are also kept here so their listeners can be removed later; mItemMoney and
 * mWebView are display-only.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.CustomWebView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class PayDepositActivity_ViewBinding implements Unbinder {
    private PayDepositActivity target;

    /**
     * Holds only the clickable views, so unbind can reset their listeners after clearing the
     * activity's fields.
     */
    private View view7f090238;
    private View view7f09022e;
    private View view7f090198;
    private View view7f090305;
    private View view7f0901b1;

    /**
     * Uses the window's decor view as the root, so the content view must already be set or the
     * required lookups throw.
     */
    public PayDepositActivity_ViewBinding(PayDepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
        this.target = target;

        target.mItemMoney = Utils.findRequiredViewAsType(source, R.id.mItemMoney, "field 'mItemMoney'", SelectItemView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", CustomWebView.class);
        // A missing view or a class mismatch throws at bind time, with the quoted field name in
        // the message.
        View view = Utils.findRequiredView(source, R.id.mLLDownload, "field 'mLLDownload' and method 'onViewClicked'");
        target.mLLDownload = Utils.castView(view, R.id.mLLDownload, "field 'mLLDownload'", LinearLayout.class);
        view7f090238 = view;
        // All five listeners call the same handler, which tells the views apart by getId().
        // Debouncing drops repeat clicks until the listener re-enables, so a quick double tap on
        // mBtnBuy starts pay() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
        target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", ImageView.class);
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mAliPay, "field 'mAliPay' and method 'onViewClicked'");
        target.mAliPay = Utils.castView(view, R.id.mAliPay, "field 'mAliPay'", AppCompatCheckedTextView.class);
        view7f090198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mWxPay, "field 'mWxPay' and method 'onViewClicked'");
        target.mWxPay = Utils.castView(view, R.id.mWxPay, "field 'mWxPay'", AppCompatCheckedTextView.class);
        view7f090305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnBuy, "field 'mBtnBuy' and method 'onViewClicked'");
        target.mBtnBuy = Utils.castView(view, R.id.mBtnBuy, "field 'mBtnBuy'", QMUIRoundButton.class);
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayDepositActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemMoney = null;
        target.mWebView = null;
        target.mLLDownload = null;
        target.mIvImg = null;
        target.mAliPay = null;
        target.mWxPay = null;
        target.mBtnBuy = null;

        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f090198.setOnClickListener(null);
        view7f090198 = null;
        view7f090305.setOnClickListener(null);
        view7f090305 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
    }
}

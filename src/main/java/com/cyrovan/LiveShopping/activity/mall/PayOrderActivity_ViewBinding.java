/*
 * Binds PayOrderActivity's confirm button, its two payment options and its two text views to its
 * fields. The three clickable views get a debouncing listener that calls onViewClicked. unbind
 * clears the fields and detaches those listeners, and it throws if it is called a second time.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View tvSureView;

  private View mAliPayView;

  private View mWxPayView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Binds against the window's decor view; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", QMUIRoundButton.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both payment options share onViewClicked, which keeps them mutually exclusive.
    view = Utils.findRequiredView(source, R.id.mAliPay, "field 'mAliPay' and method 'onViewClicked'");
    target.mAliPay = Utils.castView(view, R.id.mAliPay, "field 'mAliPay'", AppCompatCheckedTextView.class);
    mAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWxPay, "field 'mWxPay' and method 'onViewClicked'");
    target.mWxPay = Utils.castView(view, R.id.mWxPay, "field 'mWxPay'", AppCompatCheckedTextView.class);
    mWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two labels only display order data, so they get no listener.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once.
    this.target = null;

    target.tvSure = null;
    target.mAliPay = null;
    target.mWxPay = null;
    target.tvNum = null;
    target.tvMoney = null;

    // Detaching the listeners drops their references to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    mAliPayView.setOnClickListener(null);
    mAliPayView = null;
    mWxPayView.setOnClickListener(null);
    mWxPayView = null;
  }
}

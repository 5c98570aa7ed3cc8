/*
 * Binds each view field of MyOrderDetailActivity by its id, wires the cancel button's click to
 * onViewClicked, and undoes all of it in unbind. The binding holds the target and the cancel view
 * so that unbind can clear the fields and detach the listener. Construction must happen after the
 * activity's layout is set, because every lookup here is required.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  private View mTvCancelView;

  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The text string only names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'mTvTotlePrice'", TextView.class);
    target.mTvYunf = Utils.findRequiredViewAsType(source, R.id.tv_yunf, "field 'mTvYunf'", TextView.class);
    target.mTvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'mTvShr'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'mTvPaytype'", TextView.class);
    target.mTvwldh = Utils.findRequiredViewAsType(source, R.id.mTvwldh, "field 'mTvwldh'", TextView.class);
    target.mTvWlgs = Utils.findRequiredViewAsType(source, R.id.mTvWlgs, "field 'mTvWlgs'", TextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvBecause = Utils.findRequiredViewAsType(source, R.id.tv_because, "field 'tvBecause'", TextView.class);
    View view;
    // The cancel button is looked up as a plain View first, so the same reference can take the
    // click listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", QMUIRoundButton.class);
    // Keeping this view lets unbind remove its listener even after the target's field has been
    // cleared.
    mTvCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset. A
    // quick double tap therefore opens only one delete confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This passes the clicked view on, and the activity switches on its id.
        target.onViewClicked(clicked);
      }
    });
    target.mllWlxx = Utils.findRequiredViewAsType(source, R.id.ll_wlxx, "field 'mllWlxx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvAll = null;
    target.mTvTotlePrice = null;
    target.mTvYunf = null;
    target.mTvShr = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvStatus = null;
    target.mTvNum = null;
    target.mTvTime = null;
    target.mTvPaytype = null;
    target.mTvwldh = null;
    target.mTvWlgs = null;
    target.llRefund = null;
    target.tvRefundMoney = null;
    target.tvRefundTime = null;
    target.tvBecause = null;
    target.mTvCancel = null;
    target.mllWlxx = null;

    // The listener is removed so the view no longer calls back into the activity after unbinding.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}

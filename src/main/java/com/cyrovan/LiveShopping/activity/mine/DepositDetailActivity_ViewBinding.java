/*
 * Assigns DepositDetailActivity's seven view fields from views found by id and routes mBtn clicks
 * to onViewClicked; unbind undoes both. Each lookup is a required one, so a missing id or a view
 * of the wrong type throws while binding. unbind works once, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  private DepositDetailActivity target;

  /**
   * The button view is kept here so unbind can still detach its listener after the target's mBtn
   * field is nulled.
   */
  private View mBtnView;

  @UiThread
  public DepositDetailActivity_ViewBinding(DepositDetailActivity target) {
    // Searches the activity's decor view, so this must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDetailActivity_ViewBinding(final DepositDetailActivity target, View source) {
    this.target = target;

    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.mTvRemark, "field 'mTvRemark'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mBtn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.mBtn, "field 'mBtn'", QMUIRoundButton.class);
    mBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvMoneyAll = Utils.findRequiredViewAsType(source, R.id.mTvMoneyAll, "field 'mTvMoneyAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvRemark = null;
    target.mBtn = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvTime = null;
    target.mTvMoneyAll = null;

    // Passing null clears whichever listener mBtn holds at this point, including one set later by
    // showUI.
    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}

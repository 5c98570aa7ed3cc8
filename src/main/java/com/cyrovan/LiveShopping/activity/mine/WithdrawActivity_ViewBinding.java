/*
 * Connects a WithdrawActivity to its layout. The constructor looks up each required view under the
 * source view and stores it in the activity's fields. The withdraw button, both payment option
 * views and mTvAll each get a debounced click handler that forwards the clicked view to the
 * activity's onViewClicked. The clickable views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind clears the target and throws if it is called a second
 * time.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.ItemEditTextView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private WithdrawActivity target;

  /**
   * Views with click listeners, kept only so unbind can remove those listeners later.
   */
  private View view7f090302;

  private View view7f090198;

  private View view7f090305;

  private View view7f0902ba;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set when
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.mClearEditText, "field 'mClearEditText'", ClearEditText.class);
    // Looked up once as a plain View, so one reference serves the typed field, the click listener
    // and the field used by unbind.
    view = Utils.findRequiredView(source, R.id.mWithdrawBtn, "field 'mWithdrawBtn' and method 'onViewClicked'");
    target.mWithdrawBtn = Utils.castView(view, R.id.mWithdrawBtn, "field 'mWithdrawBtn'", QMUIRoundButton.class);
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemAliPayAccount = Utils.findRequiredViewAsType(source, R.id.mItemAliPayAccount, "field 'mItemAliPayAccount'", ItemEditTextView.class);
    target.mItemRealName = Utils.findRequiredViewAsType(source, R.id.mItemRealName, "field 'mItemRealName'", ItemEditTextView.class);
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
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    // mTvAll gets a click handler but no activity field, so only view7f0902ba holds it.
    view = Utils.findRequiredView(source, R.id.mTvAll, "method 'onViewClicked'");
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind on the same instance throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.mWithdrawBtn = null;
    target.mItemAliPayAccount = null;
    target.mItemRealName = null;
    target.mAliPay = null;
    target.mWxPay = null;
    target.mTvMoney = null;

    // Listeners are removed so these views stop calling back into the released activity.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
  }
}

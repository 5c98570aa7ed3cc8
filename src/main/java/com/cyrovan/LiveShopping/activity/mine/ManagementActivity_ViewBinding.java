/*
 * Looks up the management screen's views in a source view and stores them in the activity's
 * fields. Clicks on the account details, withdraw and back views all go to the activity's single
 * onViewClicked handler, which receives the clicked view. The constructor does all of the binding
 * and unbind undoes it. The three view fields keep the clickable views only so that unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cyrovan.LiveShopping.R;

public class ManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats a null value as proof that the
   * bindings were already cleared.
   */
  private ManagementActivity target;

  private View view7f09018f;

  private View view7f090303;

  private View view7f0901a4;

  public ManagementActivity_ViewBinding(ManagementActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ManagementActivity_ViewBinding(final ManagementActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text in each lookup names the field in the error Butter Knife raises when the
    // view is missing or is not of the given type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.mBalanceTv, "field 'mBalanceTv'", TextView.class);
    target.mTodayTurnoverTv = Utils.findRequiredViewAsType(source, R.id.mTodayTurnoverTv, "field 'mTodayTurnoverTv'", TextView.class);
    target.mTransactionCountTv = Utils.findRequiredViewAsType(source, R.id.mTransactionCountTv, "field 'mTransactionCountTv'", TextView.class);
    // The view is looked up once and reused both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.mAccountDetailsTv, "field 'mAccountDetailsTv' and method 'onViewClicked'");
    target.mAccountDetailsTv = Utils.castView(view, R.id.mAccountDetailsTv, "field 'mAccountDetailsTv'", TextView.class);
    view7f09018f = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it
    // forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWithdrawTv, "field 'mWithdrawTv' and method 'onViewClicked'");
    target.mWithdrawTv = Utils.castView(view, R.id.mWithdrawTv, "field 'mWithdrawTv'", TextView.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ManagementActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCommonTabLayout = null;
    target.statusBar = null;
    target.mBalanceTv = null;
    target.mTodayTurnoverTv = null;
    target.mTransactionCountTv = null;
    target.mAccountDetailsTv = null;
    target.mWithdrawTv = null;
    target.mBackLl = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners, which capture the final target.
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
  }
}

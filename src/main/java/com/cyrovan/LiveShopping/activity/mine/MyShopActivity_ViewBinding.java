/*
 * Binds MyShopActivity's views and click handling. The constructor looks up four views in the
 * given root, stores them in the activity's fields, and routes clicks on three of them to the
 * activity's onViewClicked. unbind later reverses this. The three clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after the activity's fields are
 * nulled.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  private View mStoreManagementLlView;

  private View mGoodsManagementRlView;

  private View mCopyTvView;

  public MyShopActivity_ViewBinding(MyShopActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error thrown when the id is missing from the
    // layout, so a missing view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.mStoreManagementLl, "field 'mStoreManagementLl' and method 'onViewClicked'");
    target.mStoreManagementLl = Utils.castView(view, R.id.mStoreManagementLl, "field 'mStoreManagementLl'", LinearLayout.class);
    mStoreManagementLlView = view;
    // A debouncing listener drops a tap that arrives before the previous one has been handled, so
    // a double tap doesn't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGoodsManagementRl, "field 'mGoodsManagementRl' and method 'onViewClicked'");
    target.mGoodsManagementRl = Utils.castView(view, R.id.mGoodsManagementRl, "field 'mGoodsManagementRl'", RelativeLayout.class);
    mGoodsManagementRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPcUrlTv = Utils.findRequiredViewAsType(source, R.id.mPcUrlTv, "field 'mPcUrlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCopyTv, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.mCopyTv, "field 'mCopyTv'", TextView.class);
    mCopyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShopActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreManagementLl = null;
    target.mGoodsManagementRl = null;
    target.mPcUrlTv = null;
    target.mCopyTv = null;

    mStoreManagementLlView.setOnClickListener(null);
    mStoreManagementLlView = null;
    mGoodsManagementRlView.setOnClickListener(null);
    mGoodsManagementRlView = null;
    mCopyTvView.setOnClickListener(null);
    mCopyTvView = null;
  }
}

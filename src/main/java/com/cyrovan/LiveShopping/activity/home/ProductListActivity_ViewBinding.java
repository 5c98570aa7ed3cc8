/*
 * Wires ProductListActivity to its layout. It finds each annotated view by id in the given root,
 * assigns it to the activity's field, and attaches click listeners that call onViewClicked for the
 * back area, the search icon and the cart area. The cart area has a click handler but no field, so
 * only the stored view reference lets unbind reach it. unbind clears every field and listener once
 * and throws if it is called again.
 */
package com.cyrovan.LiveShopping.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;
import com.youth.banner.Banner;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ProductListActivity target;

  private View view7f0901a4;

  private View view7f090284;

  /**
   * The cart-area view, held only here because the activity has no field for it.
   */
  private View view7f090294;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Looks up every id in the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The message names both the field and the method, so an absent id reports what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
    view7f0901a4 = view;
    // Each listener forwards the clicked view, and onViewClicked switches on its id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSearchIv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.mSearchIv, "field 'mSearchIv'", ImageView.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShoppingCarNum = Utils.findRequiredViewAsType(source, R.id.mShoppingCarNum, "field 'mShoppingCarNum'", QMUIRoundButton.class);
    // The field mEmptyView is bound from the id empty_view, so the layout must keep that id even
    // though the names differ.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ConstraintLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.mLLContainer, "field 'mLLContainer'", LinearLayout.class);
    target.mLLBanner = Utils.findRequiredViewAsType(source, R.id.mLLBanner, "field 'mLLBanner'", LinearLayout.class);
    // Only findRequiredView is used, with no cast, because there is no field to assign.
    view = Utils.findRequiredView(source, R.id.mShoppingCarRl, "method 'onViewClicked'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mBackLl = null;
    target.mTitleTv = null;
    target.mSearchIv = null;
    target.mShoppingCarNum = null;
    target.mEmptyView = null;
    target.mBannerView = null;
    target.mLLContainer = null;
    target.mLLBanner = null;

    // Detaching the listeners drops the views' references back to the activity through target.
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}

/*
 * Connects CommodityDetailsActivity's annotated fields and its click handler to views in the
 * activity's layout. The constructor finds each view by id, stores it on the target, and throws a
 * descriptive error if a required view is missing or has the wrong type. Clicks on four of the
 * views reach onViewClicked through debouncing listeners. unbind clears every field and listener
 * and may be called only once per binder.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.CustomWebView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.NumberButton;
import com.youth.banner.Banner;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbind runs.
   */
  private CommodityDetailsActivity target;

  /**
   * The four clickable views are held here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View customerServiceView;
  private View shoppingCartView;
  private View addShoppingCartView;
  private View buyNowView;

  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a Banner; the quoted text names the field in
    // that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    view = Utils.findRequiredView(source, R.id.mCustomerServiceLl, "field 'mCustomerServiceLl' and method 'onViewClicked'");
    target.mCustomerServiceLl = Utils.castView(view, R.id.mCustomerServiceLl, "field 'mCustomerServiceLl'", LinearLayout.class);
    customerServiceView = view;
    // Debouncing drops rapid repeat taps, and all four click views share onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShoppingCartLl, "field 'mShoppingCartLl' and method 'onViewClicked'");
    target.mShoppingCartLl = Utils.castView(view, R.id.mShoppingCartLl, "field 'mShoppingCartLl'", LinearLayout.class);
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddShoppingCartBtn, "field 'mAddShoppingCartBtn' and method 'onViewClicked'");
    target.mAddShoppingCartBtn = Utils.castView(view, R.id.mAddShoppingCartBtn, "field 'mAddShoppingCartBtn'", QMUIRoundButton.class);
    addShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBuyNowBtn, "field 'mBuyNowBtn' and method 'onViewClicked'");
    target.mBuyNowBtn = Utils.castView(view, R.id.mBuyNowBtn, "field 'mBuyNowBtn'", QMUIRoundButton.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNumberButton = Utils.findRequiredViewAsType(source, R.id.mNumberButton, "field 'mNumberButton'", NumberButton.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceTv, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.mGoodsNameTv, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsDescriptionTv = Utils.findRequiredViewAsType(source, R.id.mGoodsDescriptionTv, "field 'mGoodsDescriptionTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    CommodityDetailsActivity target = this.target;
    // A second unbind on the same binder throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder stops holding the activity even though the fields below are
    // still being reset.
    this.target = null;

    target.mBannerView = null;
    target.mCustomerServiceLl = null;
    target.mShoppingCartLl = null;
    target.mAddShoppingCartBtn = null;
    target.mBuyNowBtn = null;
    target.mNumberButton = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNameTv = null;
    target.mGoodsDescriptionTv = null;
    target.mWebView = null;

    // Removing the listeners releases the anonymous classes, each of which captures the target.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    addShoppingCartView.setOnClickListener(null);
    addShoppingCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}

/*
 * Binds the activity's view fields by looking up each id in a source view, and routes clicks on
 * the customer-service row to onViewClicked. unbind undoes this by nulling the fields and removing
 * the listener, and it works only once per binding.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.CustomWebView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.NumberButton;
import com.youth.banner.Banner;

public class BringGoodsDetailsActivity_ViewBinding implements Unbinder {
  private BringGoodsDetailsActivity target;

  private View mCustomerServiceLlView;

  public BringGoodsDetailsActivity_ViewBinding(BringGoodsDetailsActivity target) {
    // With no source given, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BringGoodsDetailsActivity_ViewBinding(final BringGoodsDetailsActivity target,
      View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    View view;
    // Required lookups throw if the id is missing, and the description string names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.mCustomerServiceLl, "field 'mCustomerServiceLl' and method 'onViewClicked'");
    target.mCustomerServiceLl = Utils.castView(view, R.id.mCustomerServiceLl, "field 'mCustomerServiceLl'", LinearLayout.class);
    // Kept so unbind can remove the listener after the activity's field has been nulled.
    mCustomerServiceLlView = view;
    // The debouncing listener drops a second click that comes right after the first, before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShoppingCartLl = Utils.findRequiredViewAsType(source, R.id.mShoppingCartLl, "field 'mShoppingCartLl'", LinearLayout.class);
    target.mNumberButton = Utils.findRequiredViewAsType(source, R.id.mNumberButton, "field 'mNumberButton'", NumberButton.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceTv, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.mGoodsNameTv, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsDescriptionTv = Utils.findRequiredViewAsType(source, R.id.mGoodsDescriptionTv, "field 'mGoodsDescriptionTv'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.mTvShare, "field 'mTvShare'", TextView.class);
    target.mTvDh = Utils.findRequiredViewAsType(source, R.id.mTvDh, "field 'mTvDh'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    BringGoodsDetailsActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mCustomerServiceLl = null;
    target.mShoppingCartLl = null;
    target.mNumberButton = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNameTv = null;
    target.mGoodsDescriptionTv = null;
    target.mTvShare = null;
    target.mTvDh = null;
    target.mWebView = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    mCustomerServiceLlView.setOnClickListener(null);
    mCustomerServiceLlView = null;
  }
}

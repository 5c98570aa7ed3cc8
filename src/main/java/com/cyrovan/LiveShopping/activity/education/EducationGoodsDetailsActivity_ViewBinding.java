/*
 * Connects the activity's views. The constructor finds each required view by id under the source
 * view and assigns it to the matching activity field. For the four clickable views it also
 * installs a debouncing listener that forwards to onViewClicked. unbind clears the fields and
 * listeners and nulls target, so a second call throws.
 */
package com.cyrovan.LiveShopping.activity.education;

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

public class EducationGoodsDetailsActivity_ViewBinding implements Unbinder {
  private EducationGoodsDetailsActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  public EducationGoodsDetailsActivity_ViewBinding(EducationGoodsDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EducationGoodsDetailsActivity_ViewBinding(final EducationGoodsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // text names the field in that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    view = Utils.findRequiredView(source, R.id.mCustomerServiceLl, "field 'mCustomerServiceLl' and method 'onViewClicked'");
    target.mCustomerServiceLl = Utils.castView(view, R.id.mCustomerServiceLl, "field 'mCustomerServiceLl'", LinearLayout.class);
    viewSource = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on these views does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which branches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShoppingCartLl, "field 'mShoppingCartLl' and method 'onViewClicked'");
    target.mShoppingCartLl = Utils.castView(view, R.id.mShoppingCartLl, "field 'mShoppingCartLl'", LinearLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddShoppingCartBtn, "field 'mAddShoppingCartBtn' and method 'onViewClicked'");
    target.mAddShoppingCartBtn = Utils.castView(view, R.id.mAddShoppingCartBtn, "field 'mAddShoppingCartBtn'", QMUIRoundButton.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBuyNowBtn, "field 'mBuyNowBtn' and method 'onViewClicked'");
    target.mBuyNowBtn = Utils.castView(view, R.id.mBuyNowBtn, "field 'mBuyNowBtn'", QMUIRoundButton.class);
    viewSource3 = view;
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
    EducationGoodsDetailsActivity target = this.target;
    // Nulling target on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops these views from keeping references to the activity after
    // unbinding.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}

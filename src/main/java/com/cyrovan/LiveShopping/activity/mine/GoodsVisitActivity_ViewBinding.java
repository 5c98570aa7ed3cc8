/*
 * A ButterKnife view binder for GoodsVisitActivity. The constructor finds each bound view by id in
 * the source view and assigns it to the activity's matching field. unbind nulls those fields and
 * drops the activity reference.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.CustomWebView;
import com.cyrovan.LiveShopping.R;
import com.youth.banner.Banner;

public class GoodsVisitActivity_ViewBinding implements Unbinder {
  private GoodsVisitActivity target;

  @UiThread
  public GoodsVisitActivity_ViewBinding(GoodsVisitActivity target) {
    // By default, views are looked up in the activity's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsVisitActivity_ViewBinding(GoodsVisitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceTv, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.mGoodsNameTv, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsDescriptionTv = Utils.findRequiredViewAsType(source, R.id.mGoodsDescriptionTv, "field 'mGoodsDescriptionTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsVisitActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNameTv = null;
    target.mGoodsDescriptionTv = null;
    target.mWebView = null;
  }
}

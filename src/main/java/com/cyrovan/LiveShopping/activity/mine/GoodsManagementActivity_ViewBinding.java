/*
 * Finds GoodsManagementActivity's tab layout and view pager by id and assigns them to its fields,
 * with no click handlers; unbind nulls both. A missing view or a wrong type throws while binding,
 * and a second unbind throws IllegalStateException.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cyrovan.LiveShopping.R;

public class GoodsManagementActivity_ViewBinding implements Unbinder {
  private GoodsManagementActivity target;

  @UiThread
  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target, View source) {
    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Binds the views of MyShopFragment's layout to its fields and sends clicks on the category icon,
 * filter icon and add button to onViewClicked. Lookups are required, so a missing view fails at
 * bind time. Click listeners are debounced, so taps that come too close together do not run twice.
 * unbind clears every field and detaches the listeners, and a second call throws.
 */
package com.cyrovan.LiveShopping.fragment.addgoods;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class MyShopFragment_ViewBinding implements Unbinder {
  private MyShopFragment target;

  /**
   * Each click view is kept here so that unbind can remove its listener later.
   */
  private View view7f0901f6;

  private View view7f0901f9;

  private View view7f090191;

  public MyShopFragment_ViewBinding(final MyShopFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchEv = Utils.findRequiredViewAsType(source, R.id.mSearchEv, "field 'mSearchEv'", ClearEditText.class);
    // One lookup feeds both the field cast and the listener setup, and the message names the field
    // and the method so a failed lookup says which binding broke.
    view = Utils.findRequiredView(source, R.id.mGoodsCategoryIv, "field 'mGoodsCategoryIv' and method 'onViewClicked'");
    target.mGoodsCategoryIv = Utils.castView(view, R.id.mGoodsCategoryIv, "field 'mGoodsCategoryIv'", ImageView.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGoodsFilterIv, "field 'mGoodsFilterIv' and method 'onViewClicked'");
    target.mGoodsFilterIv = Utils.castView(view, R.id.mGoodsFilterIv, "field 'mGoodsFilterIv'", ImageView.class);
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddGoodsBtn, "field 'mAddGoodsBtn' and method 'onViewClicked'");
    target.mAddGoodsBtn = Utils.castView(view, R.id.mAddGoodsBtn, "field 'mAddGoodsBtn'", QMUIRoundButton.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShopFragment target = this.target;
    // Clearing target first makes unbind one-shot; a repeat call throws instead of running on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mSearchEv = null;
    target.mGoodsCategoryIv = null;
    target.mGoodsFilterIv = null;
    target.mAddGoodsBtn = null;

    // Detaching the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}

/*
 * Binds BringGoodsActivity's list, refresh layout and add button to the views in its layout, and
 * routes add-button clicks, debounced, to onViewClicked. unbind clears the fields and the click
 * listener, and it throws if called a second time.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class BringGoodsActivity_ViewBinding implements Unbinder {
  private BringGoodsActivity target;

  private View mAddGoodsBtnView;

  public BringGoodsActivity_ViewBinding(BringGoodsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BringGoodsActivity_ViewBinding(final BringGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mAddGoodsBtn, "field 'mAddGoodsBtn' and method 'onViewClicked'");
    target.mAddGoodsBtn = Utils.castView(view, R.id.mAddGoodsBtn, "field 'mAddGoodsBtn'", QMUIRoundButton.class);
    mAddGoodsBtnView = view;
    // Taps that arrive before the previous click is handled are ignored, so a quick double tap
    // does not open AddGoodsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BringGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mAddGoodsBtn = null;

    // The button's listener is removed, and the view reference dropped, so the button no longer
    // keeps the activity reachable.
    mAddGoodsBtnView.setOnClickListener(null);
    mAddGoodsBtnView = null;
  }
}

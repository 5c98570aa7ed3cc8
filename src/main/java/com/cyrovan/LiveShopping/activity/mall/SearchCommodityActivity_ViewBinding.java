/*
 * Binds SearchCommodityActivity's view fields to views found by id under a root view, and routes
 * taps on six of them to the activity's onViewClicked. The constructor fills the activity's fields
 * and installs the listeners. unbind reverses both: it clears the fields first, then detaches the
 * listeners through the saved View references. The binding holds the target between the two calls,
 * and unbind may run only once.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class SearchCommodityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses the
   * null to detect a second call.
   */
  private SearchCommodityActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view. The other View fields
   * below do the same for their views.
   */
  private View mBackLlView;

  private View mSearchBtnView;

  private View mTvComprehensiveView;

  private View mLLSalesView;

  private View mLLPriceView;

  private View mTvClearView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole view
   * tree. The window must already hold the content view.
   */
  public SearchCommodityActivity_ViewBinding(SearchCommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the Utils call throw,
   * and the quoted text names the field in the message. Each clickable view is stored twice, once
   * in the activity field and once in a View field here. It gets a debounced listener that passes
   * the tapped view to onViewClicked, which can then switch on the id.
   */
  public SearchCommodityActivity_ViewBinding(final SearchCommodityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
    mBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as the search box and the lists get no listener, so no View reference is
    // kept for them.
    target.mSearchEv = Utils.findRequiredViewAsType(source, R.id.mSearchEv, "field 'mSearchEv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mSearchBtn, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.mSearchBtn, "field 'mSearchBtn'", QMUIRoundButton.class);
    mSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHistorySearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHistorySearchRecyclerView, "field 'mHistorySearchRecyclerView'", RecyclerView.class);
    target.mHotSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotSearchRecyclerView, "field 'mHotSearchRecyclerView'", RecyclerView.class);
    target.mSearchStartLl = Utils.findRequiredViewAsType(source, R.id.mSearchStartLl, "field 'mSearchStartLl'", LinearLayout.class);
    target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSearchResultRecyclerView, "field 'mSearchResultRecyclerView'", RecyclerView.class);
    target.mSearchResultLl = Utils.findRequiredViewAsType(source, R.id.mSearchResultLl, "field 'mSearchResultLl'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The comprehensive, sales and price headers and the clear action all call the same
    // onViewClicked as the back and search buttons.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'mTvComprehensive' and method 'onViewClicked'");
    target.mTvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'mTvComprehensive'", TextView.class);
    mTvComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'mLLSales' and method 'onViewClicked'");
    target.mLLSales = Utils.castView(view, R.id.ll_sales, "field 'mLLSales'", LinearLayout.class);
    mLLSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sales and price icons are bound as fields only and get no listener of their own.
    target.mImgSales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'mImgSales'", ImageView.class);
    target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLLPrice' and method 'onViewClicked'");
    target.mLLPrice = Utils.castView(view, R.id.ll_price, "field 'mLLPrice'", LinearLayout.class);
    mLLPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    mTvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target reference before anything else, so a second call fails with
   * IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    SearchCommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer references these views after
    // unbinding.
    target.mBackLl = null;
    target.mSearchEv = null;
    target.mSearchBtn = null;
    target.mHistorySearchRecyclerView = null;
    target.mHotSearchRecyclerView = null;
    target.mSearchStartLl = null;
    target.mSearchResultRecyclerView = null;
    target.mSearchResultLl = null;
    target.mSmartRefreshLayout = null;
    target.mTvComprehensive = null;
    target.mLLSales = null;
    target.mImgSales = null;
    target.mImgPrice = null;
    target.mLLPrice = null;
    target.mTvClear = null;

    // Removing each listener drops the anonymous class that captures the activity; the saved view
    // reference is dropped next.
    mBackLlView.setOnClickListener(null);
    mBackLlView = null;
    mSearchBtnView.setOnClickListener(null);
    mSearchBtnView = null;
    mTvComprehensiveView.setOnClickListener(null);
    mTvComprehensiveView = null;
    mLLSalesView.setOnClickListener(null);
    mLLSalesView = null;
    mLLPriceView.setOnClickListener(null);
    mLLPriceView = null;
    mTvClearView.setOnClickListener(null);
    mTvClearView = null;
  }
}

/*
 * Connects HomeFragment's view fields to views in the inflated layout and sends taps on four views
 * to onViewClicked. The constructor finds each view by id, and a missing required view makes the
 * lookup fail. It keeps the four clickable views in fields so that unbind can remove their
 * listeners. unbind works once: it clears the target, the fragment's view fields and the
 * listeners, and any later call throws.
 */
package com.cyrovan.LiveShopping.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The four views that hold click listeners, kept only so that unbind can detach them.
   */
  private View view7f090272;

  private View view7f090285;

  private View view7f090256;

  private View view7f090294;

  /**
   * Each listener is a DebouncingOnClickListener that passes the clicked view to onViewClicked,
   * which tells the views apart by id.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotRecyclerView, "field 'mHotRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMenuRecyclerView, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mShoppingCarNum = Utils.findRequiredViewAsType(source, R.id.mShoppingCarNum, "field 'mShoppingCarNum'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.mQrScanIv, "method 'onViewClicked'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearchLl, "method 'onViewClicked'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMsgIv, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShoppingCarRl, "method 'onViewClicked'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Setting target to null before the rest turns any second call into the IllegalStateException
   * above. Nulling the listeners keeps the views from still referencing the fragment.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotRecyclerView = null;
    target.mRecyclerView = null;
    target.mTabRecyclerView = null;
    target.mBannerView = null;
    target.mMenuRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mShoppingCarNum = null;

    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}

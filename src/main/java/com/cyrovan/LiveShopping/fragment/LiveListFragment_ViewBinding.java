/*
 * Connects LiveListFragment's bound view fields and its click handler to the views of an inflated
 * layout, and detaches them again. The constructor looks up each view by id inside source, checks
 * its type and stores it on the target. The search layout also gets a click listener that forwards
 * to onViewClicked. unbind nulls every bound field and removes that listener; it may run only
 * once, and a second call throws.
 */
package com.cyrovan.LiveShopping.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.cyrovan.LiveShopping.R;
import com.youth.banner.Banner;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View mSearchLlView;

  @UiThread
  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLeftRecyclerView, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRightRecyclerView, "field 'mRightRecyclerView'", RecyclerView.class);
    // The search view is looked up untyped first, because it serves both a field and a click
    // method; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.mSearchLl, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = Utils.castView(view, R.id.mSearchLl, "field 'mSearchLl'", QMUIRoundLinearLayout.class);
    mSearchLlView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, which guards against a double tap opening the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCategoryTitleTv = Utils.findRequiredViewAsType(source, R.id.mCategoryTitleTv, "field 'mCategoryTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // Nulling target below marks the bindings as cleared, so this check turns a repeated unbind
    // into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRecyclerView = null;
    target.mBannerView = null;
    target.mRightRecyclerView = null;
    target.mSearchLl = null;
    target.mCategoryTitleTv = null;

    mSearchLlView.setOnClickListener(null);
    mSearchLlView = null;
  }
}

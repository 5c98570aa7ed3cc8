/*
 * Binds CategoryFragment's five view fields from a source view and routes clicks on the search
 * layout to onViewClicked through a debouncing listener. unbind reverses this: it nulls those
 * fields, detaches the listener and throws IllegalStateException on a second call.
 */
package com.cyrovan.LiveShopping.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.cyrovan.LiveShopping.R;
import com.youth.banner.Banner;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View searchLlView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is absent, so a layout
    // missing one of these views breaks binding.
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLeftRecyclerView, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.mBannerView, "field 'mBannerView'", Banner.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRightRecyclerView, "field 'mRightRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSearchLl, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = Utils.castView(view, R.id.mSearchLl, "field 'mSearchLl'", QMUIRoundLinearLayout.class);
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCategoryTitleTv = Utils.findRequiredViewAsType(source, R.id.mCategoryTitleTv, "field 'mCategoryTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.mLeftRecyclerView = null;
    target.mBannerView = null;
    target.mRightRecyclerView = null;
    target.mSearchLl = null;
    target.mCategoryTitleTv = null;

    searchLlView.setOnClickListener(null);
    searchLlView = null;
  }
}

/*
 * Binds the search activity's refresh layout, list, back button, search field and search button
 * from its view tree into its fields. It also wires the back and search views to onViewClicked. It
 * keeps its own references to those two clickable views so unbind can remove their listeners after
 * nulling the activity's fields. The one-argument constructor searches the window's decor view,
 * and every lookup is required, throwing if an id is missing or a view has the wrong type.
 */
package com.cyrovan.LiveShopping.activity.education;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class EducationSearchActivity_ViewBinding implements Unbinder {
  private EducationSearchActivity target;

  private View mBackLlView;

  private View mSearchBtnView;

  public EducationSearchActivity_ViewBinding(EducationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationSearchActivity_ViewBinding(final EducationSearchActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The view is looked up untyped first so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
    mBackLlView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSearchEv = Utils.findRequiredViewAsType(source, R.id.mSearchEv, "field 'mSearchEv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mSearchBtn, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.mSearchBtn, "field 'mSearchBtn'", QMUIRoundButton.class);
    mSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EducationSearchActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBackLl = null;
    target.mSearchEv = null;
    target.mSearchBtn = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    mBackLlView.setOnClickListener(null);
    mBackLlView = null;
    mSearchBtnView.setOnClickListener(null);
    mSearchBtnView = null;
  }
}

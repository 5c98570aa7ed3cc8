/*
 * Finds the list and the refresh layout in an EducationListActivity's view tree and stores them in
 * its fields, and unbind clears them again. The one-argument constructor searches the window's
 * decor view, and both lookups throw if an id is missing or the view has the wrong type.
 */
package com.cyrovan.LiveShopping.activity.education;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class EducationListActivity_ViewBinding implements Unbinder {
  private EducationListActivity target;

  public EducationListActivity_ViewBinding(EducationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationListActivity_ViewBinding(EducationListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EducationListActivity target = this.target;
    // A second unbind is rejected, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

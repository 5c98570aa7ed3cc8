/*
 * Fills the refresh layout and RecyclerView fields of UserMsgListActivity from its layout; no
 * click handlers are attached. The one-argument constructor uses the window's decor view, so the
 * content view must already be set, and a missing id or wrong view type fails the lookup. unbind
 * sets both fields to null and throws if the bindings were already cleared.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class UserMsgListActivity_ViewBinding implements Unbinder {
  private UserMsgListActivity target;

  public UserMsgListActivity_ViewBinding(UserMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMsgListActivity_ViewBinding(UserMsgListActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

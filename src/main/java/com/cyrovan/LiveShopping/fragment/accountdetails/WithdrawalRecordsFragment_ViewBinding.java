/*
 * Binds WithdrawalRecordsFragment's mRecyclerView and mSmartRefreshLayout by finding each required
 * id in the source view and casting it to the field's type. unbind releases the target and sets
 * both fields to null. Calling it a second time throws IllegalStateException, because target is
 * already null.
 */
package com.cyrovan.LiveShopping.fragment.accountdetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class WithdrawalRecordsFragment_ViewBinding implements Unbinder {
  private WithdrawalRecordsFragment target;

  public WithdrawalRecordsFragment_ViewBinding(WithdrawalRecordsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

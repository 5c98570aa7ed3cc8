package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

/**
 * Binds CargoAreaActivity's list and refresh layout. Each lookup throws if its view is missing or
 * has another type.
 */
public class CargoAreaActivity_ViewBinding implements Unbinder {
  private CargoAreaActivity target;

  public CargoAreaActivity_ViewBinding(CargoAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CargoAreaActivity_ViewBinding(CargoAreaActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CargoAreaActivity target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

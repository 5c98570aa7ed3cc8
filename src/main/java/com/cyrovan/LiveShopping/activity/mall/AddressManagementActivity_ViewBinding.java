/*
 * Connects AddressManagementActivity's recycler view field and sends clicks on the add-address
 * view to onViewClicked. The constructor does the lookup and wiring; unbind clears them once and
 * throws on a second call.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  /**
   * Only the click-wired view is kept, for unbind to detach its listener.
   */
  private View addAddressView;

  public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagementActivity_ViewBinding(final AddressManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The add button has no field in the activity; it is looked up only to attach the debounced
    // click handler.
    view = Utils.findRequiredView(source, R.id.mAddAddressTv, "method 'onViewClicked'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}

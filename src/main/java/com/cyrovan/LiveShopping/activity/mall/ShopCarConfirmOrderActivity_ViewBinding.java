/*
 * Connects ShopCarConfirmOrderActivity to its layout: each annotated field is looked up in a
 * source view, type-checked and assigned, and the four clickable views get debounced listeners
 * that forward to onViewClicked. The clickable views are also kept in fields of their own so
 * unbind can detach their listeners later. unbind clears every assigned field and listener, and
 * calling it a second time throws.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class ShopCarConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is how unbind detects that the bindings were
   * already cleared.
   */
  private ShopCarConfirmOrderActivity target;

  private View mAddShippingAddressTvView;

  private View mSelectShippingAddressRlView;

  private View mSubmitOrdersTvView;

  /**
   * The activity has no field for mItemYhq, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View mItemYhqView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's whole view tree.
   */
  public ShopCarConfirmOrderActivity_ViewBinding(ShopCarConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarConfirmOrderActivity_ViewBinding(final ShopCarConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.mAddShippingAddressTv, "field 'mAddShippingAddressTv' and method 'onViewClicked'");
    target.mAddShippingAddressTv = Utils.castView(view, R.id.mAddShippingAddressTv, "field 'mAddShippingAddressTv'", TextView.class);
    mAddShippingAddressTvView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has just handled,
    // then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.mPhoneNumTv, "field 'mPhoneNumTv'", TextView.class);
    target.mShippingAddressTv = Utils.findRequiredViewAsType(source, R.id.mShippingAddressTv, "field 'mShippingAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSelectShippingAddressRl, "field 'mSelectShippingAddressRl' and method 'onViewClicked'");
    target.mSelectShippingAddressRl = Utils.castView(view, R.id.mSelectShippingAddressRl, "field 'mSelectShippingAddressRl'", RelativeLayout.class);
    mSelectShippingAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.mTotalPriceTv, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSubmitOrdersTv, "field 'mSubmitOrdersTv' and method 'onViewClicked'");
    target.mSubmitOrdersTv = Utils.castView(view, R.id.mSubmitOrdersTv, "field 'mSubmitOrdersTv'", TextView.class);
    mSubmitOrdersTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTotalNumTv = Utils.findRequiredViewAsType(source, R.id.mTotalNumTv, "field 'mTotalNumTv'", TextView.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.mTvExpress, "field 'mTvExpress'", TextView.class);
    target.mTotalSmallPriceTv = Utils.findRequiredViewAsType(source, R.id.mTotalSmallPriceTv, "field 'mTotalSmallPriceTv'", TextView.class);
    // Only a method is bound to this id, so the view is looked up for its listener but no activity
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.mItemYhq, "method 'onViewClicked'");
    mItemYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target and then nulling it makes any later unbind call fail the check above
    // instead of clearing twice.
    ShopCarConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views; code in the activity reading them
    // after this gets null.
    target.mAddShippingAddressTv = null;
    target.mUserNameTv = null;
    target.mPhoneNumTv = null;
    target.mShippingAddressTv = null;
    target.mSelectShippingAddressRl = null;
    target.mRecyclerView = null;
    target.mTotalPriceTv = null;
    target.mSubmitOrdersTv = null;
    target.mTotalNumTv = null;
    target.mTvExpress = null;
    target.mTotalSmallPriceTv = null;

    // Each listener is removed as well, so the views no longer hold the activity through their
    // click callbacks.
    mAddShippingAddressTvView.setOnClickListener(null);
    mAddShippingAddressTvView = null;
    mSelectShippingAddressRlView.setOnClickListener(null);
    mSelectShippingAddressRlView = null;
    mSubmitOrdersTvView.setOnClickListener(null);
    mSubmitOrdersTvView = null;
    mItemYhqView.setOnClickListener(null);
    mItemYhqView = null;
  }
}

/*
 * Binds ConfirmOrderActivity's layout views to its fields and wires click handling, then undoes
 * both in unbind. The constructor finds each view by id in a source view, casts it to the field's
 * type and stores it on the target. The four clickable views also get a debouncing listener that
 * calls the target's onViewClicked, and they are kept in fields of their own. unbind clears the
 * target's fields and detaches those listeners, and it can succeed only once.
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
import com.cyrovan.LiveShopping.view.SelectItemView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after it has cleared
   * the target's fields.
   */
  private View mAddShippingAddressTvView;

  private View mSelectShippingAddressRlView;

  private View mSubmitOrdersTvView;

  private View mItemYhqView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's own
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names the field and the
    // method, so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.mAddShippingAddressTv, "field 'mAddShippingAddressTv' and method 'onViewClicked'");
    target.mAddShippingAddressTv = Utils.castView(view, R.id.mAddShippingAddressTv, "field 'mAddShippingAddressTv'", TextView.class);
    mAddShippingAddressTvView = view;
    // Rapid repeated taps are debounced before they reach onViewClicked, which then switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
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
    target.mTotalSmallPriceTv = Utils.findRequiredViewAsType(source, R.id.mTotalSmallPriceTv, "field 'mTotalSmallPriceTv'", TextView.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.mTvExpress, "field 'mTvExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mItemYhq, "field 'mItemYhq' and method 'onViewClicked'");
    target.mItemYhq = Utils.castView(view, R.id.mItemYhq, "field 'mItemYhq'", SelectItemView.class);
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
    ConfirmOrderActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddShippingAddressTv = null;
    target.mUserNameTv = null;
    target.mPhoneNumTv = null;
    target.mShippingAddressTv = null;
    target.mSelectShippingAddressRl = null;
    target.mRecyclerView = null;
    target.mTotalPriceTv = null;
    target.mSubmitOrdersTv = null;
    target.mTotalNumTv = null;
    target.mTotalSmallPriceTv = null;
    target.mTvExpress = null;
    target.mItemYhq = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the captured target.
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

/*
 * Connects StoreAdminActivity to its layout. The logo, name and type views are looked up by id,
 * stored in the activity's fields and given debouncing click listeners that call onViewClicked;
 * the description row gets only a listener. unbind can run once; it clears those fields and
 * detaches all four listeners.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class StoreAdminActivity_ViewBinding implements Unbinder {
  private StoreAdminActivity target;

  private View mUserIconIvView;

  private View mNameView;

  private View mTypeView;

  private View mStoreDescTvView;

  public StoreAdminActivity_ViewBinding(StoreAdminActivity target) {
    // The decor view of the activity's window is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public StoreAdminActivity_ViewBinding(final StoreAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mUserIconIv, "field 'mUserIconIv' and method 'onViewClicked'");
    target.mUserIconIv = Utils.castView(view, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
    mUserIconIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is mName but the id is mStoreNameTv. The message names the field, so a missing
    // view is reported by field name.
    view = Utils.findRequiredView(source, R.id.mStoreNameTv, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, R.id.mStoreNameTv, "field 'mName'", SelectItemView.class);
    mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStoreTypeTv, "field 'mType' and method 'onViewClicked'");
    target.mType = Utils.castView(view, R.id.mStoreTypeTv, "field 'mType'", SelectItemView.class);
    mTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is bound for the description row; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.mStoreDescTv, "method 'onViewClicked'");
    mStoreDescTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreAdminActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconIv = null;
    target.mName = null;
    target.mType = null;

    mUserIconIvView.setOnClickListener(null);
    mUserIconIvView = null;
    mNameView.setOnClickListener(null);
    mNameView = null;
    mTypeView.setOnClickListener(null);
    mTypeView = null;
    mStoreDescTvView.setOnClickListener(null);
    mStoreDescTvView = null;
  }
}

/*
 * Binds ShopCarActivity's six view fields to views found by id under a root view, and routes taps
 * on back, edit and submit to onViewClicked. unbind clears the fields and then detaches those
 * three listeners.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here makes a second unbind call throw.
   */
  private ShopCarActivity target;

  /**
   * These three references exist so unbind can remove the click listeners from their views.
   */
  private View mBackLlView;

  private View mEditShoppingCarView;

  private View mSubmitBtnView;

  /**
   * Searches for ids from the window's decor view, so the content view must already be set.
   */
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws if the id is absent or the view has another type. The list, checkbox
   * and total label get no listener here; the activity installs the checkbox's click handling
   * itself in initListener.
   */
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
    mBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditShoppingCar, "field 'mEditShoppingCar' and method 'onViewClicked'");
    target.mEditShoppingCar = Utils.castView(view, R.id.mEditShoppingCar, "field 'mEditShoppingCar'", TextView.class);
    mEditShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.mCheckbox, "field 'mCheckbox'", CheckBox.class);
    target.mPriceNumTv = Utils.findRequiredViewAsType(source, R.id.mPriceNumTv, "field 'mPriceNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSubmitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.mSubmitBtn, "field 'mSubmitBtn'", QMUIRoundButton.class);
    mSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is nulled first, so a repeated call fails instead of touching views already
   * released. Fields are cleared before the listeners are removed.
   */
  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLl = null;
    target.mEditShoppingCar = null;
    target.mRecyclerView = null;
    target.mCheckbox = null;
    target.mPriceNumTv = null;
    target.mSubmitBtn = null;

    mBackLlView.setOnClickListener(null);
    mBackLlView = null;
    mEditShoppingCarView.setOnClickListener(null);
    mEditShoppingCarView = null;
    mSubmitBtnView.setOnClickListener(null);
    mSubmitBtnView = null;
  }
}

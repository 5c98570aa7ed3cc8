/*
 * Connects BindPhoneActivity's annotated fields to views in its layout and routes clicks on the
 * code and submit views to onViewClicked; unbind reverses all of it.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View mGetCodeTvView;

  private View mSubmitBtnView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name if the id is missing from the layout or
    // the view has the wrong type.
    target.mPhoneNumEv = Utils.findRequiredViewAsType(source, R.id.mPhoneNumEv, "field 'mPhoneNumEv'", ClearEditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCodeTv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.mGetCodeTv, "field 'mGetCodeTv'", TextView.class);
    mGetCodeTvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEv = null;
    target.mPhoneCode = null;
    target.mGetCodeTv = null;
    target.mSubmitBtn = null;

    mGetCodeTvView.setOnClickListener(null);
    mGetCodeTvView = null;
    mSubmitBtnView.setOnClickListener(null);
    mSubmitBtnView = null;
  }
}

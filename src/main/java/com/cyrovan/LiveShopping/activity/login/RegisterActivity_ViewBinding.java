/*
 * Connects RegisterActivity's annotated fields to the views in a source view and routes clicks on
 * the three clickable views to onViewClicked. The constructor fills each field and installs a
 * debounced listener. It also keeps those three views in its own fields so unbind can detach them
 * later. unbind clears every field it set and may run only once per instance.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private RegisterActivity target;

  private View view7f0901f3;

  private View view7f0901f5;

  private View view7f0901d3;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the view is missing or has the wrong type, so layout
    // mismatches fail at bind time.
    target.mPhoneNumEv = Utils.findRequiredViewAsType(source, R.id.mPhoneNumEv, "field 'mPhoneNumEv'", ClearEditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCodeTv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.mGetCodeTv, "field 'mGetCodeTv'", TextView.class);
    // Kept so unbind can remove this listener after the target's field has been cleared.
    view7f0901f3 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdEv = Utils.findRequiredViewAsType(source, R.id.mPwdEv, "field 'mPwdEv'", EditText.class);
    target.mDisplayPswCbx = Utils.findRequiredViewAsType(source, R.id.mDisplayPswCbx, "field 'mDisplayPswCbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mGoLoginLl, "field 'mGoLoginLl' and method 'onViewClicked'");
    target.mGoLoginLl = Utils.castView(view, R.id.mGoLoginLl, "field 'mGoLoginLl'", LinearLayout.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCompleteBtn, "field 'mCompleteBtn' and method 'onViewClicked'");
    target.mCompleteBtn = Utils.castView(view, R.id.mCompleteBtn, "field 'mCompleteBtn'", QMUIRoundButton.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here instead of clearing fields on a detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEv = null;
    target.mPhoneCode = null;
    target.mGetCodeTv = null;
    target.mPwdEv = null;
    target.mDisplayPswCbx = null;
    target.mGoLoginLl = null;
    target.mCompleteBtn = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
  }
}

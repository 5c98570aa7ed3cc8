/*
 * Binds LoginActivity's fields to its layout views with ButterKnife's Utils helpers and routes the
 * ten clickable views to target.onViewClicked. Views are looked up by ID under a root view, cast
 * to the field's declared type and assigned directly into the activity's package-visible fields.
 * Each clickable view is also kept in a private field here so unbind can remove its listener.
 * unbind clears both the activity's fields and these references, and it may be called only once.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared at the start of unbind, and that cleared state is how a second
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * These ten view references exist only so unbind can detach the click listeners; the activity's
   * own fields are nulled separately.
   */
  private View mLoginBtnView;
  private View mRegisterTvView;
  private View mForgetPwdTvView;
  private View mWxLoginIvView;
  private View mQqLoginIvView;
  private View mGetCodeTvView;
  private View mAgreeAgreementTvView;
  private View mTouristTvView;
  private View mPrivacyTvView;
  private View mImgCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing from the view tree or the view is not the requested type. The
    // quoted text names the field in that error message.
    target.mPhoneNumEv = Utils.findRequiredViewAsType(source, R.id.mPhoneNumEv, "field 'mPhoneNumEv'", ClearEditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", ClearEditText.class);
    target.mPwdEv = Utils.findRequiredViewAsType(source, R.id.mPwdEv, "field 'mPwdEv'", ClearEditText.class);
    // Finding and casting happen in two steps here, so the same view object is kept for both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.mLoginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.mLoginBtn, "field 'mLoginBtn'", QMUIRoundButton.class);
    mLoginBtnView = view;
    // DebouncingOnClickListener drops quick repeat clicks before they reach onViewClicked, which
    // reduces duplicate login or SMS requests from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegisterTv, "field 'mRegisterTv' and method 'onViewClicked'");
    target.mRegisterTv = Utils.castView(view, R.id.mRegisterTv, "field 'mRegisterTv'", TextView.class);
    mRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPwdTv, "field 'mForgetPwdTv' and method 'onViewClicked'");
    target.mForgetPwdTv = Utils.castView(view, R.id.mForgetPwdTv, "field 'mForgetPwdTv'", TextView.class);
    mForgetPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWxLoginIv, "field 'mWxLoginIv' and method 'onViewClicked'");
    target.mWxLoginIv = Utils.castView(view, R.id.mWxLoginIv, "field 'mWxLoginIv'", ImageView.class);
    mWxLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQqLoginIv, "field 'mQqLoginIv' and method 'onViewClicked'");
    target.mQqLoginIv = Utils.castView(view, R.id.mQqLoginIv, "field 'mQqLoginIv'", ImageView.class);
    mQqLoginIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGetCodeTv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.mGetCodeTv, "field 'mGetCodeTv'", TextView.class);
    mGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; the activity only reads its checked state when a click is
    // handled.
    target.mAgreeAgreementCtx = Utils.findRequiredViewAsType(source, R.id.mAgreeAgreementCtx, "field 'mAgreeAgreementCtx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv' and method 'onViewClicked'");
    target.mAgreeAgreementTv = Utils.castView(view, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv'", TextView.class);
    mAgreeAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTouristTv, "field 'mTouristTv' and method 'onViewClicked'");
    target.mTouristTv = Utils.castView(view, R.id.mTouristTv, "field 'mTouristTv'", TextView.class);
    mTouristTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPrivacyTv, "field 'mPrivacyTv' and method 'onViewClicked'");
    target.mPrivacyTv = Utils.castView(view, R.id.mPrivacyTv, "field 'mPrivacyTv'", TextView.class);
    mPrivacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    mImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call to unbind during this cleanup hits the check
    // above instead of repeating it.
    this.target = null;

    target.mPhoneNumEv = null;
    target.mPhoneCode = null;
    target.mPwdEv = null;
    target.mLoginBtn = null;
    target.mRegisterTv = null;
    target.mForgetPwdTv = null;
    target.mWxLoginIv = null;
    target.mQqLoginIv = null;
    target.mGetCodeTv = null;
    target.mAgreeAgreementCtx = null;
    target.mAgreeAgreementTv = null;
    target.mTouristTv = null;
    target.mPrivacyTv = null;
    target.mImgClose = null;

    // Removing each listener stops the views from holding anonymous listeners that reference the
    // activity after unbinding.
    mLoginBtnView.setOnClickListener(null);
    mLoginBtnView = null;
    mRegisterTvView.setOnClickListener(null);
    mRegisterTvView = null;
    mForgetPwdTvView.setOnClickListener(null);
    mForgetPwdTvView = null;
    mWxLoginIvView.setOnClickListener(null);
    mWxLoginIvView = null;
    mQqLoginIvView.setOnClickListener(null);
    mQqLoginIvView = null;
    mGetCodeTvView.setOnClickListener(null);
    mGetCodeTvView = null;
    mAgreeAgreementTvView.setOnClickListener(null);
    mAgreeAgreementTvView = null;
    mTouristTvView.setOnClickListener(null);
    mTouristTvView = null;
    mPrivacyTvView.setOnClickListener(null);
    mPrivacyTvView = null;
    mImgCloseView.setOnClickListener(null);
    mImgCloseView = null;
  }
}

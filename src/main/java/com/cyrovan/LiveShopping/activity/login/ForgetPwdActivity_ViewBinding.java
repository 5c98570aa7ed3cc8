/*
 * Binds ForgetPwdActivity's seven annotated fields to views in its layout and forwards clicks on
 * the code text and the complete button to onViewClicked; unbind nulls the fields and detaches
 * both listeners.
 */
package com.cyrovan.LiveShopping.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Only the two clickable views are kept, because they are the only ones whose listeners unbind
   * must remove.
   */
  private View tvCodeView;

  private View mCompleteBtnView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The one-argument form searches from the window's decor view, so it must run after the
    // content view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    // Looked up as a plain View first, so the same reference can be cast into tvCode and also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields and the checkbox get no click binding; the activity attaches the
    // checkbox listener itself in initListener.
    target.edPsw = Utils.findRequiredViewAsType(source, R.id.ed_psw, "field 'edPsw'", EditText.class);
    target.btnDisplayPsw = Utils.findRequiredViewAsType(source, R.id.btn_displayPsw, "field 'btnDisplayPsw'", CheckBox.class);
    target.edSurePsw = Utils.findRequiredViewAsType(source, R.id.ed_sure_psw, "field 'edSurePsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCompleteBtn, "field 'mCompleteBtn' and method 'onViewClicked'");
    target.mCompleteBtn = Utils.castView(view, R.id.mCompleteBtn, "field 'mCompleteBtn'", QMUIRoundButton.class);
    mCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a repeated unbind hits the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.edPsw = null;
    target.btnDisplayPsw = null;
    target.edSurePsw = null;
    target.mCompleteBtn = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    mCompleteBtnView.setOnClickListener(null);
    mCompleteBtnView = null;
  }
}

/*
 * Connects CheckInShopActivity to its layout: the constructor finds each annotated view under a
 * root view, stores it in the activity's field, and for the eight clickable ones attaches a
 * listener that forwards to onViewClicked. It also keeps those eight views in its own fields so
 * unbind can later remove their listeners and null every bound field in the activity. All the
 * views must already exist under the root, since a missing one makes the constructor fail, and
 * unbind may run only once.
 */
package com.cyrovan.LiveShopping.activity.mine;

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
import com.cyrovan.LiveShopping.view.SelectItemView;

public class CheckInShopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone, and a second unbind then throws.
   */
  private CheckInShopActivity target;

  /**
   * Each of these eight fields holds one clickable view, set in the constructor, so unbind can
   * remove its click listener.
   */
  private View view2131296663;

  private View view2131296700;

  private View view2131296704;

  private View view2131296705;

  private View view2131296707;

  private View view2131296848;

  private View view2131296914;

  private View view2131296929;

  public CheckInShopActivity_ViewBinding(CheckInShopActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInShopActivity_ViewBinding(final CheckInShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source; castView then checks that the
    // view is an ImageView, and the description string names the field and method in any error
    // message.
    view = Utils.findRequiredView(source, R.id.mLogoIv, "field 'mLogoIv' and method 'onViewClicked'");
    target.mLogoIv = Utils.castView(view, R.id.mLogoIv, "field 'mLogoIv'", ImageView.class);
    view2131296848 = view;
    // The debouncing listener ignores extra clicks that arrive right after one is dispatched, so a
    // quick double tap reaches onViewClicked once; every clickable view below uses the same
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and type-checks in one
    // step and keeps no extra reference here.
    target.mShopNameEv = Utils.findRequiredViewAsType(source, R.id.mShopNameEv, "field 'mShopNameEv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mShopTypeItemView, "field 'mShopTypeItemView' and method 'onViewClicked'");
    target.mShopTypeItemView = Utils.castView(view, R.id.mShopTypeItemView, "field 'mShopTypeItemView'", SelectItemView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShopIntroductionEv = Utils.findRequiredViewAsType(source, R.id.mShopIntroductionEv, "field 'mShopIntroductionEv'", ClearEditText.class);
    target.mCompanyNameEv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameEv, "field 'mCompanyNameEv'", ClearEditText.class);
    target.mCreditCodeEv = Utils.findRequiredViewAsType(source, R.id.mCreditCodeEv, "field 'mCreditCodeEv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mBusinessLicenseIv, "field 'mBusinessLicenseIv' and method 'onViewClicked'");
    target.mBusinessLicenseIv = Utils.castView(view, R.id.mBusinessLicenseIv, "field 'mBusinessLicenseIv'", ImageView.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserNameEv = Utils.findRequiredViewAsType(source, R.id.mUserNameEv, "field 'mUserNameEv'", ClearEditText.class);
    target.mCardNumEv = Utils.findRequiredViewAsType(source, R.id.mCardNumEv, "field 'mCardNumEv'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.mCardZIv, "field 'mCardZIv' and method 'onViewClicked'");
    target.mCardZIv = Utils.castView(view, R.id.mCardZIv, "field 'mCardZIv'", ImageView.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCardFIv, "field 'mCardFIv' and method 'onViewClicked'");
    target.mCardFIv = Utils.castView(view, R.id.mCardFIv, "field 'mCardFIv'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCardHandheldIv, "field 'mCardHandheldIv' and method 'onViewClicked'");
    target.mCardHandheldIv = Utils.castView(view, R.id.mCardHandheldIv, "field 'mCardHandheldIv'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSubmitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.mSubmitBtn, "field 'mSubmitBtn'", QMUIRoundButton.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; its state is only read when the submit button is tapped.
    target.mAgreeAgreementCtx = Utils.findRequiredViewAsType(source, R.id.mAgreeAgreementCtx, "field 'mAgreeAgreementCtx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv' and method 'onViewClicked'");
    target.mAgreeAgreementTv = Utils.castView(view, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv'", TextView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInShopActivity target = this.target;
    // target is nulled right after this check, so a second call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to every bound view.
    target.mLogoIv = null;
    target.mShopNameEv = null;
    target.mShopTypeItemView = null;
    target.mShopIntroductionEv = null;
    target.mCompanyNameEv = null;
    target.mCreditCodeEv = null;
    target.mBusinessLicenseIv = null;
    target.mUserNameEv = null;
    target.mCardNumEv = null;
    target.mCardZIv = null;
    target.mCardFIv = null;
    target.mCardHandheldIv = null;
    target.mSubmitBtn = null;
    target.mAgreeAgreementCtx = null;
    target.mAgreeAgreementTv = null;

    // Each listener is removed before its stored view is released, so a later click on a view that
    // is still alive no longer reaches the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}

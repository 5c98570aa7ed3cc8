/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id under
 * a root view, stores six of them in the activity's fields, and gives ten of them a debouncing
 * click listener that forwards to onViewClicked. Each view that gets a listener is also kept in a
 * field here so unbind can detach it. unbind clears the activity's fields, removes the listeners
 * and drops this object's references, and it can run only once.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this.
   */
  private SettingActivity target;

  /**
   * Each of these View fields holds a view that received a click listener and is kept only so
   * unbind can remove it.
   */
  private View mItem2View;

  private View mItem3View;

  private View mItem5View;

  private View mItem0View;

  private View mItem1View;

  private View mItem4View;

  private View mLoginOutBtnView;

  private View mFeedbackView;

  private View mItem6View;

  private View mItem7View;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in its message.
    // castView then checks that the view is a SelectItemView.
    view = Utils.findRequiredView(source, R.id.mItem2, "field 'mItem2' and method 'onViewClicked'");
    target.mItem2 = Utils.castView(view, R.id.mItem2, "field 'mItem2'", SelectItemView.class);
    mItem2View = view;
    // The debouncing listener ignores further taps, on any view using it, until its re-enable step
    // posted to the main thread has run. This keeps one quick double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem3, "field 'mItem3' and method 'onViewClicked'");
    target.mItem3 = Utils.castView(view, R.id.mItem3, "field 'mItem3'", SelectItemView.class);
    mItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem5, "field 'mItem5' and method 'onViewClicked'");
    target.mItem5 = Utils.castView(view, R.id.mItem5, "field 'mItem5'", SelectItemView.class);
    mItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem0, "field 'mItem0' and method 'onViewClicked'");
    target.mItem0 = Utils.castView(view, R.id.mItem0, "field 'mItem0'", SelectItemView.class);
    mItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views only get fields; no click listener is attached to them.
    target.mAgreeAgreementTv = Utils.findRequiredViewAsType(source, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv'", TextView.class);
    target.mPrivacyTv = Utils.findRequiredViewAsType(source, R.id.mPrivacyTv, "field 'mPrivacyTv'", TextView.class);
    // From here on, views get click listeners but no activity field, because the activity declares
    // no field for them.
    view = Utils.findRequiredView(source, R.id.mItem1, "method 'onViewClicked'");
    mItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem4, "method 'onViewClicked'");
    mItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLoginOutBtn, "method 'onViewClicked'");
    mLoginOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFeedback, "method 'onViewClicked'");
    mFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem6, "method 'onViewClicked'");
    mItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem7, "method 'onViewClicked'");
    mItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are removed; both steps use references captured
    // at bind time.
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem5 = null;
    target.mItem0 = null;
    target.mAgreeAgreementTv = null;
    target.mPrivacyTv = null;

    // A null listener detaches the forwarder, so a late click can no longer reach the activity.
    mItem2View.setOnClickListener(null);
    mItem2View = null;
    mItem3View.setOnClickListener(null);
    mItem3View = null;
    mItem5View.setOnClickListener(null);
    mItem5View = null;
    mItem0View.setOnClickListener(null);
    mItem0View = null;
    mItem1View.setOnClickListener(null);
    mItem1View = null;
    mItem4View.setOnClickListener(null);
    mItem4View = null;
    mLoginOutBtnView.setOnClickListener(null);
    mLoginOutBtnView = null;
    mFeedbackView.setOnClickListener(null);
    mFeedbackView = null;
    mItem6View.setOnClickListener(null);
    mItem6View = null;
    mItem7View.setOnClickListener(null);
    mItem7View = null;
  }
}

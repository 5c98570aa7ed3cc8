/*
 * Binds `RefundHandleActivity`'s commit button and reason input under a root view, which defaults
 * to the decor view. It sends commit clicks to `onViewClicked`. Lookups throw on a missing id or
 * wrong type. `unbind` nulls the fields and detaches the listener, and a second call throws.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class RefundHandleActivity_ViewBinding implements Unbinder {
  private RefundHandleActivity target;

  /**
   * Kept only so `unbind` can remove the click listener set below.
   */
  private View commitView;

  public RefundHandleActivity_ViewBinding(RefundHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundHandleActivity_ViewBinding(final RefundHandleActivity target, View source) {
    this.target = target;

    View view;
    // The button is found first and then cast separately, because the same view reference also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.mBtnCommit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.mBtnCommit, "field 'mBtnCommit'", QMUIRoundButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.mEtReason, "field 'mEtReason'", EditText.class);
  }

  @Override
  public void unbind() {
    RefundHandleActivity target = this.target;
    // The guard makes `unbind` single-use, since `target` is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCommit = null;
    target.mEtReason = null;

    // Detaching the listener releases the anonymous class that holds the target.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

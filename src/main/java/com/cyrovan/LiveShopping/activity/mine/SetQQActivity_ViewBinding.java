/*
 * Binds `SetQQActivity`'s confirm button and QQ input under a root view, which defaults to the
 * window's decor view. It sends confirm clicks to `onViewClicked`. Lookups throw on a missing id
 * or wrong type. `unbind` nulls both fields, removes the listener, and may run only once.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class SetQQActivity_ViewBinding implements Unbinder {
  private SetQQActivity target;

  /**
   * Stored only so `unbind` can remove the click listener.
   */
  private View confirmView;

  public SetQQActivity_ViewBinding(SetQQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetQQActivity_ViewBinding(final SetQQActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the cast field and for the listener below.
    view = Utils.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.mBtnConfirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
    confirmView = view;
    // The debouncing listener filters rapid repeated taps before passing the view to
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.mEtQQ, "field 'mEtQQ'", EditText.class);
  }

  @Override
  public void unbind() {
    SetQQActivity target = this.target;
    // After the first `unbind`, `target` is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.mEtQQ = null;

    // Removing the listener releases the anonymous class that holds the target.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

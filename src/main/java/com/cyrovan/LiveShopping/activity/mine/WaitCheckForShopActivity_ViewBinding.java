/*
 * Binds mBtnBack of WaitCheckForShopActivity and routes its clicks through a debouncing listener
 * to onViewClicked. The view is looked up once, cast into the field and kept in viewBtnBack so
 * unbind can detach the listener later. unbind sets the field and listener to null and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class WaitCheckForShopActivity_ViewBinding implements Unbinder {
  private WaitCheckForShopActivity target;

  private View viewBtnBack;

  public WaitCheckForShopActivity_ViewBinding(WaitCheckForShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitCheckForShopActivity_ViewBinding(final WaitCheckForShopActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the error raised if
    // this id is not in the layout.
    view = Utils.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.mBtnBack, "field 'mBtnBack'", QMUIRoundButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitCheckForShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}

/*
 * Binds `RefundActivity`'s four view fields to views found under a root view and sends clicks on
 * the back and submit views to `onViewClicked`. The one-argument constructor uses the window's
 * decor view as that root. Each lookup throws if its id is missing or has the wrong type. The two
 * clickable views are kept in fields so `unbind` can remove their listeners, and `unbind` may run
 * only once.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * These references exist only so `unbind` can clear the listeners set in the constructor.
   */
  private View ivLeftBackView;
  private View tvRightView;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is not found under
    // `source`.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_left_back, "field 'mIvBack'", ImageView.class);
    ivLeftBackView = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks before passing the view to
    // `onViewClicked`, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInput = Utils.findRequiredViewAsType(source, R.id.mInput, "field 'mInput'", EditText.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second call to `unbind` throws, because `target` has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mInput = null;

    // Removing the listeners drops their anonymous classes, which still reference the captured
    // target.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

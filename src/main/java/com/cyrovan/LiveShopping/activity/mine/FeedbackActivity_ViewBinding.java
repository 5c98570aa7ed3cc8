/*
 * Assigns FeedbackActivity's five view fields from views found by id and sends clicks on the back
 * icon, the image and the right title text to onViewClicked. The clicked view is passed along so
 * its id picks the action. Lookups are required, so a missing id or a view of the wrong type
 * throws while binding. unbind nulls the fields, removes the three listeners, and throws
 * IllegalStateException on a second call.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The clickable views are kept in their own fields so unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View mIvBackView;

  private View mImgIvView;

  private View mTvRightView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the decor view, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_left_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // Debouncing ignores another click until its reset runs on the main thread, so a fast double
    // tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgIv, "field 'mImgIv' and method 'onViewClicked'");
    target.mImgIv = Utils.castView(view, R.id.mImgIv, "field 'mImgIv'", ImageView.class);
    mImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title has no click handler, so it is only found and cast to its type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInput = Utils.findRequiredViewAsType(source, R.id.mInput, "field 'mInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching listeners on views
    // it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mImgIv = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mInput = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mImgIvView.setOnClickListener(null);
    mImgIvView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}

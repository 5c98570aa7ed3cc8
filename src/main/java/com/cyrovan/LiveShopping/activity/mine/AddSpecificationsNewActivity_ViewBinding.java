/*
 * Binds the views of AddSpecificationsNewActivity with ButterKnife. It resolves the seven
 * annotated fields under a root view and sends clicks on tv_right, iv_left_back and mBtnAdd to
 * onViewClicked. unbind clears those fields and removes the listeners, and it rejects a second
 * call.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class AddSpecificationsNewActivity_ViewBinding implements Unbinder {
  private AddSpecificationsNewActivity target;

  /**
   * Each clickable view is held so that its listener can be removed during unbind.
   */
  private View view7f0801e5;

  private View view7f080622;

  private View view7f080417;

  @UiThread
  public AddSpecificationsNewActivity_ViewBinding(AddSpecificationsNewActivity target) {
    // The decor view is the root, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecificationsNewActivity_ViewBinding(final AddSpecificationsNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if R.id.mRecyclerView is absent or is not a RecyclerView, and the quoted field name
    // appears in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvRight field and the click listener, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f080622 = view;
    // Because the listener debounces, a rapid second tap does not call onViewClicked again within
    // the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_left_back, "field 'mIvBack'", ImageView.class);
    view7f0801e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLAdd = Utils.findRequiredViewAsType(source, R.id.mLLAdd, "field 'mLLAdd'", LinearLayout.class);
    target.mLLContainer = Utils.findRequiredViewAsType(source, R.id.mLLContainer, "field 'mLLContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mBtnAdd, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.mBtnAdd, "field 'mBtnAdd'", QMUIRoundButton.class);
    view7f080417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSpecificationsNewActivity target = this.target;
    // Once target is null, the bindings have been cleared, so repeating unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvBack = null;
    target.mLLAdd = null;
    target.mLLContainer = null;
    target.mBtnAdd = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // class holds.
    view7f080622.setOnClickListener(null);
    view7f080622 = null;
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
    view7f080417.setOnClickListener(null);
    view7f080417 = null;
  }
}

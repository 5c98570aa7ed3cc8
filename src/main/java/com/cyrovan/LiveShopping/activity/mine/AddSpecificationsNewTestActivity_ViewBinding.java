/*
 * Connects AddSpecificationsNewTestActivity's view fields to the views in its layout. It also
 * routes clicks on the next-step text, the back icon and the add button to the activity's
 * onViewClicked. The constructor fills the fields and attaches the listeners; unbind reverses both
 * and may run only once. The three clickable views are kept in fields of their own so their
 * listeners can still be detached after the activity's fields are nulled.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class AddSpecificationsNewTestActivity_ViewBinding implements Unbinder {
  private AddSpecificationsNewTestActivity target;

  private View mTvRightView;

  private View mIvBackView;

  private View mBtnAddView;

  /**
   * Looks the views up in the window's decor view, which contains the activity's whole content.
   */
  public AddSpecificationsNewTestActivity_ViewBinding(AddSpecificationsNewTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpecificationsNewTestActivity_ViewBinding(final AddSpecificationsNewTestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap on "next" does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_left_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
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
    mBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSpecificationsNewTestActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvBack = null;
    target.mLLAdd = null;
    target.mLLContainer = null;
    target.mBtnAdd = null;

    // Listeners are removed so the views no longer keep the activity reachable through their
    // anonymous click handlers.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mBtnAddView.setOnClickListener(null);
    mBtnAddView = null;
  }
}

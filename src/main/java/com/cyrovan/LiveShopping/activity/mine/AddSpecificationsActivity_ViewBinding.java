/*
 * Binds the views of AddSpecificationsActivity with ButterKnife. It looks up each required view
 * under a root view, stores it in the activity's fields, and sends clicks on tv_right,
 * iv_left_back and mBtnAdd to the activity's onViewClicked through debouncing listeners. unbind
 * undoes this by nulling the fields and detaching the three listeners, and it may run only once
 * per binding.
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

public class AddSpecificationsActivity_ViewBinding implements Unbinder {
  private AddSpecificationsActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener after the activity
   * fields have been cleared.
   */
  private View view7f0801e5;

  private View view7f080622;

  private View view7f080417;

  @UiThread
  public AddSpecificationsActivity_ViewBinding(AddSpecificationsActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecificationsActivity_ViewBinding(final AddSpecificationsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looks up the view once, then uses it both as the typed field and as the target for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f080622 = view;
    // The anonymous listener captures target, so the clicked view holds a reference to the
    // activity until unbind removes the listener.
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
    AddSpecificationsActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvBack = null;
    target.mLLAdd = null;
    target.mLLContainer = null;
    target.mBtnAdd = null;

    // Detaching the listeners drops the views' references to the activity.
    view7f080622.setOnClickListener(null);
    view7f080622 = null;
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
    view7f080417.setOnClickListener(null);
    view7f080417 = null;
  }
}

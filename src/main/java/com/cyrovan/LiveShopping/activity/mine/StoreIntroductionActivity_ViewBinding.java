/*
 * Connects StoreIntroductionActivity's annotated fields and click handler to the views in its
 * layout. The one-argument constructor binds against the window's decor view, so it must run after
 * the content view is set. Each required lookup fails with an error naming the field if its id is
 * missing or of the wrong type. Clicks on tv_right and iv_left_back both go through debouncing
 * listeners to onViewClicked. unbind clears the fields and listeners and throws if it is called a
 * second time.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class StoreIntroductionActivity_ViewBinding implements Unbinder {
  private StoreIntroductionActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTvRight;

  private View viewIvLeftBack;

  public StoreIntroductionActivity_ViewBinding(StoreIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreIntroductionActivity_ViewBinding(final StoreIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mInput, "field 'mDesc'", EditText.class);
    target.mInputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'mInputNumber'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    viewIvLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreIntroductionActivity target = this.target;
    // target is set to null just below, so a repeated unbind reaches this check and throws instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesc = null;
    target.mInputNumber = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvLeftBack.setOnClickListener(null);
    viewIvLeftBack = null;
  }
}

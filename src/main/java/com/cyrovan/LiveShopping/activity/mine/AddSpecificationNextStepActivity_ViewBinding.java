/*
 * Binds four views of the second spec step into the activity's fields and sends clicks on the back
 * icon and the right-hand title text to onViewClicked. Those two clickable views are kept here so
 * unbind() can detach their listeners after nulling the activity's fields and dropping the target.
 * A second unbind() throws.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;

public class AddSpecificationNextStepActivity_ViewBinding implements Unbinder {
  private AddSpecificationNextStepActivity target;

  private View mTvRightView;

  private View mIvBackView;

  /**
   * Searches from the window's decor view, so the content view must be set before this constructor
   * runs.
   */
  public AddSpecificationNextStepActivity_ViewBinding(AddSpecificationNextStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpecificationNextStepActivity_ViewBinding(final AddSpecificationNextStepActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws immediately, so a bound field is never left
    // null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_left_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSpecificationNextStepActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvBack = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}

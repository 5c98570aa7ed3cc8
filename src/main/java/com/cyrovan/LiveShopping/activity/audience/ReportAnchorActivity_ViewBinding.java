/*
 * Binds ReportAnchorActivity's recycler view and its two clickable views under a root view. Clicks
 * on mSubmitBtn and mIvPz pass through debounced listeners to onViewClicked, as its @OnClick
 * annotation declares. unbind, allowed once, clears the three fields and detaches both listeners.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class ReportAnchorActivity_ViewBinding implements Unbinder {
  private ReportAnchorActivity target;

  private View view2131296782;

  private View view2131296802;

  public ReportAnchorActivity_ViewBinding(ReportAnchorActivity target) {
    // Uses the window's decor view as the search root, so call it only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportAnchorActivity_ViewBinding(final ReportAnchorActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSubmitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.mSubmitBtn, "field 'mSubmitBtn'", QMUIRoundButton.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPz, "field 'mIvPz' and method 'onViewClicked'");
    target.mIvPz = Utils.castView(view, R.id.mIvPz, "field 'mIvPz'", ImageView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportAnchorActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mIvPz = null;

    // Listeners are removed before these fields are dropped, since the fields are the only
    // references to the clickable views kept here.
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}

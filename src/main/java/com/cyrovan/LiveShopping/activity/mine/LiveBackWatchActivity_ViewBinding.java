/*
 * A ButterKnife view binder for LiveBackWatchActivity. It finds the refresh layout and the
 * recycler view by id in the source view and assigns them to the activity. unbind clears both
 * fields and the target.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class LiveBackWatchActivity_ViewBinding implements Unbinder {
  private LiveBackWatchActivity target;

  @UiThread
  public LiveBackWatchActivity_ViewBinding(LiveBackWatchActivity target) {
    // Views are looked up in the activity's decor view by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBackWatchActivity_ViewBinding(LiveBackWatchActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBackWatchActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

/*
 * Binds MyTeamActivity's views. The constructor looks up eight views in the given root and stores
 * them in the activity's fields, and wires a click handler only on the back row. unbind clears
 * them all.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's mBackLl field has been
   * cleared.
   */
  private View mBackLlView;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View, so no cast check is made on it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mTvTeamAll = Utils.findRequiredViewAsType(source, R.id.mTvTeamAll, "field 'mTvTeamAll'", TextView.class);
    target.mTvTeamVipNum = Utils.findRequiredViewAsType(source, R.id.mTvTeamVipNum, "field 'mTvTeamVipNum'", TextView.class);
    target.mTvRecommendAll = Utils.findRequiredViewAsType(source, R.id.mTvRecommendAll, "field 'mTvRecommendAll'", TextView.class);
    target.mTvVipRecommendNum = Utils.findRequiredViewAsType(source, R.id.mTvVipRecommendNum, "field 'mTvVipRecommendNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
    mBackLlView = view;
    // Clicks go to the activity's onViewClicked, which finishes the activity for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTvTeamAll = null;
    target.mTvTeamVipNum = null;
    target.mTvRecommendAll = null;
    target.mTvVipRecommendNum = null;
    target.mBackLl = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    mBackLlView.setOnClickListener(null);
    mBackLlView = null;
  }
}

/*
 * Binds the three views AudienceListActivity declares with @BindView, looking each up under a root
 * view and failing if one is missing or of another type. unbind clears them again and may be
 * called only once.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;
import com.yy.mobile.widget.SlidableLayout;

public class AudienceListActivity_ViewBinding implements Unbinder {
  private AudienceListActivity target;

  public AudienceListActivity_ViewBinding(AudienceListActivity target) {
    // Searches the whole window's decor view, so it works only after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AudienceListActivity_ViewBinding(AudienceListActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mSlidableLayout = Utils.findRequiredViewAsType(source, R.id.mSlidableLayout, "field 'mSlidableLayout'", SlidableLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudienceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mSlidableLayout = null;
    target.mIvCover = null;
  }
}

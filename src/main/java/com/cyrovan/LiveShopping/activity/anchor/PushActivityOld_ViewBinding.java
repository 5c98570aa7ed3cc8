/*
 * Looks up the broadcaster screen's views by resource ID, stores four of them in the activity's
 * fields, and sends taps on seven of them to the activity's single onViewClicked method through
 * debounced listeners. The constructor must run after the activity's layout is in place, because
 * every lookup is required and a missing view, or one of the wrong type, throws instead of leaving
 * a null field. The binder keeps its own reference to each clickable view so that unbind can
 * detach the listeners. unbind then clears both the activity's fields and those references, and a
 * second call to unbind throws.
 */
package com.cyrovan.LiveShopping.activity.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PushActivityOld_ViewBinding implements Unbinder {
  private PushActivityOld target;

  /**
   * These references exist so that unbind can reach every view it gave a listener to; five of them
   * (goods management, order, beauty, tool, setting) have no field in the activity, so this is the
   * only handle to them.
   */
  private View mBackIvView;

  private View mChatLlView;

  private View mGoodsManagementIvView;

  private View mOrderLlView;

  private View mBeautyLlView;

  private View mToolLlView;

  private View mSettingLlView;

  public PushActivityOld_ViewBinding(PushActivityOld target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PushActivityOld_ViewBinding(final PushActivityOld target, View source) {
    this.target = target;

    View view;
    // If the view found under this ID is not a TXCloudVideoView, the lookup throws here instead of
    // failing later on a cast.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    // One view serves both as the activity's field, after the cast to ImageView, and as a click
    // source; the description names both so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    // The debouncing listener drops a tap that comes before the main thread re-enables clicks, and
    // the flag is shared by all such listeners, so a fast double tap reaches onViewClicked once;
    // the handler gets the tapped view, which is how the activity tells the seven buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChatLl, "field 'mChatLl' and method 'onViewClicked'");
    target.mChatLl = Utils.castView(view, R.id.mChatLl, "field 'mChatLl'", LinearLayout.class);
    mChatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mLvMessage'", ListView.class);
    // Only the click is bound for this view, so no cast is done and any View type is accepted.
    view = Utils.findRequiredView(source, R.id.mGoodsManagementIv, "method 'onViewClicked'");
    mGoodsManagementIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrderLl, "method 'onViewClicked'");
    mOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBeautyLl, "method 'onViewClicked'");
    mBeautyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mToolLl, "method 'onViewClicked'");
    mToolLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSettingLl, "method 'onViewClicked'");
    mSettingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PushActivityOld target = this.target;
    // target also serves as the "still bound" flag; it is cleared on the next line, so a repeated
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after it has been unbound.
    target.mTXCloudVideoView = null;
    target.mBackIv = null;
    target.mChatLl = null;
    target.mLvMessage = null;

    // Each anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mChatLlView.setOnClickListener(null);
    mChatLlView = null;
    mGoodsManagementIvView.setOnClickListener(null);
    mGoodsManagementIvView = null;
    mOrderLlView.setOnClickListener(null);
    mOrderLlView = null;
    mBeautyLlView.setOnClickListener(null);
    mBeautyLlView = null;
    mToolLlView.setOnClickListener(null);
    mToolLlView = null;
    mSettingLlView.setOnClickListener(null);
    mSettingLlView = null;
  }
}

/*
 * Binds the broadcaster screen: it finds the video surface, the chat list, the timer, the room
 * info and counter labels, the like-heart layer, the beauty panel and the scrolling-comment view,
 * and stores them in the activity. It also sends taps on seven controls to the activity's
 * onViewClicked method through debounced listeners. Every lookup is required, so this layout must
 * contain each ID with a matching type, or construction throws. unbind reverses the work in two
 * groups: first it clears the activity's fields, then it removes the listeners through references
 * that the binder kept itself. A second call to unbind fails because the first call cleared
 * target.
 */
package com.cyrovan.LiveShopping.activity.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.controller.IDanmakuView;

public class PushActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to tell whether the bindings are
   * still in place.
   */
  private PushActivity target;

  /**
   * Held so unbind can remove listeners; the goods management, order, beauty, tool and setting
   * views have no activity field, so these fields are the only way back to them.
   */
  private View mBackIvView;

  private View mChatLlView;

  private View mGoodsManagementIvView;

  private View mOrderLlView;

  private View mBeautyLlView;

  private View mToolLlView;

  private View mSettingLlView;

  public PushActivity_ViewBinding(PushActivity target) {
    // The decor view is the whole window, so this form works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the type check happen together; a view of another class under this ID throws
    // an exception that names the field.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    // All seven click bindings share the same debounced handler, which drops repeated taps until
    // the main thread re-enables clicks; the activity picks the action from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChatLl, "field 'mChatLl' and method 'onViewClicked'");
    // The same view object goes into the activity's field and gets the click listener, so both
    // always refer to the same widget.
    target.mChatLl = Utils.castView(view, R.id.mChatLl, "field 'mChatLl'", LinearLayout.class);
    mChatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mLvMessage'", ListView.class);
    // The lookups below are plain field bindings with no listener; each throws if the ID is
    // missing from the layout.
    target.mBroadcastTime = Utils.findRequiredViewAsType(source, R.id.anchor_tv_broadcasting_time, "field 'mBroadcastTime'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", QMUIRadiusImageView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attentionNum, "field 'attentionNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'tvLikeNum'", TextView.class);
    target.mHeartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'mHeartLayout'", TCHeartLayout.class);
    // The beauty panel is bound as its concrete BeautyPanel class, so the layout element must be
    // that class or a subclass of it.
    target.mBeautyControl = Utils.findRequiredViewAsType(source, R.id.beauty_panel, "field 'mBeautyControl'", BeautyPanel.class);
    // IDanmakuView is an interface, so any view class that implements it passes the type check.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.anchor_danmaku_view, "field 'danmakuView'", IDanmakuView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, R.id.watchNum, "field 'watchNum'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.mTvRoomId, "field 'mTvRoomId'", TextView.class);
    target.mTvScroll = Utils.findRequiredViewAsType(source, R.id.mTvScroll, "field 'mTvScroll'", TextView.class);
    // Only the click is wanted here, so the view is not cast and the activity receives no field
    // for it.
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
    // This is the last listener set; if any earlier lookup throws, construction stops and the
    // activity is left with only part of its views bound.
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
    PushActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind throw instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a new field binding needs a matching
    // line here too.
    target.mTXCloudVideoView = null;
    target.mBackIv = null;
    target.mChatLl = null;
    target.mLvMessage = null;
    target.mBroadcastTime = null;
    target.userImage = null;
    target.roomName = null;
    target.attentionNum = null;
    target.tvLikeNum = null;
    target.mHeartLayout = null;
    target.mBeautyControl = null;
    target.danmakuView = null;
    target.watchNum = null;
    target.mTvRoomId = null;
    target.mTvScroll = null;

    // Removing each listener releases the anonymous handler and the activity it captured; the
    // field is then nulled so the binder does not keep the view either.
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

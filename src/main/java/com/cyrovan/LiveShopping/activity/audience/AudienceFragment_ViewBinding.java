/*
 * Connects an AudienceFragment to the views of its inflated layout. The constructor looks up each
 * required view under source, casts it to the field's type and assigns it to the fragment. For
 * nine views it also attaches a debounced click listener that forwards the clicked view to
 * target.onViewClicked. Those clickable views are kept in private fields so that unbind can detach
 * their listeners later. unbind may run only once: it clears the fragment's view fields and the
 * listeners, releasing every reference set up here.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.controller.IDanmakuView;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Holds the fragment and the clickable views from construction until unbind; target is null once
 * unbound.
 */
public class AudienceFragment_ViewBinding implements Unbinder {
  private AudienceFragment target;

  private View view2131296691;

  private View view2131296563;

  private View view2131296840;

  private View view2131296766;

  private View view2131296817;

  private View view2131296772;

  private View view2131296807;

  private View view2131296782;

  private View view2131296815;

  /**
   * source must be the root view the fragment's layout was inflated into. If any id is missing
   * under it, or its view is not of the expected class, the lookup throws and binding fails here,
   * naming the field in the message.
   */
  public AudienceFragment_ViewBinding(final AudienceFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view while it is looked up, cast, stored in a field and
    // given its listener.
    View view;
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mAnchorIconIv = Utils.findRequiredViewAsType(source, R.id.mAnchorIconIv, "field 'mAnchorIconIv'", QMUIRadiusImageView.class);
    target.mAnchorNameTv = Utils.findRequiredViewAsType(source, R.id.mAnchorNameTv, "field 'mAnchorNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAttentionNormalIv, "field 'mAttentionNormalIv' and method 'onViewClicked'");
    target.mAttentionNormalIv = Utils.castView(view, R.id.mAttentionNormalIv, "field 'mAttentionNormalIv'", ImageView.class);
    view2131296691 = view;
    // Every listener passes the clicked view itself, so onViewClicked must tell the nine sources
    // apart by id; the debouncing base class suppresses a click that follows an accepted one too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAttentionSelectIv, "field 'mAttentionSelectIv' and method 'onViewClicked'");
    target.mAttentionSelectIv = Utils.castView(view, R.id.mAttentionSelectIv, "field 'mAttentionSelectIv'", QMUIRoundButton.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseIv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.mCloseIv, "field 'mCloseIv'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mGoodsNumTv is bound for display only; unlike the views around it, it gets no click
    // listener.
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.mGoodsNumTv, "field 'mGoodsNumTv'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.mGoodsRl, "field 'mGoodsRl' and method 'onViewClicked'");
    target.mGoodsRl = Utils.castView(view, R.id.mGoodsRl, "field 'mGoodsRl'", RelativeLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSendMsgBtn, "field 'mSendMsgBtn' and method 'onViewClicked'");
    target.mSendMsgBtn = Utils.castView(view, R.id.mSendMsgBtn, "field 'mSendMsgBtn'", QMUIRoundButton.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMoreIv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = Utils.castView(view, R.id.mMoreIv, "field 'mMoreIv'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareIv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.mShareIv, "field 'mShareIv'", ImageView.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLikeIv, "field 'mLikeIv' and method 'onViewClicked'");
    target.mLikeIv = Utils.castView(view, R.id.mLikeIv, "field 'mLikeIv'", ImageView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids im_msg_listview, heart_layout and anchor_danmaku_view differ from the fields they
    // fill; the description string names the field, so a missing-view error reports the field and
    // not the id.
    target.mListViewMsg = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsg'", ListView.class);
    target.mHeartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'mHeartLayout'", TCHeartLayout.class);
    target.mIvHideKeep = Utils.findRequiredViewAsType(source, R.id.mIvHideKeep, "field 'mIvHideKeep'", ImageView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.mTvRoomId, "field 'mTvRoomId'", TextView.class);
    target.mTvWatchNum = Utils.findRequiredViewAsType(source, R.id.mTvWatchNum, "field 'mTvWatchNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.mTvLikeNum, "field 'mTvLikeNum'", TextView.class);
    // The lookup casts to the IDanmakuView interface, so any view class in the layout that
    // implements it passes.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.anchor_danmaku_view, "field 'danmakuView'", IDanmakuView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.mRlContainer, "field 'mRlContainer'", RelativeLayout.class);
    target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.mRLRoot, "field 'mRLRoot'", RelativeRootView.class);
    target.mTvScroll = Utils.findRequiredViewAsType(source, R.id.mTvScroll, "field 'mTvScroll'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.mTvPraise, "field 'mTvPraise'", TextView.class);
    // mUserInfoRl fills no field on the fragment; only its click is forwarded, and view2131296815
    // is the sole reference kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.mUserInfoRl, "method 'onViewClicked'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view references first, then removes each listener, so the views no
   * longer hold anonymous listener objects that reference the fragment.
   */
  @Override
  public void unbind() {
    AudienceFragment target = this.target;
    // Nulling target before any clearing makes a second unbind throw here instead of failing later
    // on the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTXCloudVideoView = null;
    target.mAnchorIconIv = null;
    target.mAnchorNameTv = null;
    target.mAttentionNormalIv = null;
    target.mAttentionSelectIv = null;
    target.mCloseIv = null;
    target.mGoodsNumTv = null;
    target.mGoodsRl = null;
    target.mSendMsgBtn = null;
    target.mMoreIv = null;
    target.mShareIv = null;
    target.mLikeIv = null;
    target.mListViewMsg = null;
    target.mHeartLayout = null;
    target.mIvHideKeep = null;
    target.mTvRoomId = null;
    target.mTvWatchNum = null;
    target.mTvLikeNum = null;
    target.danmakuView = null;
    target.mRlContainer = null;
    target.mRLRoot = null;
    target.mTvScroll = null;
    target.mTvPraise = null;

    // Each listener is removed before its field is nulled, because that field is the only
    // reference kept to the view.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
  }
}

/*
 * Binds the viewer's live-room screen: it finds the video surface, the anchor's icon and name, the
 * follow controls, the goods entry, the message controls, the counters, the like-heart layer, the
 * scrolling-comment view and the two root layouts, and stores them in the activity. Taps on nine
 * of these views all go to the activity's single onViewClicked method through debounced listeners,
 * so the method must tell the sources apart by the view it receives. Construction needs the full
 * layout, because each lookup throws when its ID is missing or its view has the wrong type. unbind
 * clears the activity's fields and then the listeners. After that the binder is spent, and a
 * second call throws.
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

public class AudienceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which also uses it to detect a repeated call.
   */
  private AudienceActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener; mUserInfoRl has no
   * field in the activity, so only this class holds it.
   */
  private View mAttentionNormalIvView;

  private View mAttentionSelectIvView;

  private View mCloseIvView;

  private View mGoodsRlView;

  private View mSendMsgBtnView;

  private View mMoreIvView;

  private View mShareIvView;

  private View mLikeIvView;

  private View mUserInfoRlView;

  public AudienceActivity_ViewBinding(AudienceActivity target) {
    // Searches the whole window from the decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AudienceActivity_ViewBinding(final AudienceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both finds the view and checks its class, and it throws
    // with the field's name if either check fails.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mAnchorIconIv = Utils.findRequiredViewAsType(source, R.id.mAnchorIconIv, "field 'mAnchorIconIv'", QMUIRadiusImageView.class);
    target.mAnchorNameTv = Utils.findRequiredViewAsType(source, R.id.mAnchorNameTv, "field 'mAnchorNameTv'", TextView.class);
    // This control and the next one are both follow controls with separate IDs, and each is bound
    // both as a field and for clicks.
    view = Utils.findRequiredView(source, R.id.mAttentionNormalIv, "field 'mAttentionNormalIv' and method 'onViewClicked'");
    target.mAttentionNormalIv = Utils.castView(view, R.id.mAttentionNormalIv, "field 'mAttentionNormalIv'", ImageView.class);
    mAttentionNormalIvView = view;
    // The debounced listener ignores a tap that comes before the main thread re-enables clicks,
    // and that flag is shared across these listeners, so two quick taps, even on different
    // buttons, call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAttentionSelectIv, "field 'mAttentionSelectIv' and method 'onViewClicked'");
    // Despite its name, this view must be a QMUIRoundButton; an ImageView under this ID would make
    // the cast throw.
    target.mAttentionSelectIv = Utils.castView(view, R.id.mAttentionSelectIv, "field 'mAttentionSelectIv'", QMUIRoundButton.class);
    mAttentionSelectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseIv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.mCloseIv, "field 'mCloseIv'", ImageView.class);
    mCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a QMUIRoundButton and with no click handler; taps on the goods area come through
    // mGoodsRl, bound next.
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.mGoodsNumTv, "field 'mGoodsNumTv'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.mGoodsRl, "field 'mGoodsRl' and method 'onViewClicked'");
    // The goods container is cast to RelativeLayout for the field, while its click listener is set
    // on the same uncast view.
    target.mGoodsRl = Utils.castView(view, R.id.mGoodsRl, "field 'mGoodsRl'", RelativeLayout.class);
    mGoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The send button, the more, share and like icons below follow the same pattern: the view is
    // cast into its field and then wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mSendMsgBtn, "field 'mSendMsgBtn' and method 'onViewClicked'");
    target.mSendMsgBtn = Utils.castView(view, R.id.mSendMsgBtn, "field 'mSendMsgBtn'", QMUIRoundButton.class);
    mSendMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMoreIv, "field 'mMoreIv' and method 'onViewClicked'");
    target.mMoreIv = Utils.castView(view, R.id.mMoreIv, "field 'mMoreIv'", ImageView.class);
    mMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareIv, "field 'mShareIv' and method 'onViewClicked'");
    target.mShareIv = Utils.castView(view, R.id.mShareIv, "field 'mShareIv'", ImageView.class);
    mShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLikeIv, "field 'mLikeIv' and method 'onViewClicked'");
    target.mLikeIv = Utils.castView(view, R.id.mLikeIv, "field 'mLikeIv'", ImageView.class);
    mLikeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to mRLRoot the bindings are fields only, and none of these views gets a listener.
    target.mListViewMsg = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsg'", ListView.class);
    target.mHeartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'mHeartLayout'", TCHeartLayout.class);
    target.mIvHideKeep = Utils.findRequiredViewAsType(source, R.id.mIvHideKeep, "field 'mIvHideKeep'", ImageView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.mTvRoomId, "field 'mTvRoomId'", TextView.class);
    target.mTvWatchNum = Utils.findRequiredViewAsType(source, R.id.mTvWatchNum, "field 'mTvWatchNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.mTvLikeNum, "field 'mTvLikeNum'", TextView.class);
    // IDanmakuView is an interface, so the check passes for any view that implements it.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.anchor_danmaku_view, "field 'danmakuView'", IDanmakuView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.mRlContainer, "field 'mRlContainer'", RelativeLayout.class);
    // The root must be the RelativeRootView class from the clear-screen helper library; a plain
    // RelativeLayout fails here.
    target.mRLRoot = Utils.findRequiredViewAsType(source, R.id.mRLRoot, "field 'mRLRoot'", RelativeRootView.class);
    // Bound only for clicks, so no cast and no activity field; mUserInfoRlView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.mUserInfoRl, "method 'onViewClicked'");
    mUserInfoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AudienceActivity target = this.target;
    // The local copy plus the null on the next line make unbind run once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields that the constructor filled are cleared, so the activity holds no views after
    // it is unbound.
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

    // Detaching each listener releases the anonymous handler that captured the activity, and
    // nulling the reference lets go of the view too.
    mAttentionNormalIvView.setOnClickListener(null);
    mAttentionNormalIvView = null;
    mAttentionSelectIvView.setOnClickListener(null);
    mAttentionSelectIvView = null;
    mCloseIvView.setOnClickListener(null);
    mCloseIvView = null;
    mGoodsRlView.setOnClickListener(null);
    mGoodsRlView = null;
    mSendMsgBtnView.setOnClickListener(null);
    mSendMsgBtnView = null;
    mMoreIvView.setOnClickListener(null);
    mMoreIvView = null;
    mShareIvView.setOnClickListener(null);
    mShareIvView = null;
    mLikeIvView.setOnClickListener(null);
    mLikeIvView = null;
    mUserInfoRlView.setOnClickListener(null);
    mUserInfoRlView = null;
  }
}

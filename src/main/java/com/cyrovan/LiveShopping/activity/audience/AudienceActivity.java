/*
 * Runs the viewer side of a live-shopping room: it opens from a room number, loads the room and
 * anchor data, plays the stream and keeps a chat list, a bullet-comment layer, like animations and
 * the viewer count current. The static start method passes the room number. initView builds the
 * chat adapter, input dialog, bullet manager and clear-screen helper. initData fetches the room
 * page and then calls startPlay, which enters the room through the shared MLVBLiveRoom and
 * registers this activity as its listener. Room callbacks route numeric custom commands to
 * handlers, and each handler appends a TCChatEntity through notifyMsg on the main looper. The
 * mPlaying flag pairs startPlay with stopPlay, and every exit path (close, back, destroy, errors)
 * calls stopPlay.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.anchor.AnchorUserInfoActivity;
import com.cyrovan.LiveShopping.adapter.TCChatMsgListAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.AudienceAllGoodsDialog;
import com.cyrovan.LiveShopping.dialog.ConfirmDialog;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.entity.AudienceListBean;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;
import com.cyrovan.LiveShopping.entity.TCSimpleUserInfo;
import com.cyrovan.LiveShopping.entity.VideoPageBean;
import com.cyrovan.LiveShopping.liveroom.IMLVBLiveRoomListener;
import com.cyrovan.LiveShopping.liveroom.MLVBLiveRoom;
import com.cyrovan.LiveShopping.liveroom.bean.AnchorInfo;
import com.cyrovan.LiveShopping.liveroom.bean.AudienceInfo;
import com.cyrovan.LiveShopping.liveroom.bean.MLVBCommonDef;
import com.cyrovan.LiveShopping.liveroom.bean.TCChatEntity;
import com.cyrovan.LiveShopping.liveroom.common.TCDanmuMgr;
import com.cyrovan.LiveShopping.liveroom.dialog.ErrorDialogFragment;
import com.cyrovan.LiveShopping.liveroom.dialog.ExploreGoodsDialog;
import com.cyrovan.LiveShopping.liveroom.dialog.TCInputTextMsgDialog;
import com.cyrovan.LiveShopping.liveroom.utils.TCUtils;
import com.cyrovan.LiveShopping.utils.StringUtils;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.IClearEvent;
import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * 观众页面
 */
@YContentView(R.layout.activity_audience)
public class AudienceActivity extends BaseActivity implements IMLVBLiveRoomListener, TCInputTextMsgDialog.OnTextSendListener, TCInputTextMsgDialog.OnTanmuChangeListener {
    /**
     * Shared room instance obtained in initView; this activity becomes its listener in startPlay
     * and stops being one in stopPlay.
     */
    private MLVBLiveRoom mLiveRoom;

    static final String TAG = AudienceActivity.class.getSimpleName();
    /**
     * One fragment instance is reused for every error; showErrorAndQuit checks isAdded so it is
     * never added twice.
     */
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    /**
     * Created on the first like tap with init(2, 1). A tap is counted, reported and broadcast only
     * when canTrigger returns true.
     */
    private TCFrequeControl mLikeFrequeControl;
    /**
     * Room number read from the "number" extra; it is the room id for enterRoom, the "ID:" label,
     * the mute check and the anchor info page.
     */
    private String number;
    private String title, imgUrl, name, playUrl;
    private int isKeep;
    private String liveUserId;
    /**
     * Seeded from the server's viewer count plus one for this viewer, then moved up and down by
     * join (2) and quit (3) commands.
     */
    private long mCurrentAudienceCount;
    /**
     * Seeded from likeNum returned by roomIn, then raised by this viewer's counted likes and by
     * every praise command received.
     */
    private long mHeartCount = 0;
    /**
     * Guards startPlay and stopPlay so that entering and leaving the room each happen at most once
     * per session.
     */
    private boolean mPlaying = false;
    /**
     * Counts only this viewer's counted likes, for the local notice text.
     */
    private int praiseCount;

    /**
     * Follow hint. It is shown only when the viewer does not follow the anchor, and message 100
     * hides it three seconds later.
     */
    @BindView(R.id.mIvHideKeep)
    ImageView mIvHideKeep;
    @BindView(R.id.mAttentionNormalIv)
    ImageView mAttentionNormalIv;//未关注
    @BindView(R.id.mAttentionSelectIv)
    QMUIRoundButton mAttentionSelectIv;//关注
    @BindView(R.id.mAnchorNameTv)
    TextView mAnchorNameTv;//主播名称
    @BindView(R.id.mAnchorIconIv)
    QMUIRadiusImageView mAnchorIconIv;//主播头像
    @BindView(R.id.mTvRoomId)
    TextView mTvRoomId;//直播间id 展示
    @BindView(R.id.mTvWatchNum)
    TextView mTvWatchNum;//观看人数
    @BindView(R.id.mTvLikeNum)
    TextView mTvLikeNum;//点赞人数
    @BindView(R.id.mCloseIv)
    ImageView mCloseIv;//关闭播放
    @BindView(R.id.mGoodsNumTv)
    QMUIRoundButton mGoodsNumTv;//所有商品数
    @BindView(R.id.mGoodsRl)
    RelativeLayout mGoodsRl;//所有商品弹窗
    @BindView(R.id.mShareIv)
    ImageView mShareIv;//分享
    @BindView(R.id.mMoreIv)
    ImageView mMoreIv;//举报
    @BindView(R.id.mLikeIv)
    ImageView mLikeIv;//点赞
    @BindView(R.id.mSendMsgBtn)
    QMUIRoundButton mSendMsgBtn;//发送消息
    @BindView(R.id.mTXCloudVideoView)
    TXCloudVideoView mTXCloudVideoView;//视频播放器
    @BindView(R.id.heart_layout)
    TCHeartLayout mHeartLayout;//点赞动画
    @BindView(R.id.anchor_danmaku_view)
    IDanmakuView danmakuView;// 弹幕
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;//聊天消息
    @BindView(R.id.mRLRoot)
    RelativeRootView mRLRoot;//清屏根布局
    @BindView(R.id.mRlContainer)
    RelativeLayout mRlContainer;//清屏区域

    private ExploreGoodsDialog exploreGoodsDialog;
    private ClearScreenHelper mClearScreenHelper;

    /**
     * The room number is the only extra; initView reads it back under the same "number" key.
     */
    public static void start(Context context, String number) {
        Intent starter = new Intent(context, AudienceActivity.class);
        starter.putExtra("number", number);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        // Turns the screen on and keeps it on while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this).init();
        // Must be read before initData, because every request and enterRoom use it.
        number = getIntent().getStringExtra("number");

        mLiveRoom = MLVBLiveRoom.sharedInstance(this);

        // Created once here; showInputMsgDialog only resizes and shows it. This activity receives
        // both the send callback and the bullet-toggle callback.
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        mInputTextMsgDialog.setmOnTanmuChangeListener(this);

        // The adapter is backed by mArrayListChatEntity, which only notifyMsg changes before it
        // calls notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(AudienceActivity.this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        // Bullet manager drawing on danmakuView; received bullet messages reach it only while
        // mTanmuOpen is true.
        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView(danmakuView);

        // 暂停0.5s
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Binds mRlContainer inside mRLRoot so the overlay content can be cleared and restored.
        // initListener uses mClearScreenHelper, so this must run first.
        mClearScreenHelper = new ClearScreenHelper(this, mRLRoot);
        mClearScreenHelper.bind(mRlContainer);
    }

    @Override
    protected void initListener() {
        // Both clear-screen callbacks are empty, so clearing or restoring the overlay triggers
        // nothing else.
        mClearScreenHelper.setIClearEvent(new IClearEvent() {
            @Override
            public void onClearEnd() {

            }

            @Override
            public void onRecovery() {

            }
        });
    }

    @Override
    protected void initData() {
        // A loading dialog covers the videoPage request. If goodsDtList is null or empty the
        // callback returns early, so the header stays empty and playback never starts.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
                .videoPage(0, number, X.user().getUid(), null)
                .subscribe(result -> {
                    List<VideoPageBean.GoodsDtListBean> goodsDtListList = result.getGoodsDtList();
                    if (goodsDtListList == null || goodsDtListList.size() <= 0) {
                        return;
                    }
                    // Only the first entry is read; it carries the anchor, title, viewer count and
                    // play URL.
                    VideoPageBean.GoodsDtListBean userBean = goodsDtListList.get(0);
                    isKeep = userBean.getIsKeep();
                    title = userBean.getTitle();
                    mCurrentAudienceCount = userBean.getNum();
                    name = userBean.getName();
                    imgUrl = userBean.getImg();
                    playUrl = userBean.getPlayUrl();
                    // Concatenating with "" turns the id into the string used by follow, goods,
                    // share, report, like and roomIn calls.
                    liveUserId = userBean.getLiveUserId() + "";

                    //直播间信息
                    mTvRoomId.setText("ID:" + number);
                    mAnchorNameTv.setText(title + "");
                    // Adds this viewer to the server count. For example, a server num of 10 shows
                    // "11观看".
                    mCurrentAudienceCount = mCurrentAudienceCount + 1;
                    mTvWatchNum.setText(mCurrentAudienceCount + "观看");
                    X.image().loadCircleImage(mAnchorIconIv, imgUrl);
                    //0 未关注  1 已关注
                    if (isKeep == 0) {
                        mIvHideKeep.setVisibility(View.VISIBLE);
                        mAttentionNormalIv.setVisibility(View.VISIBLE);
                        mAttentionSelectIv.setVisibility(View.GONE);
                        mHandler.sendEmptyMessageDelayed(100, 3000);
                    } else {
                        mIvHideKeep.setVisibility(View.GONE);
                        mAttentionNormalIv.setVisibility(View.GONE);
                        mAttentionSelectIv.setVisibility(View.VISIBLE);
                    }
                    // Called only after playUrl has been assigned from the response, because
                    // enterRoom plays that URL.
                    startPlay();
                    // Runs after startPlay, inside the page callback, so liveUserId is already
                    // known. likeNum from the returned map becomes the starting like total shown.
                    YHttp.create(mContext, Api.class)
                            .roomIn(liveUserId)
                            .subscribe(map -> {
                                Log.i("test", map.toString());
                                int peopleNum = map.get("keepNum");
                                peopleNum = map.get("peopleNum");
                                mHeartCount = map.get("likeNum");
                                mTvLikeNum.setText(mHeartCount + "点赞");
                            });
                });
        // Independent of the page request. The notice content has its HTML tags stripped and is
        // added as a type 0 chat line labelled "公告:".
        YHttp.create(mContext, Api.class)
                .userAgreement("2")
                .subscribe(bean -> {
                    String disMsg = StringUtils.delHTMLTag(bean.getContent());
                    TCChatEntity entity = new TCChatEntity();
                    entity.setSenderName("公告:");
                    entity.setContent(disMsg);
                    entity.setType(0);
                    notifyMsg(entity);
                });
    }

    /**
     * One handler for every clickable overlay view; the view id selects the action.
     */
    @OnClick({R.id.mCloseIv, R.id.mGoodsRl, R.id.mShareIv, R.id.mMoreIv, R.id.mLikeIv, R.id.mSendMsgBtn, R.id.mAttentionNormalIv, R.id.mAttentionSelectIv, R.id.mUserInfoRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // stopPlay runs before finish so the quit command (3) is sent and the room is exited
            // while the activity is still alive.
            case R.id.mCloseIv:
                stopPlay();
                finish();
                break;
            case R.id.mGoodsRl:
                AudienceAllGoodsDialog allGoodsDialog = new AudienceAllGoodsDialog(mContext, liveUserId);
                allGoodsDialog.show();
                break;
            // The buttons swap only after the server accepts the follow. Command 96 then carries
            // the text other viewers add to their chat.
            case R.id.mAttentionNormalIv:
                //关注
                YHttp.create(mContext, Api.class)
                        .addKeepLive(liveUserId, X.user().getUid())
                        .subscribe(s -> {
                            mAttentionNormalIv.setVisibility(View.GONE);
                            mAttentionSelectIv.setVisibility(View.VISIBLE);
                            sendRoomCustomMsg("96", "关注了主播");
                        });
                break;
            // Mirror of follow: the server call comes first, then the buttons swap and command 95
            // is broadcast.
            case R.id.mAttentionSelectIv:
                //取消关注
                YHttp.create(mContext, Api.class)
                        .delKeepLive(liveUserId, X.user().getUid())
                        .subscribe(s -> {
                            mAttentionNormalIv.setVisibility(View.VISIBLE);
                            mAttentionSelectIv.setVisibility(View.GONE);
                            sendRoomCustomMsg("95", "取消关注");
                        });
                break;
            case R.id.mShareIv:
                // The share dialog is created once and reused. Title, image, text and both links
                // are reset on every tap from the current name, title, liveUserId and user id.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setmTitle("快商直播");
                shareDialog.setImageUrl(imgUrl);
                shareDialog.setmText(String.format("%s正在直播：%s,诚邀您前往观看", name, title));
                shareDialog.setmTitleUrl(XUriUtil.getHostUrl() + "live/index.html?id=" + liveUserId + "&userId=" + X.user().getUid());
                shareDialog.setmUrl(XUriUtil.getHostUrl() + "live/index.html?id=" + liveUserId + "&userId=" + X.user().getUid());
                shareDialog.show();
                // The listener is attached after show and reports the share to the server with
                // roomAddShare only when sharing completes.
                shareDialog.setOnCompleteListener(new ShareDialog.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        YHttp.create(mContext, Api.class)
                                .roomAddShare(liveUserId, X.user().getUid())
                                .subscribe(s -> {
                                });
                    }
                });
                break;
            case R.id.mMoreIv:
                ReportAnchorActivity.invoke(mContext, liveUserId);
                break;
            // The heart animation plays on every tap. The counter, room field, broadcast, chat
            // notice and server report happen only when the frequency control allows it.
            case R.id.mLikeIv:
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }
                if (mLikeFrequeControl == null) {
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(2, 1);
                }
                if (mLikeFrequeControl.canTrigger()) {
                    mHeartCount = mHeartCount + 1;
                    mTvLikeNum.setText(mHeartCount + "点赞");
                    // Adds 1 to the room's "praise" custom field, while command 4 makes other
                    // viewers animate and count the like.
                    mLiveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
                    TCChatEntity entity = new TCChatEntity();
                    entity.setSenderName("通知:");
                    // Pre-increment makes the first counted like read 1, then 2, and so on.
                    entity.setContent(((UserInfoEntity) X.user().getUserInfo()).getName() + String.format("点了个%d个赞", ++praiseCount));
                    entity.setType(3);
                    notifyMsg(entity);

                    YHttp.create(mContext, Api.class)
                            .roomAddLike(liveUserId, X.user().getUid())
                            .subscribe(s -> {
                            });
                }
                break;
            case R.id.mSendMsgBtn:
                showInputMsgDialog();
                break;
            // Opens the anchor profile with the anchor id, the room number and "2".
            case R.id.mUserInfoRl:
                AnchorUserInfoActivity.invoke(mContext, liveUserId, number, "2");
                break;
        }
    }

    /**
     * 开始观看
     */
    private void startPlay() {
        // mPlaying is set right after enterRoom is called, without waiting for its callback, so a
        // second call made before the result arrives also returns here.
        if (mPlaying) return;
        UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
        mLiveRoom.setSelfProfile(userInfoEntity.getName(), "https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1587092934&di=156e03f35597a8c86a0bacc7f551922d&src=http://d.hiphotos.baidu.com/zhidao/pic/item/f9dcd100baa1cd11d9ac52aebc12c8fcc3ce2d21.jpg");//头像
        mLiveRoom.setListener(this);
        // On success, command 2 tells other clients a viewer joined so their counts go up. On
        // failure the error code is shown and the page quits.
        mLiveRoom.enterRoom(number, playUrl, mTXCloudVideoView, new EnterRoomCallback() {
            @Override
            public void onError(int errorCode, String errMsg) {
                showErrorAndQuit("加入房间失败，Error:" + errorCode);
            }

            @Override
            public void onSuccess() {
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
            }
        });
        mPlaying = true;
    }

    /**
     * 结束观看
     */
    private void stopPlay() {
        // Does nothing when not playing or when no room exists, so repeated calls from close, back
        // and destroy are harmless.
        if (!mPlaying) return;
        if (mLiveRoom == null) return;
        // The quit command (3) is sent before exitRoom so other clients can lower their viewer
        // count.
        mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
        mLiveRoom.exitRoom(new ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errMsg) {
                LogUtil.e("观众exit room error : " + errMsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("观众exit room success");
            }
        });
        // Clearing the flag lets a later startPlay run again, and removing the listener stops room
        // callbacks reaching this activity.
        mPlaying = false;
        mLiveRoom.setListener(null);
    }

    /**
     * Stops playback first, then shows the non-cancelable error fragment unless it is already
     * added or the activity is finishing. commitAllowingStateLoss lets the commit go through even
     * after state has been saved.
     */
    private void showErrorAndQuit(String errorMsg) {
        stopPlay();
        if (!mErrDlgFragment.isAdded() && !isFinishing()) {
            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(mErrDlgFragment, "loading");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onError(int errCode, String errInfo, Bundle extraInfo) {
        // Code -7 shows the kick-out handling from TCUtils; any other code stops playback and
        // shows the error dialog.
        if (errCode == -7) {  //被踢下线
            TCUtils.showKickOut(mContext);
        } else {
            showErrorAndQuit("视频流播放失败，Error:");
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onRoomDestroy(String roomId) {
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onKickoutJoinAnchor() {
        Toast.makeText(getApplicationContext(), "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        handleTextMsg(userInfo, msg);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String msg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        int cmdInt = Integer.valueOf(cmd);
        switch (cmdInt) {
            case 4:
                //点赞
                handlePraiseMsg(userInfo);
                break;
            case 2:
                //加入直播
                handleAudienceJoinMsg(userInfo);
                break;
            case 3:
                //退出直播
                handleAudienceQuitMsg(userInfo);
                break;
            case 1:
                //文本消息
                handleTextMsg(userInfo, msg);
                break;
            case 5:
                //弹幕
                handleDanmuMsg(userInfo, msg);
                break;
            case 97:
                //展示商品
                handleExposureMsg(userInfo, msg);
                break;
            // The anchor left: playback stops at once, and finish runs only when the viewer taps
            // the confirm dialog.
            case 90:
                // 主播退出
                stopPlay();
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
                confirmDialog.show();
                break;
            case 88:
                //购买商品信息
                handleBuyMsg(userInfo, msg);
                break;
            // msg is JSON for AudienceListBean.DataBean; only audienceName is used to build the
            // chat line. Code 93 below parses it the same way.
            case 94:
                //禁言
                AudienceListBean.DataBean pkDataBean = new Gson().fromJson(msg, AudienceListBean.DataBean.class);
                String content = pkDataBean.getAudienceName() + "被禁言";
                handleTextMsg(userInfo, content);
                break;
            case 93:
                //解除禁言
                AudienceListBean.DataBean deleteForbidDataBean = new Gson().fromJson(msg, AudienceListBean.DataBean.class);
                String deleteConent = deleteForbidDataBean.getAudienceName() + "被解除禁言";
                handleTextMsg(userInfo, deleteConent);
                break;
            case 92:
                //全员禁言
                handleTextMsg(userInfo, "全员禁言中");
                break;
            case 91:
                //解除全员禁言
                handleTextMsg(userInfo, "解除全员禁言");
                break;
            case 96:
                //	关注
                handleTextMsg(userInfo, msg);
                break;
            case 95:
                //	取消关注
                handleTextMsg(userInfo, msg);
                break;
            case 98:
                handleTextMsg(userInfo, msg);
                break;
            case 99:
                handleTextMsg(userInfo, msg);
                break;
        }
    }

    /**
     * Shows the purchase text sent with command 88 under the buyer's nickname.
     */
    private void handleBuyMsg(TCSimpleUserInfo userInfo, String msg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickName);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * Bullet messages always go to the chat list and also fly across the video only while bullets
     * are switched on.
     */
    private void handleDanmuMsg(TCSimpleUserInfo userInfo, String msg) {
        handleTextMsg(userInfo, msg);
        if (mDanmuMgr != null) {
            if (mTanmuOpen) {
                mDanmuMgr.addDanmu(userInfo.avatar, userInfo.nickName, msg);
            }
        }
    }

    //展示商品dialog 三秒后取消
    private void handleExposureMsg(TCSimpleUserInfo userInfo, String msg) {
        // msg is JSON for BringGoodsBean.DataBean. The old dialog is dismissed and pending message
        // 1 is removed, so each new product restarts the full 3000 ms timer instead of being
        // closed early by the previous timer.
        BringGoodsBean.DataBean bean = new Gson().fromJson(msg, BringGoodsBean.DataBean.class);
        if (null != exploreGoodsDialog && exploreGoodsDialog.isShowing()) {
            exploreGoodsDialog.dismiss();
        }
        handler.removeMessages(1);
        exploreGoodsDialog = new ExploreGoodsDialog(mContext, bean);
        exploreGoodsDialog.show();
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Created during field initialisation, so it runs on the thread that builds the activity. It
     * handles only message 1, which closes the product dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //展示商品dialog 取消
                    if (null != exploreGoodsDialog && exploreGoodsDialog.isShowing()) {
                        exploreGoodsDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Raises the viewer count and posts a type 1 notice, using the user id when the nickname is
     * empty.
     */
    public void handleAudienceJoinMsg(TCSimpleUserInfo userInfo) {
        mCurrentAudienceCount = mCurrentAudienceCount + 1;
        mTvWatchNum.setText(mCurrentAudienceCount + "观看");
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickName)) {
            entity.setContent(userInfo.userid + "加入直播");
        } else {
            entity.setContent(userInfo.nickName + "加入直播");
        }
        entity.setType(1);
        notifyMsg(entity);
    }

    /**
     * The count never goes below zero. Extra quit messages at zero are only logged, and the label
     * is still refreshed.
     */
    public void handleAudienceQuitMsg(TCSimpleUserInfo userInfo) {
        if (mCurrentAudienceCount > 0) {
            mCurrentAudienceCount = mCurrentAudienceCount - 1;
        } else {
            Log.d("", "接受多次退出请求，目前人数为负数");
        }
        mTvWatchNum.setText(mCurrentAudienceCount + "观看");
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickName)) {
            entity.setContent(userInfo.userid + "退出直播");
        } else {
            entity.setContent(userInfo.nickName + "退出直播");
        }
        entity.setType(2);
        notifyMsg(entity);
    }

    /**
     * Another viewer's like: it animates, raises the shared total and posts a type 3 notice
     * showing that total. For example, a total of 41 becomes 42 and the line reads "…点了42个赞".
     */
    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (null != mHeartLayout) {
            mHeartLayout.addFavor();
        }
        mHeartCount = mHeartCount + 1;
        mTvLikeNum.setText(mHeartCount + "点赞");
        if (TextUtils.isEmpty(userInfo.nickName)) {
            entity.setContent(userInfo.userid + String.format("点了%d个赞", mHeartCount));
        } else {
            entity.setContent(userInfo.nickName + String.format("点了%d个赞", mHeartCount));
        }
        entity.setType(3);
        notifyMsg(entity);
    }

    /**
     * Plain chat line of type 0 with the sender's nickname. Many command codes fall back to this
     * handler.
     */
    public void handleTextMsg(TCSimpleUserInfo userInfo, String msg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickName);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }


    /**
     * Created in initView; showInputMsgDialog depends on that having run.
     */
    private TCInputTextMsgDialog mInputTextMsgDialog;

    private void showInputMsgDialog() {
        // Stretches the dialog to the full display width and asks for the soft keyboard to show
        // when it opens.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    //禁言
    @Override
    public void onTextSend(String msg, boolean isDmuMsg) {
        // Empty text is dropped and text over 160 UTF-8 bytes is rejected; for example, 60
        // three-byte characters make 180 bytes. The mute check then runs: a null or empty result
        // does nothing, "0" echoes and sends the message, and any other result shows the muted
        // toast.
        if (msg.length() == 0) return;
        try {
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(AudienceActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        YHttp.create(mContext, Api.class)
                .userForbid(number, X.user().getUid(), "0")
                .subscribe(result -> {
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    if ("0".equals(result)) {
                        TCChatEntity entity = new TCChatEntity();
                        entity.setSenderName("我:");
                        entity.setContent(msg);
                        entity.setType(0);
                        notifyMsg(entity);

                        // A bullet message is added locally whatever mTanmuOpen is and is sent as
                        // command 5. A plain message goes out as command 1 through
                        // sendRoomCustomMsg.
                        if (isDmuMsg) {
                            if (mDanmuMgr != null) {
                                mDanmuMgr.addDanmu("", "我", msg);
                            }
                            mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new SendRoomCustomMsgCallback() {
                                @Override
                                public void onError(int errorCode, String errMsg) {
                                    Log.w(TAG, "sendRoomDanmuMsg error: " + errMsg);
                                    XToastUtil.showError("发送消息失败:" + errMsg);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "sendRoomDanmuMsg success");
                                }
                            });
                        } else {
                            sendRoomCustomMsg("1", msg);
                        }
                    } else {
                        XToastUtil.showToast("你已被主播禁言，无法发送消息");
                    }
                });
    }

    /**
     * Wraps room sending. Failures are always logged, but the user sees an error only for chat
     * text; follow, unfollow and purchase commands fail silently.
     */
    private void sendRoomCustomMsg(String cmd, String message) {
        mLiveRoom.sendRoomCustomMsg(cmd, message, new SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errorCode, String errMsg) {
                Log.d(TAG, "sendRoomTextMsg error:");
                //聊天消息(cmd "1")已在自己的屏幕上显示为已发送
                if ("1".equals(cmd)) XToastUtil.showError("发送消息失败:" + errMsg);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "sendRoomTextMsg success:");
            }
        });
    }

    private ShareDialog shareDialog;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list for the chat adapter, trimmed by notifyMsg so it stays near 1000 entries.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    /**
     * Switched by onTanmuChange from the input dialog. It starts false, so received bullets appear
     * only in chat until the viewer turns them on.
     */
    private boolean mTanmuOpen = false;
    private TCDanmuMgr mDanmuMgr;
    private int num;
    /**
     * Bound to the main looper. It runs chat updates posted by notifyMsg and message 100, which
     * hides the follow hint.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (mIvHideKeep != null) {
                        mIvHideKeep.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Posts to the main looper so the list and adapter change on the UI thread even when called
     * from network or room callbacks.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Once the list passes 1000, the oldest entries are removed until 900 remain. For
                // example, 1001 entries lose 101, and the new entry makes 901.
                if (mArrayListChatEntity.size() > 1000) {
                    int num = mArrayListChatEntity.size() - 900;
                    for (int i = 0; i < num; i++) {
                        mArrayListChatEntity.remove(0);
                    }
                }

                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Removes pending product-dialog and hint messages so they do not run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        if (null != exploreGoodsDialog && exploreGoodsDialog.isShowing()) {
            exploreGoodsDialog.dismiss();
        }
        super.onDestroy();
        stopPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof ConfirmOrderBean) {
            List<ConfirmOrderBean.OrderGoodsDTOSBean> dataArrayList = ((ConfirmOrderBean) event).getOrderGoodsDTOS();
            StringBuilder stringBuilder = new StringBuilder();
            if (dataArrayList == null || dataArrayList.size() <= 0) {
                return;
            }
            for (int i = 0; i < dataArrayList.size(); i++) {
                stringBuilder.append(dataArrayList.get(i).getGoodsName()).append(",");
            }
            // Goods names are joined with commas and the trailing comma is removed. For example, A
            // and B give "A,B," and then "购买了A,B".
            String content = "购买了" + stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName("我:");
            entity.setContent(content);
            entity.setType(0);
            notifyMsg(entity);

            // Broadcasts the purchase as command 88, which other viewers show through
            // handleBuyMsg.
            sendRoomCustomMsg("88", content);
        }
    }

    @Override
    public void onTanmuChange(boolean openDanmu) {
        // Stores the bullet switch from the input dialog; only handleDanmuMsg reads it.
        mTanmuOpen = openDanmu;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it leaves the room, then finishes.
        stopPlay();
        finish();
    }
}

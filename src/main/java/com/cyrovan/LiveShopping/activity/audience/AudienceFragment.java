/*
 * Plays one live room for an audience member inside a slidable pager, and drives the room's chat,
 * likes, follow, goods, share and report controls. The pager first fills the room fields through
 * setCurrentData; completeVisible then logs in to IM and startPlay enters the room, while
 * invisible and onDestroy leave it through stopPlay, which the mPlaying flag keeps from running
 * twice. Incoming room custom messages are routed by numeric command to chat lines, heart
 * animations, a goods popup or a join/purchase banner that TinySyncExecutor runs one at a time.
 * Outgoing actions reuse the same command numbers, and the main-looper mHandler carries the
 * delayed work: hiding the follow hint, closing the goods popup and flushing batched likes.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.anchor.AnchorUserInfoActivity;
import com.cyrovan.LiveShopping.activity.login.TCUserMgr;
import com.cyrovan.LiveShopping.adapter.TCChatMsgListAdapter;
import com.cyrovan.LiveShopping.base.BaseFragment;
import com.cyrovan.LiveShopping.dialog.AudienceAllGoodsDialog;
import com.cyrovan.LiveShopping.dialog.ConfirmDialog;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.entity.AudienceListBean;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;
import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;
import com.cyrovan.LiveShopping.entity.TCSimpleUserInfo;
import com.cyrovan.LiveShopping.entity.VideoPageBean;
import com.cyrovan.LiveShopping.event.ConfirmOrderEvent;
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
import com.cyrovan.LiveShopping.utils.queue.BaseSyncTask;
import com.cyrovan.LiveShopping.utils.queue.TinySyncExecutor;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;
import com.yy.mobile.widget.SlidableUI;
import com.yy.mobile.widget.SlideDirection;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Receives pager visibility changes through SlidableUI, room events through IMLVBLiveRoomListener,
 * and typed chat plus the danmaku toggle from TCInputTextMsgDialog.
 */
@YContentView(R.layout.fragment_audience)
public class AudienceFragment extends BaseFragment implements SlidableUI, IMLVBLiveRoomListener
        , TCInputTextMsgDialog.OnTextSendListener, TCInputTextMsgDialog.OnTanmuChangeListener {
    static final String TAG = AudienceFragment.class.getSimpleName();

    @BindView(R.id.heart_layout)
    TCHeartLayout mHeartLayout;
    @BindView(R.id.anchor_danmaku_view)
    IDanmakuView danmakuView;
    @BindView(R.id.mTXCloudVideoView)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.mRLRoot)
    RelativeRootView mRLRoot;
    @BindView(R.id.mAnchorIconIv)
    QMUIRadiusImageView mAnchorIconIv;
    @BindView(R.id.mAnchorNameTv)
    TextView mAnchorNameTv;
    @BindView(R.id.mAttentionNormalIv)
    ImageView mAttentionNormalIv;
    @BindView(R.id.mAttentionSelectIv)
    QMUIRoundButton mAttentionSelectIv;
    @BindView(R.id.mCloseIv)
    ImageView mCloseIv;
    @BindView(R.id.mMoreIv)
    ImageView mMoreIv;
    @BindView(R.id.mTvRoomId)
    TextView mTvRoomId;
    @BindView(R.id.mTvWatchNum)
    TextView mTvWatchNum;
    @BindView(R.id.mTvPraise)
    TextView mTvPraise;
    @BindView(R.id.mTvLikeNum)
    TextView mTvLikeNum;
    @BindView(R.id.mTvScroll)
    TextView mTvScroll;
    @BindView(R.id.mGoodsRl)
    RelativeLayout mGoodsRl;
    @BindView(R.id.mLikeIv)
    ImageView mLikeIv;
    @BindView(R.id.mShareIv)
    ImageView mShareIv;
    @BindView(R.id.mGoodsNumTv)
    QMUIRoundButton mGoodsNumTv;
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;
    @BindView(R.id.mSendMsgBtn)
    QMUIRoundButton mSendMsgBtn;
    @BindView(R.id.mIvHideKeep)
    ImageView mIvHideKeep;
    @BindView(R.id.mRlContainer)
    RelativeLayout mRlContainer;


    /**
     * Backs mChatMsgListAdapter; notifyMsg is the only method that adds or removes entries, and it
     * does so on the main looper, capping the list size.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<TCChatEntity>();
    /**
     * Like total on screen: replaced by the server's likeNum in getRoomPraise, then raised locally
     * by own accepted taps and by incoming command 4.
     */
    private int             mHeartCount;
    private int             mCurrentAudienceCount;//观众数量

    private TCDanmuMgr mDanmuMgr;
    /**
     * Set by onTanmuChange; only decides whether incoming command 5 text also goes on the danmaku
     * view.
     */
    private boolean    mTanmuOpen = false;
    private String number;
    private String playUrl;
    private MLVBLiveRoom    mLiveRoom;
    /**
     * Set when a room entry is requested and cleared in stopPlay, so startPlay and stopPlay each
     * do nothing when called twice in a row.
     */
    private boolean         mPlaying = false;
    /**
     * One instance reused for every error; showErrorAndQuit checks isAdded so it is never added a
     * second time.
     */
    private ErrorDialogFragment mErrDlgFragment  = new ErrorDialogFragment();
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private String                liveUserId;
    /**
     * Created on the first like tap; decides which taps count toward the like total.
     */
    private TCFrequeControl       mLikeFrequeControl;
    /**
     * Likes accepted since the last flush; handler message 2 sends them as one command 4 and
     * resets this to zero.
     */
    private int praiseCount;
    private ExploreGoodsDialog exploreGoodsDialog;
    /**
     * True while a banner started by startAnim holds the executor slot; whoever clears it also
     * calls finish, so each banner releases the queue once.
     */
    private boolean mBannerActive = false;
    /**
     * 0 shows the plain follow button (whose click calls addKeepLive); any other value shows the
     * followed button.
     */
    private int   isKeep;
    private String title;
    private String name;
    private String imgUrl;
    private ShareDialog shareDialog;
    /**
     * Written by the download thread in setCurrentData and read on the main thread when sharing;
     * it stays null until that download succeeds.
     */
    private volatile Bitmap bitmap;
    private ClearScreenHelper mClearScreenHelper;

    private VideoPageBean.GoodsDtListBean currentInfo;

    /**
     * Stores the room number in the arguments bundle; the fields used for playback are filled
     * later by setCurrentData.
     */
    public static AudienceFragment newInstance(String number) {

        Bundle args = new Bundle();
        args.putString("number", number);
        AudienceFragment fragment = new AudienceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getArguments();
    }

    /**
     * Must run after views are bound, since it writes to mTvRoomId and mAnchorNameTv directly; the
     * number, playUrl and liveUserId it stores feed startPlay and every click handler. liveUserId
     * is kept as a string, so an id of 42 becomes "42".
     */
    public  void  setCurrentData(VideoPageBean.GoodsDtListBean bean){
        this.currentInfo = bean;
        isKeep = currentInfo.getIsKeep();
        title = currentInfo.getTitle();
        mCurrentAudienceCount =   currentInfo.getNum();
        name = currentInfo.getName();
        imgUrl = currentInfo.getImg();
        playUrl = currentInfo.getPlayUrl();
        liveUserId = "" + currentInfo.getLiveUserId();
        number = currentInfo.getNumber();
        mTvRoomId.setText("ID:" + number);
        mAnchorNameTv.setText("" + title);
        // The goods badge shows the list size, for example 3 items gives "3"; a null or empty list
        // hides it.
        YHttp.create(mContext, Api.class).getLiveGoods(liveUserId).subscribe(liveRoomGoodsListBean -> {
            List<LiveRoomGoodsListBean.ListBean> list = liveRoomGoodsListBean.getList();
            if (list != null && list.size() > 0) {
                mGoodsNumTv.setVisibility(View.VISIBLE);
                mGoodsNumTv.setText("" + list.size());
            } else {
                mGoodsNumTv.setVisibility(View.GONE);
            }
        });
        X.image().loadCircleImage(mAnchorIconIv, imgUrl);
        // Fetches the anchor avatar off the main thread so it can serve as the share logo; an IO
        // failure is only printed and leaves bitmap unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(imgUrl).openStream()) {
                    bitmap = BitmapFactory
                            .decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
        // When not following, the hint and follow button are shown and handler message 100 hides
        // the hint after 3000 ms.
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
    }

    @Override
    protected void initView(View view) {
        // Wakes the screen and keeps it on while this room is open.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A shared instance; this fragment becomes its listener in startPlay and detaches in
        // stopPlay.
        mLiveRoom = MLVBLiveRoom.sharedInstance(mContext);
        mInputTextMsgDialog = new TCInputTextMsgDialog(mContext, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        mInputTextMsgDialog.setmOnTanmuChangeListener(this);
        mChatMsgListAdapter = new TCChatMsgListAdapter(mContext, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);
        //弹幕
        mDanmuMgr = new TCDanmuMgr(mContext);
        mDanmuMgr.setDanmakuView(danmakuView);
        //悬浮
        mClearScreenHelper = new ClearScreenHelper(mContext, mRLRoot);
        mClearScreenHelper.bind(mRlContainer);
    }

    @Override
    protected void initData() {
        // Fetches the content for type "2", strips its HTML tags and posts it as the first chat
        // line under the sender "公告:".
        YHttp.create(mContext, Api.class).userAgreement("2").subscribe(bean -> {
            String s = StringUtils.delHTMLTag(bean.getContent());
            //公告
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName("公告:");
            entity.setContent(s);
            entity.setType(0);
            notifyMsg(entity);
        });
    }


    @Override
    public void startVisible(SlideDirection direction) {

    }

    /**
     * Entering only once the page fully settles; a repeat call finds mPlaying set and does not
     * enter again.
     */
    @Override
    public void completeVisible(SlideDirection direction) {
        loginIm();
    }

    /**
     * Refreshes counters from the server on entry and on each join message. With likeNum 12345 the
     * value is over 9999, so it prints 12345 / 10000 with one decimal, giving "1.2w"; 800 prints
     * "800".
     */
    private void getRoomPraise() {
        YHttp.create(mContext, Api.class).roomIn(liveUserId).subscribe(map -> {
            Log.i("test", map.toString());
            int integer = map.get("keepNum");
            int peopleNum = map.get("peopleNum");
            mHeartCount = map.get("likeNum");
            mTvLikeNum.setText(mHeartCount + "点赞");
            if (mHeartCount > 9999) {
                mTvPraise.setText(String.format("%.1fw", (double) mHeartCount / 10000));
            } else {
                mTvPraise.setText("" + mHeartCount);
            }
            mTvWatchNum.setText("观看" + peopleNum);
        });
    }

    /**
     * Leaving the room as soon as the page slides away stops the stream and tells the room with
     * command 3.
     */
    @Override
    public void invisible(SlideDirection direction) {
        stopPlay();
    }

    @Override
    public void preload(SlideDirection direction) {

     // This class's own onEvent ignores the posted bean, because it matches none of the types that
     // method checks.
     EventBus.getDefault().post(currentInfo);

    }

    /**
     * IM login must succeed before entering; a failure shows the error dialog and quits without
     * trying to play.
     */
    private void loginIm() {
        TCUserMgr.getInstance().logIm(mContext, new LoginCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                showErrorAndQuit("进入直播间失败，请重试");
            }

            @Override
            public void onSuccess() {
                startPlay();
            }

        });
    }

    /**
     * Every follow, unfollow, like and share action calls the server or the room with the
     * liveUserId and number set in setCurrentData.
     */
    @OnClick({R.id.mAttentionNormalIv, R.id.mAttentionSelectIv, R.id.mCloseIv, R.id.mGoodsRl, R.id.mLikeIv, R.id.mMoreIv, R.id.mShareIv, R.id.mSendMsgBtn,R.id.mUserInfoRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAttentionNormalIv:

                // The buttons flip only after the server accepts, then command 96 carries the text
                // that other viewers show as a chat line.
                YHttp.create(mContext, Api.class).addKeepLive(liveUserId, X.user().getUid()).subscribe(s -> {
                    mAttentionNormalIv.setVisibility(View.GONE);
                    mAttentionSelectIv.setVisibility(View.VISIBLE);
                    sendRoomCustomMsg("96", "关注了主播");
                });
                break;
            case R.id.mAttentionSelectIv:
                // Mirrors following: the buttons flip on success and command 95 tells the room.
                YHttp.create(mContext, Api.class).delKeepLive(liveUserId, X.user().getUid()).subscribe(s -> {
                    mAttentionNormalIv.setVisibility(View.VISIBLE);
                    mAttentionSelectIv.setVisibility(View.GONE);
                    sendRoomCustomMsg("95", "取消关注");
                });

                break;
            case R.id.mUserInfoRl:
                AnchorUserInfoActivity.invoke(mContext,liveUserId,number,"2");
                break;
            case R.id.mCloseIv:
                // Stopping before finishing makes sure the exit message and exitRoom are sent
                // while the room object is still in use.
                stopPlay();
                mContext.finish();
                break;
            case R.id.mGoodsRl:
                AudienceAllGoodsDialog dialog = new AudienceAllGoodsDialog(mContext,liveUserId);
                dialog.show();
                break;
            // Every tap plays a heart, but only taps the rate limiter accepts count. An accepted
            // tap raises the local total, increments the room's "praise" field, sends command 6 so
            // other viewers show a heart, and records the like on the server. Each tap also
            // schedules message 2 in 3000 ms; for taps at 0 s, 1 s and 2 s, the message at 3 s
            // sends "3个赞" and the later ones find zero and send nothing.
            case R.id.mLikeIv:
                if(mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }
                if (mLikeFrequeControl == null){
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(2, 1);
                }
                if(mLikeFrequeControl.canTrigger()){
                    mHeartCount++;
                    mTvLikeNum.setText(mHeartCount + "点赞");
                    // Local taps over 9999 show the fixed text "1w+", so 10500 is shown as "1w+".
                    if (mHeartCount > 9999) {
                        mTvPraise.setText("1w+");
                    } else {
                        mTvPraise.setText("" + mHeartCount);
                    }
                    mLiveRoom.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC ,"praise", 1, null);
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(6), "", null);
                    //发自定义消息用于通知点赞数量
                    praiseCount++;
                    YHttp.create(mContext, Api.class).roomAddLike(liveUserId, X.user().getUid()).subscribe(s -> {
                    });

                }

                mHandler.sendEmptyMessageDelayed(2, 3000);
                break;
            case R.id.mMoreIv:
                //举报主播
                ReportAnchorActivity.invoke(mContext, liveUserId);
                break;
            case R.id.mSendMsgBtn:
                showInputMsgDialog();
                break;
            case R.id.mShareIv:
                //分享
                ShareDialog dialog1 = new ShareDialog(mContext);
                dialog1.setmTitle("快商直播");
                dialog1.setImageUrl(imgUrl);
                dialog1.setmText(String.format("%s正在直播：%s,诚邀您前往观看", name, title));
                //网页分享的地址与形象
                dialog1.setmTitleUrl(XUriUtil.getHostUrl() + "live/index.html?id=" + liveUserId + "&userId=" + X.user().getUid());
                dialog1.setmUrl(XUriUtil.getHostUrl() + "live/index.html?id=" + liveUserId + "&userId=" + X.user().getUid());
                //小程序分享的地址与形象
                dialog1.setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
                dialog1.setmPath(String.format("pages/open/look_live/look_live?id=%s&pUserId=%s", number, X.user().getUid()));
                dialog1.setmLogo(bitmap);
                dialog1.setmAppleteTitle(String.format("%s正在直播：%s,诚邀您前往观看", name, title));
                dialog1.show();
                // The listener is attached after show(); the server records the share only when
                // the dialog reports completion.
                dialog1.setOnCompleteListener(new ShareDialog.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        YHttp.create(mContext, Api.class).roomAddShare(liveUserId, X.user().getUid()).subscribe(s -> {
                        });
                    }
                });
                break;
        }
    }

    //开始播放
    private void startPlay() {
        if (mPlaying) {
            return;
        }
        // Assumes the logged-in user info object is a UserInfoEntity; any other type fails this
        // cast.
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();

        // Sets the display name from the user info, with a fixed avatar URL.
        mLiveRoom.setSelfProfile(userInfo.getName(), "https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1587092934&di=156e03f35597a8c86a0bacc7f551922d&src=http://d.hiphotos.baidu.com/zhidao/pic/item/f9dcd100baa1cd11d9ac52aebc12c8fcc3ce2d21.jpg");
        // Registering before entering lets room events that arrive during entry reach this
        // fragment.
        mLiveRoom.setListener(this);

        // Error 10010 gets the "not yet live" message and any other code shows the code and text.
        // On success the counters are loaded and command 2 announces the join, which other viewers
        // show as a banner.
        mLiveRoom.enterRoom(number, playUrl, mTXCloudVideoView, new EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (errCode == 10010) {
                    //直播不存在
                    showErrorAndQuit("主播还未开播，请观看其他直播");
                } else {
                    showErrorAndQuit("加入房间失败，Error:" + errCode + errInfo);
                }
            }

            @Override
            public void onSuccess() {
                getRoomPraise();
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
            }
        });
        // Set as soon as entry is requested, not in the callback, so a second call during entry
        // returns early and a failed entry still goes through stopPlay's exit path.
        mPlaying = true;
    }

    //停止播放
    private void stopPlay() {
        // Sends command 3 before exitRoom so others see the departure, then drops the listener so
        // later room events no longer reach this fragment.
        if (mPlaying) {
            if (mLiveRoom != null){
                mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
                mLiveRoom.exitRoom(new ExitRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        LogUtil.e("观众exit room error : " + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.e("观众exit room success");
                    }
                });
                mPlaying = false;
                mLiveRoom.setListener(null);
            }

        }
    }

    /**
     * Playback is stopped first; the dialog is skipped if it is already added or the activity is
     * finishing. commitAllowingStateLoss lets the dialog be added even after the activity has
     * saved its state.
     */
    private void showErrorAndQuit(String errorMsg) {
        stopPlay();
        if (mErrDlgFragment.isAdded() || mContext.isFinishing()) {
            //fragment已经添加
            return;
        }
        Bundle args = new Bundle();
        args.putString("errorMsg", errorMsg);
        mErrDlgFragment.setArguments(args);
        mErrDlgFragment.setCancelable(false);
        FragmentTransaction fragmentTx = mContext.getFragmentManager().beginTransaction();
        fragmentTx.add(mErrDlgFragment, "loading");
        fragmentTx.commitAllowingStateLoss();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // Code -7 means this account was signed in elsewhere and is handled by the kick-out
        // prompt; every other error stops playback and quits.
        if (errCode == -7) {
            //您被踢下线
            TCUtils.showKickOut(mContext);
        } else {
            showErrorAndQuit("视频流播放失败，Error:" );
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
        //主播退出或被踢出
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onAnchorEnter(AnchorInfo user) {

    }

    @Override
    public void onAnchorExit(AnchorInfo user) {
    }

    @Override
    public void onKickoutJoinAnchor() {
        Toast.makeText(mContext, "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo user, String reason) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audience) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audience) { }

    @Override
    public void onRequestRoomPK(AnchorInfo host) {

    }

    /**
     * The room is treated as over when the anchor quits a PK session, the same as when the room is
     * destroyed.
     */
    @Override
    public void onQuitRoomPK(AnchorInfo hostInfo) {
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String textMsg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        handleTextMsg(userInfo, textMsg);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String msg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        // cmd must be a decimal number; any other text makes Integer.valueOf throw
        // NumberFormatException before the switch.
        int command = Integer.valueOf(cmd).intValue();
        switch (command) {
            case 1:  //聊天
                handleTextMsg(userInfo, msg);
                break;
            case 2:  //进入直播
                handleAudienceJoinMsg(userInfo);
                break;
            case 3:  //退出直播
                handleAudienceQuitMsg(userInfo);
                break;
            case 4:  // 点赞
                handlePraiseMsg(userInfo);
                break;
            case 5:   // 弹幕
                handleDanmuMsg(userInfo, msg);
                break;
            case 6:
                handlePraiseAnimate(userInfo);
                break;
            // Commands 86 and 87 share one handler, which uses the command value to pick the
            // banner wording.
            case 86://增加购物车
                handleConfirmOrderMsg(userInfo,msg,Integer.valueOf(cmd));
                break;
            case 87://确认订单
                handleConfirmOrderMsg(userInfo,msg,Integer.valueOf(cmd));
                break;
            case 88:
                handleBuyMsg(userInfo,msg);
                break;
            case 91:
                handleTextMsg(userInfo,"解除全员禁言");
                break;
            case 92:
                handleTextMsg(userInfo,"全员禁言中");
                break;
            case 90:
                // Command 90 stops playback first, then the dialog's button closes the activity.
                stopPlay();
                ConfirmDialog dialog = new ConfirmDialog(mContext, new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                        mContext.finish();
                    }
                });
                dialog.show();
                break;
            case 93:
                // Commands 93 and 94 carry JSON whose audience name is read and shown with the
                // unmute or mute wording.
                AudienceListBean.DataBean bean = new Gson().fromJson(msg,AudienceListBean.DataBean.class);
                handleTextMsg(userInfo,bean.getAudienceName() + "被解除禁言");
                break;
            case 94:
                AudienceListBean.DataBean dataBean = new Gson().fromJson(msg,AudienceListBean.DataBean.class);
                handleTextMsg(userInfo,dataBean.getAudienceName() + "被禁言");
                break;
            case 95://取消关注
                handleTextMsg(userInfo,msg);
                break;
            case 96://关注了主播
                handleTextMsg(userInfo,msg);
                break;
            case 97:
                //讲解商品
                handleExposureMsg(userInfo,msg);
                break;
            case 98:
                handleTextMsg(userInfo,msg);
                break;
            case 99:
                handleTextMsg(userInfo,msg);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a masked name in the banner: names longer than one character keep only the first, so
     * "Alice" with command 86 becomes "A*** 加入购物车". Command 87 uses "正在购买"; any other command
     * leaves an empty action.
     */
    private void handleConfirmOrderMsg(TCSimpleUserInfo userInfo,String msg, int command) {

        String userName = userInfo.nickName;
        if (userName.length() > 1) {
            String s = userName.substring(0, 1);
            userName = s + "***";
        }
        String msgContent = "";
        if (command == 86) {
            msgContent = "加入购物车";
        } else if (command == 87) {
            msgContent = "正在购买";
        }
        userName = userName + " " + msgContent;
        final String tempName = userName;
        //消息机制
        BaseSyncTask task = new BaseSyncTask() {
            @Override
            public void doTask() {
                if (mTvScroll != null) {
                    //先启动动画
                    startAnim(tempName);
                }

            }
        };

        TinySyncExecutor.getInstance().enqueue(task);
    }

    /**
     * Command 88 shows the buyer's text as a normal chat line.
     */
    private void handleBuyMsg(TCSimpleUserInfo userInfo,String msg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickName);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }

    private void handleDanmuMsg(TCSimpleUserInfo userInfo, String msg) {
        handleTextMsg(userInfo, msg);
        // Danmaku text always appears in chat; it goes on the danmaku view only while the viewer's
        // toggle is on.
        if (mDanmuMgr != null && mTanmuOpen == true) {
            mDanmuMgr.addDanmu(userInfo.avatar, userInfo.nickName, msg);
        }
    }

    private void handleExposureMsg(TCSimpleUserInfo userInfo,String msg) {
        // Parses the goods JSON, replaces any popup still open, and schedules message 1 to close
        // the new one after 3000 ms.
        BringGoodsBean.DataBean bean = new Gson().fromJson(msg,BringGoodsBean.DataBean.class);
        if (exploreGoodsDialog != null && exploreGoodsDialog.isShowing()) {
            exploreGoodsDialog.dismiss();
        }
        exploreGoodsDialog = new ExploreGoodsDialog(mContext,bean);
        exploreGoodsDialog.show();
        mHandler.sendEmptyMessageDelayed(1,3000);
    }


    /**
     * Refreshes room counters, then queues a join banner. Names longer than three characters are
     * cut to three plus "***", so "Jonathan" becomes "Jon***加入直播", while "Amy" stays "Amy加入直播".
     */
    public void handleAudienceJoinMsg(TCSimpleUserInfo userInfo) {
        getRoomPraise();
        String userName = userInfo.nickName;
        if (userName.length() > 3) {
            String s = userName.substring(0, 3);
            userName = s + "***";
        }
        userName = userName + "加入直播";
        final String tempName = userName;
        //消息机制
        BaseSyncTask task = new BaseSyncTask() {
            @Override
            public void doTask() {
                if (mTvScroll != null) {
                    //先启动动画
                    startAnim(tempName);
                }

            }
        };

        TinySyncExecutor.getInstance().enqueue(task);

    }

    private void startAnim(String name) {
        //页面已销毁时动画不会结束, 直接交给下一个任务
        if (!isAdded()) {
            TinySyncExecutor.getInstance().finish();
            return;
        }
        mBannerActive = true;
        // Starts one full width of the view to the left of its place and slides in to its resting
        // spot; the vertical values are zero, so it only moves sideways.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        //减速插值器，入场先快后慢
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        // The banner slides in over 2000 ms and then stays visible for another 5000 ms, so each
        // banner holds the queue for about 7 s.
        translateAnimation.setDuration(2000);
        translateAnimation.setFillAfter(false);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTvScroll.setVisibility(View.VISIBLE);
                mTvScroll.setText(name);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //开始动画结束后，一直显示，然后5秒之后结束任务队列
                        if (mBannerActive) {
                            mBannerActive = false;
                            TinySyncExecutor.getInstance().finish();
                        }
                        mTvScroll.setVisibility(View.GONE);
                    }
                }, 5000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTvScroll.startAnimation(translateAnimation);
    }


    public void handleAudienceQuitMsg(TCSimpleUserInfo userInfo) {

    }

    /**
     * Command 6 only plays a heart; the like total changes through command 4 instead.
     */
    public void handlePraiseAnimate(TCSimpleUserInfo userInfo) {
        if(mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
    }

    /**
     * Each command 4 message adds exactly one to the total, whatever count its text names, so a
     * "3个赞" message adds 1.
     */
    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if(mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
        mHeartCount ++;
        mTvLikeNum.setText(mHeartCount + "点赞");
    }

    public void handleTextMsg(TCSimpleUserInfo userInfo, String msg) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickName);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * Stretches the input dialog to the full display width and opens the keyboard with it.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = mContext.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Empty text is ignored. Text over 160 UTF-8 bytes is rejected: 53 Chinese characters (159
        // bytes) pass, while 54 (162 bytes) do not.
        if (msg.length() == 0) return;
        try {
            byte[] textMessage = msg.getBytes("utf8");
            if (textMessage.length > 160) {
                Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        // Before sending, the server is asked whether this user is muted in this room. "0" lets
        // the message through, a null or empty reply does nothing, and any other value shows the
        // muted toast.
        YHttp.create(mContext, Api.class).userForbid(number, X.user().getUid(), "0").subscribe(s -> {
            if (s == null || "".equals(s)) {

            } else {
                if ("0".equals(s)) {
                    //推送普通消息
                    TCChatEntity entity = new TCChatEntity();
                    entity.setSenderName("我:");
                    entity.setContent(msg);
                    entity.setType(0);
                    notifyMsg(entity);
                    // Uses the toggle passed with this send, not mTanmuOpen; when it is on, the
                    // text goes out as command 5, and otherwise as plain chat command 1.
                    if (tanmuOpen) {
                        if (mDanmuMgr != null) {
                            mDanmuMgr.addDanmu("", "我", msg);
                        }
                        mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new SendRoomCustomMsgCallback() {
                            @Override
                            public void onError(int errCode, String errInfo) {
                                Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                                XToastUtil.showError("发送消息失败:" + errInfo);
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
                    //正在禁言中
                    XToastUtil.showToast("你已被主播禁言，无法发送消息");
                }
            }
        });
    }

    /**
     * Errors are logged for every command, but only chat (cmd "1") also shows a toast.
     */
    private void sendRoomCustomMsg(String cmd, String msg) {
        mLiveRoom.sendRoomCustomMsg(cmd, msg, new SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.d(TAG, "sendRoomTextMsg error:");
                //聊天消息(cmd "1")已在自己的屏幕上显示为已发送
                if ("1".equals(cmd)) XToastUtil.showError("发送消息失败:" + errInfo);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "sendRoomTextMsg success:");
            }
        });
    }

    /**
     * Posting to mHandler keeps the list and adapter on the main looper, even for callers on
     * network or IM threads. Once the list holds over 1000 entries, the oldest are dropped down to
     * 900: at 1001 entries, 101 are removed and the new one makes 901.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    //1000聊天长度限制，丢弃旧得消息。
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Closes the goods popup and frees the banner slot so the queue can move on, then leaves the
     * room.
     */
    @Override
    public void onDestroy() {
        if (exploreGoodsDialog != null && exploreGoodsDialog.isShowing()) {
            exploreGoodsDialog.dismiss();
        }
        if (mBannerActive) {
            mBannerActive = false;
            TinySyncExecutor.getInstance().finish();
        }
        super.onDestroy();
        stopPlay();
    }

    /**
     * Runs on the main looper: 100 hides the follow hint, 1 closes the goods popup and 2 flushes
     * batched likes. The null checks cover messages that arrive after the views are gone.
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
                case 1:
                    if (exploreGoodsDialog != null && exploreGoodsDialog.isShowing()) {
                        exploreGoodsDialog.dismiss();
                    }
                    break;
                case 2:
                    if (praiseCount != 0) {
                        mLiveRoom.sendRoomCustomMsg(String.valueOf(4), String.format("%d个赞", praiseCount), null);
                        praiseCount = 0;
                    }
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread. A ConfirmOrderBean with goods ["Tea","Cup"] joins the names as
     * "Tea,Cup", drops the trailing comma, shows "购买了Tea,Cup" locally and sends it as command 88;
     * a null or empty list does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        if (o instanceof ConfirmOrderBean) {
            //购买成功
            List<ConfirmOrderBean.OrderGoodsDTOSBean> orderGoodsDTOS = ((ConfirmOrderBean) o).getOrderGoodsDTOS();
            StringBuilder sb = new StringBuilder();
            if (orderGoodsDTOS != null && orderGoodsDTOS.size() > 0) {
                for (int i = 0; i < orderGoodsDTOS.size(); i++) {
                    String goodsName = orderGoodsDTOS.get(i).getGoodsName();
                    sb.append(goodsName);
                    sb.append(",");
                }

                String s = sb.toString();
                s = "购买了" + s.substring(0, s.length() - 1);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("我:");
                entity.setContent(s);
                entity.setType(0);
                notifyMsg(entity);
                sendRoomCustomMsg("88", s);
            }
        }else if (o instanceof ConfirmOrderEvent){
            //点击购买时，发送通知
            sendRoomCustomMsg("87","正在购买" + ((ConfirmOrderEvent) o).getBean().getGoodsName() );
        }else if (o instanceof LiveRoomGoodsListBean.ListBean){
            //加入购物车时，发送通知
            String shoppingCarMsg = ((LiveRoomGoodsListBean.ListBean) o).getGoodsName() + "加入购物车";
            LogUtil.d(shoppingCarMsg);
            sendRoomCustomMsg("86", shoppingCarMsg);
        }
    }

    @Override
    public void onTanmuChange(boolean open) {
        // Only stores the state; incoming danmaku checks it, while own sends use the flag passed
        // with each message.
        mTanmuOpen = open;
    }
}

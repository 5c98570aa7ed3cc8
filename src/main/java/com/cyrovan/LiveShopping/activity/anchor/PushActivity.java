/*
 * Runs the anchor's side of a live-shopping broadcast. On creation it reads the title and cover
 * URL from the launching intent, starts the camera preview with default beauty settings, and asks
 * the live room to create a room; only when that succeeds does the one-second broadcast timer
 * start. Incoming room custom messages are parsed into numeric commands and routed to handlers
 * that add chat rows, update the follow and like counters, or queue sliding banners on a shared
 * executor that runs one banner at a time. Tool dialogs, the goods dialog and EventBus order
 * events send messages back out as room custom messages. Leaving goes through a confirm dialog
 * that exits the room, records the end time and fetches end-of-live statistics for a summary
 * dialog.
 */
package com.cyrovan.LiveShopping.activity.anchor;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.TCChatMsgListAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.LiveGoodsDialog;
import com.cyrovan.LiveShopping.dialog.LiveOrderDialog;
import com.cyrovan.LiveShopping.dialog.LiveSettingDialog;
import com.cyrovan.LiveShopping.dialog.LiveToolDialog;
import com.cyrovan.LiveShopping.entity.AgreementBean;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;
import com.cyrovan.LiveShopping.entity.EndLiveInfoBean;
import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;
import com.cyrovan.LiveShopping.entity.TCSimpleUserInfo;
import com.cyrovan.LiveShopping.event.ConfirmOrderEvent;
import com.cyrovan.LiveShopping.listener.OnExposureGoodsListener;
import com.cyrovan.LiveShopping.listener.OnForbiddenWordsListener;
import com.cyrovan.LiveShopping.listener.OnLiveRoomSettingListener;
import com.cyrovan.LiveShopping.listener.OnPullBlackListener;
import com.cyrovan.LiveShopping.liveroom.IMLVBLiveRoomListener;
import com.cyrovan.LiveShopping.liveroom.MLVBLiveRoom;
import com.cyrovan.LiveShopping.liveroom.bean.AnchorInfo;
import com.cyrovan.LiveShopping.liveroom.bean.AudienceInfo;
import com.cyrovan.LiveShopping.liveroom.bean.TCChatEntity;
import com.cyrovan.LiveShopping.liveroom.common.LiveRoomBeautyKit;
import com.cyrovan.LiveShopping.liveroom.common.TCDanmuMgr;
import com.cyrovan.LiveShopping.liveroom.dialog.ErrorDialogFragment;
import com.cyrovan.LiveShopping.liveroom.dialog.FinishDetailDialogFragment;
import com.cyrovan.LiveShopping.liveroom.dialog.TCInputTextMsgDialog;
import com.cyrovan.LiveShopping.liveroom.utils.TCUtils;
import com.cyrovan.LiveShopping.utils.StringUtils;
import com.cyrovan.LiveShopping.utils.queue.BaseSyncTask;
import com.cyrovan.LiveShopping.utils.queue.TinySyncExecutor;
import com.cyrovan.LiveShopping.utils.task.Task;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.TCSwipeAnimationController;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播界面
 */
@YContentView(R.layout.activity_push)
public class PushActivity extends BaseActivity implements IMLVBLiveRoomListener, TCInputTextMsgDialog.OnTextSendListener, TCInputTextMsgDialog.OnTanmuChangeListener{

	private static final String TAG = PushActivity.class.getSimpleName();
	@BindView(R.id.pusher_tx_cloud_view)
	TXCloudVideoView mTXCloudVideoView;
	@BindView(R.id.anchor_tv_broadcasting_time)
	TextView mBroadcastTime;
	@BindView(R.id.im_msg_listview)
	ListView mLvMessage;
	@BindView(R.id.beauty_panel)
	BeautyPanel mBeautyControl;
	@BindView(R.id.mBackIv)
	ImageView mBackIv;//关闭
	@BindView(R.id.mTvRoomId)
	TextView mTvRoomId;// 直播ID
	@BindView(R.id.mTvScroll)
	TextView mTvScroll;//滚动文字
	@BindView(R.id.heart_layout)
	TCHeartLayout mHeartLayout;//点赞布局控制
	@BindView(R.id.anchor_danmaku_view)
	IDanmakuView danmakuView; // 弹幕控件
	@BindView(R.id.userImage)
	QMUIRadiusImageView userImage;
	@BindView(R.id.mChatLl)
	LinearLayout mChatLl;//评论
	@BindView(R.id.roomName)
	TextView roomName;//直播标题
	@BindView(R.id.attentionNum)
	TextView attentionNum;//关注
	@BindView(R.id.likeNum)
	TextView tvLikeNum;//热度
	@BindView(R.id.watchNum)
	TextView watchNum;//不同人次

	/**
	 * Shared live-room instance, taken in initView. Its listener is this activity from
	 * startPublish until stopPublish clears it.
	 */
	protected MLVBLiveRoom mLiveRoom;
	protected TCSwipeAnimationController mTCSwipeAnimationController;
	/**
	 * Incremented once per join message (cmd 2).
	 */
	protected long mTotalMemberCount = 0;
	protected long mCurrentMemberCount = 0;
	/**
	 * Seeded from the server's likeNum by each room-data response, incremented by each like
	 * animation (cmd 6), and written to the label only by handlePraiseMsg (cmd 4).
	 */
	protected long mHeartCount = 0; // 点赞数
	/**
	 * Posts the 5 s banner hide; onDestroy removes every pending callback on it.
	 */
	protected Handler mMainHandler = new Handler(Looper.getMainLooper());

	private String mUserId;
	private String mNickName;
	/**
	 * Overwritten by each room-data response and adjusted locally by follow messages, never below
	 * zero.
	 */
	private int keepNum;//关注
	private int peopleNum;//不同人次
	private int likeNum;//热度

	/**
	 * Null until createRoom succeeds. The tool dialog is built only once, so it keeps whatever
	 * value this had at the first tool click.
	 */
	private String mRoomId;
	private String liveTitle;
	private String liveCoverUrl;
	private TCChatMsgListAdapter mChatMsgListAdapter;
	/**
	 * Backing list of the chat adapter. It is changed only inside notifyMsg's UI-thread runnable,
	 * which also trims it.
	 */
	private ArrayList<TCChatEntity> mArrayListChatEntity;
	private TCInputTextMsgDialog mInputTextMsgDialog;
	private ErrorDialogFragment mErrDlgFragment;
	private Timer mBroadcastTimer;
	private BroadcastTimerTask mBroadcastTimerTask;
	/**
	 * Seconds since the room was created. It is incremented on the timer thread and read on the UI
	 * thread, including by the end-of-live summary.
	 */
	protected long mSecond = 0;
	private TCDanmuMgr mDanmuMgr;
	/**
	 * Set by the input dialog's toggle; decides whether received danmaku messages (cmd 5) are also
	 * drawn on the danmaku view.
	 */
	private boolean mTanmuOpen = false;
	private Task mActive;
	private ArrayDeque<Task> mArrayDeque = new ArrayDeque<>();
	/**
	 * True while this screen holds the banner executor's slot. Both the hold timer and onDestroy
	 * check and clear it, so finish() is called at most once per banner.
	 */
	private boolean mBannerActive = false;

	private LiveGoodsDialog liveGoodsDialog; // 商品弹窗
	private LiveSettingDialog liveSettingDialog; // 设置弹窗
	private LiveToolDialog liveToolDialog; // 工具弹窗

	/**
	 * Wall-clock milliseconds taken at the top of initView.
	 */
	private long mStartPushPts;// 直播开始的时间
	/**
	 * Formatted when the screen opens; passed to the order dialog and to the end-of-live request.
	 */
	private String startTime;// 直播开始时间
	/**
	 * Set only by the confirm button of the exit dialog's non-details branch, just before the
	 * summary request that sends it.
	 */
	private String endTime;// 直播结束时间

	/**
	 * Volatile because the download thread writes it and the UI thread reads it when the tool
	 * dialog opens. It stays null until the download finishes, and for good if the download fails.
	 */
	private volatile Bitmap bitmap;

	/**
	 * Starts the screen with the two extras that initView reads back under the same keys.
	 */
	public static void invoke(Context context, String liveTitle, String liveCoverUrl) {
		Intent intent = new Intent(context, PushActivity.class);
		intent.putExtra("liveTitle", liveTitle);
		intent.putExtra("liveCoverUrl", liveCoverUrl);
		context.startActivity(intent);
	}

	/**
	 * Order matters: the start timestamps come first, the live room and self profile must exist
	 * before startPublish, and the chat adapter and swipe controller are built right after it.
	 */
	@Override
	protected void initView() {
		mStartPushPts = System.currentTimeMillis();
		startTime = XDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); // 点亮屏幕
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
		ImmersionBar.with(this).init();
		liveTitle = getIntent().getStringExtra("liveTitle");
		liveCoverUrl = getIntent().getStringExtra("liveCoverUrl");
		// The cover is fetched on a plain thread because Android forbids network calls on the main
		// thread. A null or malformed URL throws MalformedURLException, which is an IOException,
		// so it only leaves bitmap null.
		new Thread(new Runnable(){
			@Override
			public void run() {
				// 下载封面图
				URL url = null;
				try {
					url = new URL(liveCoverUrl);
					InputStream in = url.openStream();
					// The finally block closes the stream even if decoding throws.
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}).start();
		// Assumes the stored user info is a UserInfoEntity.
		UserInfoEntity userEntity = (UserInfoEntity) X.user().getUserInfo();
		mUserId = userEntity.getUid();
		mNickName = userEntity.getName();
		X.image().loadCenterImage(userImage,liveCoverUrl);
		roomName.setText(liveTitle);
		mArrayListChatEntity = new ArrayList<>();
		mErrDlgFragment = new ErrorDialogFragment();
		mLiveRoom = MLVBLiveRoom.sharedInstance(this);
		// Falls back to the uid as the display name. This happens before setSelfProfile, so
		// outgoing room messages always carry a name.
		if (TextUtils.isEmpty(mNickName)) {
			mNickName = mUserId;
		}
		mLiveRoom.setSelfProfile(mNickName, userEntity.getImgPath());
		startPublish(); // 开始推流
		RelativeLayout layAnimationRoot = findViewById(R.id.mPushingRl);  // 左滑手势的视图
		mTCSwipeAnimationController = new TCSwipeAnimationController(this); // 左滑手势
		mTCSwipeAnimationController.setAnimationView(layAnimationRoot);
		mInputTextMsgDialog = new TCInputTextMsgDialog(mContext, R.style.InputDialog); // 发送消息相关
		mInputTextMsgDialog.setmOnTextSendListener(this);
		mInputTextMsgDialog.setmOnTanmuChangeListener(this);
		mChatMsgListAdapter = new TCChatMsgListAdapter(mContext, mLvMessage, mArrayListChatEntity);//聊天消息列表
		mLvMessage.setAdapter(mChatMsgListAdapter);
		mDanmuMgr = new TCDanmuMgr(this);//弹幕相关
		mDanmuMgr.setDanmakuView(danmakuView);
		// Shows zero until the first timer tick, one second after the room is created.
		mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
	}

	/**
	 * Starts two independent requests. One shows agreement type "2", with HTML tags stripped, as
	 * an announcement chat row. The other loads the follow, viewer and like counters.
	 */
	@Override
	protected void initData() {
		// 获取公告
		YHttp.create(mContext, Api.class).userAgreement("2").subscribe((AgreementBean bean) -> {
			String content = StringUtils.delHTMLTag(bean.getContent());
			TCChatEntity entity = new TCChatEntity();
			entity.setSenderName("公告:");
			entity.setContent(content);
			entity.setType(0);
			notifyMsg(entity);
		});
		// 获取房间数据
		YHttp.create(mContext, Api.class).roomIn(mUserId).subscribe((Map<String, Integer> bean) -> {
			Log.i("test",bean.toString());
			keepNum = bean.get("keepNum");
			peopleNum = bean.get("peopleNum");
			likeNum = bean.get("likeNum");
			// Replaces any likes counted locally so far with the server's count.
			mHeartCount = likeNum;
			attentionNum.setText(keepNum+"关注");
			tvLikeNum.setText("热度"+likeNum);
			watchNum.setText("观看"+peopleNum);
		});
	}

	/**
	 * The tool, goods and settings dialogs are created once and reused. The tool and goods
	 * listeners are set again on every click, and each forwards its code and text as a room custom
	 * message.
	 */
	@OnClick({R.id.mBackIv, R.id.mChatLl, R.id.mToolLl, R.id.mGoodsManagementIv
			, R.id.mOrderLl,R.id.mSettingLl,R.id.mBeautyLl})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mBackIv:
				showExitInfoDialog("当前正在直播，是否退出直播？", false);
				break;
			case R.id.mChatLl: // 弹出聊天框
				showInputMsgDialog();
				break;
			case R.id.mToolLl: // 工具
				if (liveToolDialog == null) {
					liveToolDialog = new LiveToolDialog(mContext, mRoomId, mNickName, liveTitle,liveCoverUrl);
				}
				// Passed again on every open, so the image appears once the background download
				// has finished.
				liveToolDialog.setBitmap(bitmap);
				liveToolDialog.show();
				liveToolDialog.setForbiddenWordsListener(new OnForbiddenWordsListener() {
					@Override
					public void forbiddenSuccess(int code, String text) {
						sendRoomCustomMsg(code+"", text);
					}
				});
				liveToolDialog.setPullBlackListener(new OnPullBlackListener() {
					@Override
					public void pullBlackSuccess(int code, String text) {
						sendRoomCustomMsg(code+"", text);
					}
				});
				break;
			case R.id.mGoodsManagementIv: // 商品管理
				if (liveGoodsDialog == null) {
					liveGoodsDialog = new LiveGoodsDialog(mContext);
				}
				liveGoodsDialog.show();
				liveGoodsDialog.setOnExposureGoodsListener(new OnExposureGoodsListener() {
					@Override
					public void exposureGoods(int code, String text) {
						sendRoomCustomMsg(code+"", text);
					}
				});
				break;
			case R.id.mOrderLl: // 订单
				// A fresh order dialog is built on each click, scoped by the broadcast's
				// startTime.
				new LiveOrderDialog(mContext,startTime).show();
				break;
			case R.id.mSettingLl:// 设置
				if (liveSettingDialog == null) {
					liveSettingDialog = new LiveSettingDialog(mContext, new OnLiveRoomSettingListener() {
						@Override
						public void onCameraChange(int cameraId) {
							mLiveRoom.switchCamera();
						}

						@Override
						public void onMicrophoneChange(boolean isOn) {
							// Mutes or restores the microphone by setting the mixing volume to 0
							// or 100.
							mLiveRoom.setMicVolumeOnMixing(isOn ? 100 : 0);
						}
					});
				}
				liveSettingDialog.show();
				break;
			case R.id.mBeautyLl:// 美颜
				// isShown() is also false when an ancestor is hidden, in which case this click
				// makes the panel visible.
				if (mBeautyControl.isShown()) {
					mBeautyControl.setVisibility(View.GONE);
				} else {
					mBeautyControl.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		showExitInfoDialog("当前正在直播，是否退出直播？", false);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Removing all handler callbacks also drops a pending banner hide. The mBannerActive check
	 * below therefore releases the executor itself, or later banners would never run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
		stopPublish();
		long elapsed = (System.currentTimeMillis() - mStartPushPts) / 1000;
		if (mMainHandler != null) {
			mMainHandler.removeCallbacksAndMessages(null);
		}
		if (mBannerActive) {
			mBannerActive = false;
			TinySyncExecutor.getInstance().finish();
		}
	}

	/**
	 * Starts the preview before creating the room and applies the defaults of a fresh
	 * BeautyParams. It then sends title and cover as JSON, for example
	 * {"title":"Sale","frontcover":"cover.jpg"}, falling back to the bare title if JSON building
	 * throws.
	 */
	protected void startPublish() {
		mTXCloudVideoView.setVisibility(View.VISIBLE);
		mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
		BeautyParams param = new BeautyParams();
		mLiveRoom.getBeautyManager().setBeautyStyle(param.mBeautyStyle);
		mLiveRoom.getBeautyManager().setBeautyLevel(param.mBeautyLevel);
		mLiveRoom.getBeautyManager().setWhitenessLevel(param.mWhiteLevel);
		mLiveRoom.getBeautyManager().setRuddyLevel(param.mRuddyLevel);
		mLiveRoom.getBeautyManager().setFaceSlimLevel(param.mFaceSlimLevel);
		mLiveRoom.getBeautyManager().setEyeScaleLevel(param.mBigEyeLevel);

		LiveRoomBeautyKit liveRoomBeautyKit = new LiveRoomBeautyKit(mLiveRoom);
		mBeautyControl.setProxy(liveRoomBeautyKit);
		// Registered before createRoom so that room messages and errors reach this activity from
		// the start.
		mLiveRoom.setListener(this);
		mLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.mipmap.pause_publish));

		String selfPushUrl = liveTitle;
		try {
			JSONObject roomInfoJson = new JSONObject();
			roomInfoJson.put("title", liveTitle);
			roomInfoJson.put("frontcover", liveCoverUrl);
			selfPushUrl = roomInfoJson.toString();
		} catch (JSONException err) {
			selfPushUrl = liveTitle;
		}
		UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
		mLiveRoom.createRoom(userInfoEntity.getNum(), selfPushUrl, new CreateRoomCallback() {
			@Override
			public void onSuccess(String roomId) {
				Log.w(TAG, "创建直播间" + roomId + "成功");
				mRoomId = roomId;
				mTvRoomId.setText("ID:" + mRoomId);
				onCreateRoomSuccess();
			}

			@Override
			public void onError(int errCode, String errInfo) {
				// Any creation error stops the timer and publishing and shows the blocking error
				// dialog.
				Log.w(TAG, "创建直播间错误, code=" + errCode + ",error=" + errInfo);
				showErrorAndQuit(errCode, "创建直播房间失败,Error:" + errInfo);
			}
		});
	}

	protected void onCreateRoomSuccess() {
		startTimer();
	}

	/**
	 * exitRoom completes asynchronously and only logs its result. The listener is cleared at once,
	 * so no room callbacks reach this screen after exit is requested.
	 */
	protected void stopPublish() {
		// 退出房间
		mLiveRoom.exitRoom(new ExitRoomCallback() {
			@Override
			public void onSuccess() {
				Log.i(TAG, "exitRoom Success");
			}

			@Override
			public void onError(int errCode, String errInfo) {
				Log.e(TAG, "exitRoom failed, errorCode = " + errCode + " errMessage = " + errInfo);
			}
		});
		mLiveRoom.setListener(null);
	}

	@Override
	public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userIcon, String message) {
		TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, userIcon);
		handleTextMsg(userInfo, message);
	}

	@Override
	public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String message) {
		TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, userAvatar); // 发送信息用户
		int cmdValue;
		try {
			cmdValue = Integer.parseInt(cmd);
		} catch (NumberFormatException e) {
			Log.w(TAG, "onRecvRoomCustomMsg unknown cmd: " + cmd);
			return;
		}
		switch (cmdValue) {
			// All of these codes are shown as ordinary chat rows.
			case 1:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 98:
			case 99:
				handleTextMsg(userInfo, message);
				break;
			case 2:
				handleMemberJoinMsg(userInfo);
				break;
			case 3:
				handleMemberQuitMsg(userInfo);
				break;
			case 4:
				handlePraiseMsg(userInfo,message);
				break;
			case 5:
				handleDanmuMsg(userInfo, message);
				break;
			case 6:
				handlePraiseAnimate(userInfo);// 点赞动画
				break;
			case 86:
			case 87:
				// The numeric cmd is passed on so the handler can choose the banner label.
				handleConfirmOrderMsg(userInfo, message, cmdValue);
				break;
			case 88:
				handleBuyMsg(userInfo, message);
				break;
			case 95:
			case 96:
				handleFollowMsg(userInfo, message, cmdValue);
				break;
			default:
				break;
		}
	}


	@Override
	public void onRoomDestroy(String roomId) {
		TXLog.w(TAG, "room closed");
		showErrorAndQuit(0, "房间已解散");
	}

	@Override
	public void onError(int errCode, String errInfo, Bundle extraInfo) {
		// Code -7 shows the kick-out notice instead of the error dialog. Every other error stops
		// the timer and publishing.
		if (errCode == -7) { // 被踢下线
			TCUtils.showKickOut(this);
		} else {
			showErrorAndQuit(errCode, errInfo);
		}
	}

	@Override
	public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
	}

	@Override
	public void onDebugLog(String info) {
		Log.d(TAG, info);
	}

	@Override
	public void onAnchorEnter(AnchorInfo anchorInfo) {

	}

	@Override
	public void onAnchorExit(AnchorInfo anchorInfo) {

	}

	@Override
	public void onRequestRoomPK(AnchorInfo anchorInfo) {

	}

	@Override
	public void onQuitRoomPK(AnchorInfo anchorInfo) {

	}

	@Override
	public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

	}

	@Override
	public void onKickoutJoinAnchor() {
	}

	@Override
	public void onAudienceEnter(AudienceInfo audienceInfo) {

	}

	@Override
	public void onAudienceExit(AudienceInfo audienceInfo) {

	}

	/**
	 * Slides mTvScroll in from one own-width to the left over 2 s, decelerating. The text is
	 * filled in when the animation starts.
	 */
	private void startAnim(String text){
		// A banner whose turn comes after the screen is gone would never end, so it hands the
		// queue on at once.
		if (isDestroyed()) {
			TinySyncExecutor.getInstance().finish();
			return;
		}
		mBannerActive = true;
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				-1f, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration(2000);//设置动画持续时间
		translateAnimation.setFillAfter(false);//动画执行完后是否停留在执行完的状态
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Visibility and text are set here, not before startAnimation, so the banner
				// appears only once its slide begins.
				mTvScroll.setVisibility(View.VISIBLE);
				mTvScroll.setText(text);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mMainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Apart from the releases for a destroyed screen, this is the only finish()
						// call in the class, so each queued banner holds the executor for the 2 s
						// slide plus this 5 s hold, about 7 s. A banner whose animation never ends
						// never reaches this call.
						if (mBannerActive) {
							mBannerActive = false;
							TinySyncExecutor.getInstance().finish();
						}
						// The banner is hidden even when onDestroy has already released the
						// executor.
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

	// 加入购物车、正在购买
	private void handleConfirmOrderMsg(TCSimpleUserInfo userInfo,String message,int cmd) {
		String userName = userInfo.nickName;
		userName = userName.length() > 1 ? userName.substring(0, 1) + "***" : userName;
		String tempName = userName + " " + (cmd == 86 ? "加入购物车" : (cmd == 87 ? "正在购买" : ""));
		BaseSyncTask baseSyncTask = new BaseSyncTask() {
			@Override
			public void doTask() {
				startAnim(tempName);
			}
		};
		// The banner waits its turn on the shared executor, and doTask starts the slide once the
		// previous banner has released it.
		TinySyncExecutor.getInstance().enqueue(baseSyncTask);
	}

	//关注
	protected void handleFollowMsg(TCSimpleUserInfo userInfo,String message,int cmd) {
		if (cmd == 95) { // 取消关注
			if (keepNum <= 0) {
				keepNum = 0;
			} else {
				keepNum--;
			}
		} else if (cmd == 96) {
			TCChatEntity entity = new TCChatEntity();
			entity.setSenderName(userInfo.nickName);
			entity.setContent(message);
			entity.setType(0);
			notifyMsg(entity);
			keepNum++;
		}
		attentionNum.setText(keepNum+"关注");
	}

	// 购买消息
	private void handleBuyMsg(TCSimpleUserInfo userInfo,String message) {
		TCChatEntity entity = new TCChatEntity();
		entity.setSenderName(userInfo.nickName);
		entity.setContent(message);
		entity.setType(0);
		notifyMsg(entity);
	}

	/**
	 * 文本消息
	 *
	 * @param userInfo
	 * @param message
	 */
	protected void handleTextMsg(TCSimpleUserInfo userInfo, String message) {
		TCChatEntity entity = new TCChatEntity();
		entity.setSenderName(userInfo.nickName);
		entity.setContent(message);
		entity.setType(0);
		notifyMsg(entity);
	}

	/**
	 * 成员加入
	 *
	 * @param userInfo
	 */
	protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
		YHttp.create(mContext, Api.class).roomIn(mUserId).subscribe((Map<String, Integer> bean) -> {
			Log.i("test",bean.toString());
			keepNum = bean.get("keepNum");
			peopleNum = bean.get("peopleNum");
			likeNum = bean.get("likeNum");
			mHeartCount = likeNum;
			attentionNum.setText(keepNum+"关注");
			tvLikeNum.setText("热度"+likeNum);
			watchNum.setText("观看"+peopleNum);
		});

		mTotalMemberCount++;
		String userName = userInfo.nickName;
		userName = userName.length() > 3 ? userName.substring(0, 3) + "***" : userName;
		String finalUserName = userName + "加入直播";
		BaseSyncTask baseSyncTask = new BaseSyncTask() {
			@Override
			public void doTask() {
				startAnim(finalUserName);
			}
		};
		TinySyncExecutor.getInstance().enqueue(baseSyncTask);
	}

	protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {

	}

	// 点赞动画
	public void handlePraiseAnimate(TCSimpleUserInfo userInfo) {
		if (mHeartLayout != null) mHeartLayout.addFavor();
		mHeartLayout.addFavor();
		mHeartCount++;
	}

	/**
	 * 点赞数改变
	 *
	 * @param userInfo
	 */
	protected void handlePraiseMsg(TCSimpleUserInfo userInfo,String message) {
		tvLikeNum.setText("热度"+mHeartCount);
	}

	//弹幕
	protected void handleDanmuMsg(TCSimpleUserInfo userInfo, String message) {
		TCChatEntity entity = new TCChatEntity();
		entity.setSenderName(userInfo.nickName);
		entity.setContent(message);
		entity.setType(0);
		notifyMsg(entity);
		if (mDanmuMgr != null && mTanmuOpen) mDanmuMgr.addDanmu(userInfo.avatar, userInfo.nickName, message);
	}

	/**
	 * Stretches the input dialog to the full display width and asks for the soft keyboard to be
	 * shown when it opens.
	 */
	public void showInputMsgDialog() {
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
		lp.width = display.getWidth(); //设置宽度
		mInputTextMsgDialog.getWindow().setAttributes(lp);
		mInputTextMsgDialog.setCancelable(true);
		Window window = mInputTextMsgDialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mInputTextMsgDialog.show();
	}

	@Override
	public void onTextSend(String msg, boolean tanmuOpen) {
		if (msg.length() == 0) return;
		try {
			int length = msg.getBytes("utf8").length;
			if (length > 160) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		TCChatEntity entity = new TCChatEntity();
		entity.setSenderName("我:");
		entity.setContent(msg);
		entity.setType(0);
		notifyMsg(entity);
		if (tanmuOpen) {
			// The local danmaku uses the dialog's tanmuOpen argument rather than mTanmuOpen.
			if (mDanmuMgr != null) mDanmuMgr.addDanmu("", "我", msg);
			mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new SendRoomCustomMsgCallback() {
				@Override
				public void onError(int errCode, String errInfo) {
					Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
					Toast.makeText(mContext, "发送消息失败:" + errInfo, Toast.LENGTH_LONG).show();
				}

				@Override
				public void onSuccess() {
					Log.d(TAG, "sendRoomDanmuMsg success");
				}
			});
		} else {
			sendRoomCustomMsg("1", msg);
		}
	}

	@Override
	public void onTanmuChange(boolean isOpen) {
		mTanmuOpen = isOpen;
	}

	/**
	 * A send that is not awaited, used for chat, order codes 86, 87 and 88, and the codes
	 * forwarded from the tool and goods dialogs. Results are only logged, apart from the chat
	 * toast.
	 */
	private void sendRoomCustomMsg(String cmd, String message) {
		mLiveRoom.sendRoomCustomMsg(cmd, message, new SendRoomCustomMsgCallback() {
			@Override
			public void onError(int errCode, String errInfo) {
				Log.d(TAG, "sendRoomTextMsg error:");
				// Chat (cmd "1") is already shown on this screen as sent.
				if ("1".equals(cmd)) Toast.makeText(mContext, "发送消息失败:" + errInfo, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess() {
				Log.d(TAG, "sendRoomTextMsg success:");
			}
		});
	}

	/**
	 * 显示消息列表
	 */
	private void notifyMsg(final TCChatEntity entity) {
		// Posted to the UI thread because room and network callbacks may come from other threads.
		// Once the list holds more than 1000 rows, the oldest are removed down to 900 before
		// adding. At 1001 rows, 101 are removed and the new row makes 901.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mArrayListChatEntity.size() > 1000) {
					while (mArrayListChatEntity.size() > 900) {
						mArrayListChatEntity.remove(0);
					}
				}
				mArrayListChatEntity.add(entity);
				mChatMsgListAdapter.notifyDataSetChanged();
			}
		});
	}

	// 直播结束数据
	protected void showPublishFinishDetailsDialog() {
		Api api = YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class);
		api.endLive(X.user().getUid(), endTime, startTime).subscribe((EndLiveInfoBean bean) -> {
			int keepNum = bean.getKeepNum();
			int likeNum = bean.getLikeNum();
			int orderNum = bean.getOrderNum();
			int shareNum = bean.getShareNum();
			FinishDetailDialogFragment finishDetailDialogFragment = new FinishDetailDialogFragment(); // 直播结束后
			Bundle args = new Bundle();
			args.putString("time", TCUtils.formattedTime(mSecond));
			args.putString("likeNum", likeNum + "");
			args.putString("keepNum", keepNum + "");
			args.putString("shareNum", shareNum + "");
			args.putString("orderNum", orderNum + "");
			finishDetailDialogFragment.setArguments(args);
			finishDetailDialogFragment.setCancelable(false);
			if (!finishDetailDialogFragment.isAdded()) finishDetailDialogFragment.show(getFragmentManager(), "");
			else finishDetailDialogFragment.dismiss();
		});
	}

	/**
	 * 错误信息和退出提示
	 */
	public void showExitInfoDialog(String title, Boolean showDetailsOnly) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(true);
		dialog.setTitle(title);
		if (!showDetailsOnly) {
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					stopPublish();
					endTime = XDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
					showPublishFinishDetailsDialog();
				}
			});

			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

		} else {
			stopPublish();
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					showPublishFinishDetailsDialog();
				}
			});
		}
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 退出直播
	 *
	 * @param errCode
	 * @param errInfo
	 */
	protected void showErrorAndQuit(int errCode, String errInfo) {
		stopTimer();
		stopPublish();
		if (!mErrDlgFragment.isAdded() && !isFinishing()) {
			Bundle args = new Bundle();
			args.putInt("errorCode", errCode);
			args.putString("errorMsg", errInfo);
			mErrDlgFragment.setArguments(args);
			mErrDlgFragment.setCancelable(false);
			FragmentTransaction transactionMain = getFragmentManager().beginTransaction();
			transactionMain.add(mErrDlgFragment, "loading");
			transactionMain.commitAllowingStateLoss();
		}
	}

	// 更新直播时长
	protected void onBroadcasterTimeUpdate(long second) {
		if (!mTCSwipeAnimationController.isMoving()) {
			mBroadcastTime.setText("" + TCUtils.formattedTime(second));
		}

	}

	/**
	 * A daemon timer with its first tick after 1 s and one every second after that. The null check
	 * keeps a repeated success from starting a second timer.
	 */
	private void startTimer() {
		if (mBroadcastTimer == null) {
			mBroadcastTimer = new Timer(true);
			mBroadcastTimerTask = new PushActivity.BroadcastTimerTask();
			mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
		}
	}

	/**
	 * The fields are left set, so a later startTimer does nothing once the timer is stopped.
	 */
	private void stopTimer() {
		if (mBroadcastTimer != null) {
			mBroadcastTimerTask.cancel();
			mBroadcastTimer.cancel();
		}
	}

	/**
	 * Counts on the timer thread and posts the label update to the UI thread.
	 */
	private class BroadcastTimerTask extends TimerTask {
		@Override
		public void run() {
			mSecond++;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onBroadcasterTimeUpdate(mSecond);
				}
			});
		}
	}

	/**
	 * Handles three payloads on the main thread. ConfirmOrderBean goods are joined with commas,
	 * shown locally and sent as cmd 88. ConfirmOrderEvent is only sent, as cmd 87. A goods list
	 * item is shown and sent as cmd 86.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Object object) {
		if (object instanceof ConfirmOrderBean) {
			List<ConfirmOrderBean.OrderGoodsDTOSBean> orderGoodsDTOS = ((ConfirmOrderBean) object).getOrderGoodsDTOS();
			StringBuilder goodsNames = new StringBuilder();
			// A null or empty goods list sends and shows nothing.
			if (orderGoodsDTOS != null && orderGoodsDTOS.size() > 0) {
				for (int i = 0; i < orderGoodsDTOS.size(); i++) {
					goodsNames.append(orderGoodsDTOS.get(i).getGoodsName());
					goodsNames.append(",");
				}
				// Drops the trailing comma, so ["Tea","Cup"] gives "Tea,Cup".
				String substring = goodsNames.toString().substring(0, goodsNames.length() - 1);
				String message = "购买了" + substring;
				TCChatEntity entity = new TCChatEntity(); // 发送人
				entity.setSenderName("我:");
				entity.setContent(message);
				entity.setType(0);
				notifyMsg(entity);
				sendRoomCustomMsg("88",message);
			}
		} else if (object instanceof ConfirmOrderEvent) {
			sendRoomCustomMsg("87","正在购买" + ((ConfirmOrderEvent) object).getBean().getGoodsName());
		} else if ((object instanceof LiveRoomGoodsListBean.ListBean)) {
			String message = ((LiveRoomGoodsListBean.ListBean) object).getGoodsName()+" 被加入购物车";
			TCChatEntity entity = new TCChatEntity(); // 发送人
			entity.setSenderName("我:");
			entity.setContent(message);
			entity.setType(0);
			notifyMsg(entity);
			sendRoomCustomMsg("86",message);
		}
	}
}

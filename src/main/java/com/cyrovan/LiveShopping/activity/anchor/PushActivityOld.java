/*
 * Runs the anchor's live-broadcast screen: a camera preview, a chat list with a text input, and
 * buttons for goods, beauty settings and leaving. initView reads the title from the Intent and
 * configures a TXLivePusher. It then builds the chat list and asks the shared MLVBLiveRoom to
 * create a room from the user's getNum value and the title, and starts the local preview through
 * that room. A sent message is added to the local list first and then sent to the room. onDestroy
 * stops the pusher and exits the room.
 */
package com.cyrovan.LiveShopping.activity.anchor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.TCChatMsgListAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.LiveBeautyDialog;
import com.cyrovan.LiveShopping.dialog.LiveGoodsDialog;
import com.cyrovan.LiveShopping.liveroom.IMLVBLiveRoomListener;
import com.cyrovan.LiveShopping.liveroom.MLVBLiveRoom;
import com.cyrovan.LiveShopping.liveroom.bean.TCChatEntity;
import com.cyrovan.LiveShopping.liveroom.dialog.TCInputTextMsgDialog;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

@YContentView(R.layout.activity_push)
public class PushActivityOld extends BaseActivity {
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mChatLl)
    LinearLayout mChatLl;


    //聊天列表控件
    @BindView(R.id.im_msg_listview)
    ListView mLvMessage;
    //聊天信息适配器
    private TCChatMsgListAdapter mChatMsgListAdapter;
    //聊天列表
    private ArrayList<TCChatEntity> mArrayListChatEntity;

    /**
     * Created once in initView and reused on every showInputMsgDialog call.
     */
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private TXLivePusher mLivePusher;
    /**
     * Obtained through sharedInstance rather than constructed here. It carries room creation, the
     * preview, message sending and the exit in onDestroy.
     */
    protected MLVBLiveRoom mLiveRoom;


    /**
     * Bound to the main looper, so notifyMsg changes the list and calls notifyDataSetChanged on
     * the UI thread even when it is called from a callback thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     *
     * @param context
     * @param liveTitle 直播标题
     * @param pushUrl 推流地址
     */
    public static void invoke(Context context, String liveTitle,String pushUrl) {
        Intent intent = new Intent(context, PushActivityOld.class);
        intent.putExtra("pushUrl", pushUrl);
        intent.putExtra("liveTitle", liveTitle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {


        String pushUrl = getIntent().getStringExtra("pushUrl"); //获取推流地址
        String liveTitle = getIntent().getStringExtra("liveTitle"); //获取直播标题
        UserInfoEntity userInfo = X.user().getUserInfo();

        // mLivePusher is only configured here and stopped in onDestroy. The preview below is
        // started through mLiveRoom, which onDestroy leaves.
        initPush();

        //初始化列表
        mArrayListChatEntity = new ArrayList<>();
        // The adapter holds this same list object, so notifyMsg edits it in place and then only
        // needs notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);

        // Must exist before initListener runs, because initListener registers the send listener on
        // it.
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);

        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        // onSuccess ignores the room id; only a failure is reported, as an error toast.
        mLiveRoom.createRoom(userInfo.getNum(), liveTitle, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                XToastUtil.showError("创建房间失败:" + errInfo);
            }

            @Override
            public void onSuccess(final String roomID) {
            }
        });

        // The preview is requested right after createRoom is called, not from its onSuccess
        // callback.
        mLiveRoom.startLocalPreview(true, mTXCloudVideoView);

    }

    private void initPush() {

        // Only touch focus is set; every other push setting keeps TXLivePushConfig's defaults.
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setTouchFocus(true);  //允许手动点击聚焦
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
    }

    @Override
    protected void initListener() {
        //发送弹幕
        mInputTextMsgDialog.setmOnTextSendListener(new TCInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tanmuOpen) {
                // Empty text is dropped. The limit counts UTF-8 bytes, not characters: 54 CJK
                // characters at 3 bytes each make 162 bytes and are rejected, while 160 ASCII
                // characters pass.
                if (msg.length() == 0) return;
                try {
                    int length = msg.getBytes("utf8").length;
                    if (length > 160) {
                        Toast.makeText(PushActivityOld.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    // If the encoding lookup fails, the exception is only printed and the message
                    // is dropped.
                    e.printStackTrace();
                    return;
                }

                //组装消息
                TCChatEntity entity = new TCChatEntity();
                // The entity is shown locally before the send, so a failed send leaves it in the
                // list and only adds an error toast.
                entity.setSenderName("我:");
                entity.setContent(msg);
                entity.setType(0);

                //在自己的屏幕上显示信息
                notifyMsg(entity);


                //发送弹幕消息
                mLiveRoom.sendRoomTextMsg(msg, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        LogUtil.d("sendRoomTextMsg error:" + errCode + " " + errInfo);
                        XToastUtil.showError("发送消息失败:" + errInfo);

                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.d("sendRoomTextMsg success:");

                    }
                });

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePusher != null) {
            mLivePusher.stopPusher();   //停止直播
            mLivePusher.stopCameraPreview(true);    //停止直播摄像头捕捉
        }
        // The preview was started through the room: leaving the room stops it and the camera.
        if (mLiveRoom != null) {
            // exitRoom results are only logged.
            mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    LogUtil.d("exitRoom error:" + errCode + " " + errInfo);
                }

                @Override
                public void onSuccess() {
                    LogUtil.d("exitRoom success:");
                }
            });
        }
    }

    @OnClick({R.id.mBackIv, R.id.mChatLl, R.id.mGoodsManagementIv, R.id.mBeautyLl, R.id.mRefreshIv, R.id.mSwitchCameraIv, R.id.mMusicIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackIv:
                // Opens the end-of-live screen, then finish closes this one, which leads to
                // onDestroy and the room exit.
                toNextActivity(AnchorEndLiveActivity.class);
                finish();
                break;
            case R.id.mChatLl: //点击聊天文字，显示聊天输入框
                showInputMsgDialog();
                break;
            case R.id.mGoodsManagementIv: //商品管理
                LiveGoodsDialog goodsDialog = new LiveGoodsDialog(mContext);
                // The listener only shows again the dialog that reported the click.
                goodsDialog.setDialogOnListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.show();
                    }
                });
                goodsDialog.show();
                break;
            case R.id.mBeautyLl: //美颜设置
                LiveBeautyDialog liveBeautyDialog = new LiveBeautyDialog(mContext);
                liveBeautyDialog.show();
                break;
            case R.id.mRefreshIv:
                break;
            case R.id.mSwitchCameraIv: //切换摄像头
                break;
            case R.id.mMusicIv: //音乐设置
                break;
        }
    }


    /**
     * 显示输入文本框
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Before each show, the dialog width is set to the full display width in pixels.
        lp.width = display.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open when the dialog appears.
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    /**
     * 显示消息，列表超过1000条时裁剪到900条
     *
     * @param entity 指定的消息内容
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trimming starts only above 1000 entries and then removes from the front down to
                // 900, so the oldest messages go first. For example, at 1001 entries 101 are
                // removed, and the new message makes 901.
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
}

/*
 * Runs one live room at a time for the current user, either as anchor or as audience. mRoomId is
 * the shared state. It is claimed at the start of createRoom or enterRoom and cleared by exitRoom
 * or a rollback. Every asynchronous step rechecks it, so late results from an old room are
 * dropped. Name and avatar come from login or setSelfProfile and are sent with join and send, so
 * set them before creating or entering a room.
 */
package com.cyrovan.LiveShopping.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.constants.ERROR_CODE;
import com.cyrovan.LiveShopping.entity.LivePushBean;
import com.cyrovan.LiveShopping.liveroom.bean.AnchorInfo;
import com.cyrovan.LiveShopping.liveroom.bean.AudienceInfo;
import com.cyrovan.LiveShopping.liveroom.bean.MLVBCommonDef;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播间: 推流/播放走 TXLivePusher/TXLivePlayer, 房间的创建与进出走后台的房间接口(Api),
 * 房间消息走后台的消息中转 im/...(协议见 backend.LiveRoutes): 发送按顺序在一个后台线程 POST,
 * 接收在另一个后台线程轮询 im/poll, 所有回调都在主线程.
 */
public class MLVBLiveRoom {

    /**
     * These negative codes share the onError slot with HTTP status codes and relay envelope codes,
     * which errorCode passes through unchanged.
     */
    public static final int ERR_NOT_IN_ROOM = -1001; // 不在房间中
    public static final int ERR_IN_ROOM = -1002; // 已在房间中
    public static final int ERR_PUSH = -1003; // 推流失败
    public static final int ERR_PLAY = -1004; // 播放失败
    public static final int ERR_IM = -1005; // 消息服务不可用

    /**
     * Long-poll wait sent to im/poll. The read timeout below adds 15000 ms, giving 17000 ms, so a
     * held poll ends before the socket times out.
     */
    private static final int POLL_WAIT_MS = 2000;
    /**
     * Limit on consecutive poll failures; a success resets the count.
     */
    private static final int POLL_MAX_FAILURES = 10;

    private static MLVBLiveRoom sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so relay calls run one at a time in submission order; this is what puts the
     * leave queued in exitRoom after messages sent earlier.
     */
    private final ExecutorService mSender = Executors.newSingleThreadExecutor();
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(POLL_WAIT_MS + 15000, TimeUnit.MILLISECONDS)
            .build();
    /**
     * One pusher and one player for the life of the singleton, reused across rooms.
     */
    private final TXLivePusher mPusher;
    private final TXLivePlayer mPlayer;

    private IMLVBLiveRoomListener mListener;
    /**
     * Sent with join and send requests; call drops any null value from the form.
     */
    private String mSelfName;
    private String mSelfAvatar;
    /**
     * Volatile because the sender and poll threads read it. The current room id also acts as the
     * check that each asynchronous step still belongs to the active room.
     */
    private volatile String mRoomId; // 当前房间, null 不在房间
    /**
     * exitRoom reads this to choose which side to tear down.
     */
    private boolean mIsAnchor;
    /**
     * The thread currently allowed to poll. Each poll loop runs only while this still points to
     * itself, so setting it to null or to a new thread stops the old loop.
     */
    private volatile Thread mPollThread;
    private volatile Call mPollCall;

    private interface Failure {
        void onError(int errCode, String errInfo);
    }

    private interface RelayResult {
        void onSuccess(JsonElement data);
    }

    /**
     * An IOException subtype, so relay and the poll loop handle it like a network failure while it
     * keeps the HTTP or envelope code.
     */
    private static class RelayException extends IOException {
        final int code;

        RelayException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private MLVBLiveRoom(Context context) {
        mPusher = new TXLivePusher(context);
        mPlayer = new TXLivePlayer(context);
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            // The application context keeps the singleton from holding an Activity.
            sInstance = new MLVBLiveRoom(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    /**
     * 设置自己在房间消息中的昵称和头像
     */
    public void setSelfProfile(String userName, String avatarURL) {
        mSelfName = userName;
        mSelfAvatar = avatarURL;
    }

    /**
     * 登录消息服务(检查用户), 并设置昵称和头像; 房间里用的是当前登录用户的 id
     */
    public void login(final String userId, final String userName, final String userAvatar, final IMLVBLiveRoomListener.LoginCallback callback) {
        // Name and avatar are stored only after the relay accepts the login; on failure the
        // previous values stay.
        relay("login", new String[]{"userId", userId, "userName", userName, "userAvatar", userAvatar}, data -> {
            mSelfName = userName;
            mSelfAvatar = userAvatar;
            callback.onSuccess();
        }, callback::onError);
    }

    // ---------------- 推流端 ----------------

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // switchCamera takes no side, so it is called only when the current side differs from the
        // one requested.
        if (frontCamera != mPusher.isFrontCamera()) {
            mPusher.switchCamera();
        }
        mPusher.startCameraPreview(view);
    }

    public void switchCamera() {
        mPusher.switchCamera();
    }

    /**
     * 麦克风音量 0-100, 0 为静音
     */
    public void setMicVolumeOnMixing(int volume) {
        // Clamps the volume, so 150 becomes 100 and -5 becomes 0.
        mPusher.setMicVolume(Math.max(0, Math.min(100, volume)));
    }

    public TXBeautyManager getBeautyManager() {
        return mPusher.getBeautyManager();
    }

    /**
     * 暂停推流时推出的画面
     */
    public void setCameraMuteImage(Bitmap bitmap) {
        TXLivePushConfig config = mPusher.getConfig();
        config.setPauseImg(bitmap);
        mPusher.setConfig(config);
    }

    /**
     * 主播创建房间: 取推流地址 → 推流 → 创建房间 → 登记主播 → 发布直播 → 加入消息中转
     *
     * @param roomInfo 房间信息, JSON {"title","frontcover"} 或直播标题
     */
    public void createRoom(final String roomId, final String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(ERR_NOT_IN_ROOM, "房间号为空");
            return;
        }
        // Only one room at a time; exitRoom must come first.
        if (mRoomId != null) {
            callback.onError(ERR_IN_ROOM, "已在房间" + mRoomId + "中");
            return;
        }
        // Claimed before any network call, so a second create or enter is rejected while this one
        // is in flight.
        mRoomId = roomId;
        mIsAnchor = true;
        final String userId = selfUserId();
        final Api api = YHttp.create(Api.class);
        // Rolls back only if this room is still current, so a failure arriving after exitRoom or
        // after a newer room leaves the newer state alone; the caller's onError runs in every
        // case.
        final Failure fail = (code, info) -> {
            if (roomId.equals(mRoomId)) {
                mRoomId = null;
                stopPolling();
                mPusher.stopPusher();
                api.deleteAnchor(roomId).subscribe(s -> {
                }, e -> {
                });
            }
            callback.onError(code, info);
        };
        String title = roomInfo;
        String cover = "";
        // If roomInfo does not parse as JSON, the whole string stays the title and the cover stays
        // empty; optString gives "" for missing keys.
        try {
            JSONObject json = new JSONObject(roomInfo);
            title = json.optString("title");
            cover = json.optString("frontcover");
        } catch (JSONException | NullPointerException e) {
            // 房间信息就是标题
        }
        final String liveTitle = title;
        final String liveCover = cover;
        // Each step starts from the previous step's success and first checks that mRoomId still
        // equals roomId; any error goes to fail.
        api.getAnchorUrl(userId).subscribe((LivePushBean bean) -> {
            if (!roomId.equals(mRoomId)) return;
            // A one-element array so the lambda can flip it; it keeps the chain from running again
            // if the begin event repeats.
            final boolean[] begun = {false};
            // The listener is set before startPusher, so the begin event cannot slip past it.
            mPusher.setPushListener((event, param) -> {
                if (event != TXLiveConstants.PUSH_EVT_PUSH_BEGIN || !roomId.equals(mRoomId) || begun[0]) return;
                begun[0] = true;
                api.createRoom(roomId, userId, roomInfo).subscribe(s1 -> {
                    if (!roomId.equals(mRoomId)) return;
                    api.addPusher(roomId, userId, mSelfName, mSelfAvatar, bean.getPushURL()).subscribe(s2 -> {
                        if (!roomId.equals(mRoomId)) return;
                        api.liveRelease(liveCover, liveTitle, userId, roomId).subscribe(s3 -> {
                            if (!roomId.equals(mRoomId)) return;
                            // onSuccess runs only after the relay join succeeds and polling has
                            // started.
                            joinRelay(roomId, "anchor", () -> callback.onSuccess(roomId), fail);
                        }, error(fail));
                    }, error(fail));
                }, error(fail));
            });
            // A nonzero return from startPusher is treated as failure and rolls the room back.
            if (mPusher.startPusher(bean.getPushURL()) != 0) {
                fail.onError(ERR_PUSH, "推流地址无效:" + bean.getPushURL());
            }
        }, error(fail));
    }

    // ---------------- 观众端 ----------------

    /**
     * 观众进入房间: 登记观众 → 加入消息中转 → 播放, 开始播放时回调 onSuccess
     */
    public void enterRoom(final String roomId, final String playUrl, final TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(ERR_NOT_IN_ROOM, "房间号为空");
            return;
        }
        if (mRoomId != null) {
            callback.onError(ERR_IN_ROOM, "已在房间" + mRoomId + "中");
            return;
        }
        mRoomId = roomId;
        mIsAnchor = false;
        final String userId = selfUserId();
        final Api api = YHttp.create(Api.class);
        // Runs only if the room is still current, and tears down in this order: polling, playback,
        // relay membership, then the audience record.
        final Failure fail = (code, info) -> {
            if (roomId.equals(mRoomId)) {
                mRoomId = null;
                stopPolling();
                mPlayer.stopPlay(true);
                relay("leave", new String[]{"roomId", roomId, "userId", userId}, null, null);
                api.deleteAudience(roomId, userId).subscribe(s -> {
                }, e -> {
                });
            }
            callback.onError(code, info);
        };
        api.liveAddAudience(roomId, userId).subscribe(s -> {
            if (!roomId.equals(mRoomId)) return;
            // Playback starts only after the relay join succeeds, so messages are already being
            // polled when the video begins.
            joinRelay(roomId, "audience", () -> {
                mPlayer.setPlayerView(view);
                final boolean[] begun = {false};
                // onSuccess waits for this room's first PLAY_EVT_PLAY_BEGIN; the flag keeps later
                // begin events from calling it again.
                mPlayer.setPlayListener((event, param) -> {
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN && roomId.equals(mRoomId) && !begun[0]) {
                        begun[0] = true;
                        callback.onSuccess();
                    }
                });
                int type = playUrl != null && playUrl.startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                if (mPlayer.startPlay(playUrl, type) != 0) {
                    fail.onError(ERR_PLAY, "播放地址为空");
                }
            }, fail);
        }, error(fail));
    }

    /**
     * 退出房间: 主播停止推流并解散房间, 观众停止播放并离开
     */
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // A snapshot taken before the field is cleared, used for the leave calls below.
        final String roomId = mRoomId;
        if (roomId == null) {
            callback.onError(ERR_NOT_IN_ROOM, "不在房间中");
            return;
        }
        // Cleared first, so in-flight create or enter steps and queued poll dispatches see a
        // different room and stop.
        mRoomId = null;
        stopPolling();
        Api api = YHttp.create(Api.class);
        // 排在已发出的消息之后离开
        relay("leave", new String[]{"roomId", roomId, "userId", selfUserId()}, null, null);
        Observable<String> leave;
        if (mIsAnchor) {
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
            leave = api.deleteAnchor(roomId);
        } else {
            mPlayer.stopPlay(true);
            leave = api.deleteAudience(roomId, selfUserId());
        }
        // Only this Api call decides the callback; the relay leave above reports nothing.
        leave.subscribe(s -> callback.onSuccess(), e -> callback.onError(errorCode(e), e.getMessage()));
    }

    // ---------------- 房间消息 ----------------

    public void sendRoomTextMsg(String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        // A null callback becomes null handlers, so the message is still sent and its result is
        // dropped.
        send("text", "", message, callback == null ? null : callback::onSuccess, callback == null ? null : callback::onError);
    }

    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        send("custom", cmd, message, callback == null ? null : callback::onSuccess, callback == null ? null : callback::onError);
    }

    /**
     * 修改房间的自定义字段, 如 (INC, "praise", 1) 点赞数加 1
     */
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, final IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        String roomId = mRoomId;
        if (roomId == null) {
            if (callback != null) callback.onError(ERR_NOT_IN_ROOM, "不在房间中");
            return;
        }
        // op goes by its enum name and value by String.valueOf, so 1 is sent as "1" and null as
        // "null".
        relay("customInfo", new String[]{"roomId", roomId, "op", op.name(), "key", key, "value", String.valueOf(value)},
                callback == null ? null : data -> callback.onSuccess(), callback == null ? null : callback::onError);
    }

    private void send(String type, String cmd, String message, final Runnable onSuccess, final Failure onError) {
        String roomId = mRoomId;
        if (roomId == null) {
            if (onError != null) onError.onError(ERR_NOT_IN_ROOM, "不在房间中");
            return;
        }
        // Room, name and avatar are read when the call is queued, not when it runs on the sender
        // thread.
        relay("send", new String[]{"roomId", roomId, "userId", selfUserId(), "userName", mSelfName, "userAvatar", mSelfAvatar,
                "type", type, "cmd", cmd, "msg", message}, onSuccess == null ? null : data -> onSuccess.run(), onError);
    }

    // ---------------- 消息中转 ----------------

    private void joinRelay(final String roomId, String role, final Runnable onJoined, final Failure fail) {
        // data.last becomes the first poll's after cursor.
        relay("join", new String[]{"roomId", roomId, "userId", selfUserId(), "userName", mSelfName, "userAvatar", mSelfAvatar, "role", role}, data -> {
            // If the room changed while the join was in flight, polling does not start and
            // onJoined does not run.
            if (!roomId.equals(mRoomId)) return;
            startPolling(roomId, data.getAsJsonObject().get("last").getAsLong());
            onJoined.run();
        }, fail);
    }

    /**
     * 在发送线程上按顺序请求 im/{path}, 结果回到主线程
     */
    private void relay(final String path, final String[] params, final RelayResult onSuccess, final Failure onError) {
        mSender.execute(() -> {
            try {
                final JsonElement data = call(path, params);
                // Either handler may be null to ignore that outcome; RelayException, being an
                // IOException, reaches onError.
                if (onSuccess != null) mMainHandler.post(() -> onSuccess.onSuccess(data));
            } catch (final IOException e) {
                if (onError != null) mMainHandler.post(() -> onError.onError(errorCode(e), e.getMessage()));
            }
        });
    }

    /**
     * Sends params as a form POST to the host URL plus "im/" plus path, and returns the envelope's
     * data member or throws RelayException.
     */
    private JsonElement call(String path, String[] params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // params is a flat key/value array, so it needs an even length; a pair with a null value
        // is skipped, so {"cmd", null} sends no cmd field.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) body.add(params[i], params[i + 1]);
        }
        Call call = mClient.newCall(new Request.Builder().url(XUriUtil.getHostUrl() + "im/" + path).post(body.build()).build());
        // Stored before execute, so stopPolling can cancel a request that is already blocked.
        if ("poll".equals(path)) mPollCall = call;
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new RelayException(response.code(), "消息服务错误(" + response.code() + ")");
            }
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The envelope carries code, msg and data; any code other than ERROR_CODE.SUCCESSFUL
            // fails with that code and msg, or with "" if msg is absent.
            int code = envelope.get("code").getAsInt();
            if (code != ERROR_CODE.SUCCESSFUL) {
                throw new RelayException(code, envelope.has("msg") ? envelope.get("msg").getAsString() : "");
            }
            return envelope.get("data");
        } catch (RuntimeException e) {
            // Bad JSON or a missing or mistyped field is a runtime exception and becomes ERR_IM; a
            // RelayException thrown above is an IOException and passes through unchanged.
            throw new RelayException(ERR_IM, "消息服务返回格式错误");
        }
    }

    private void startPolling(final String roomId, final long after) {
        // Each poll thread captures its room and cursor; stopPolling or a restart makes the old
        // loop exit at its next check.
        Thread thread = new Thread(() -> {
            long last = after;
            int failures = 0;
            final Thread self = Thread.currentThread();
            while (mPollThread == self) {
                try {
                    JsonObject data = call("poll", new String[]{"roomId", roomId, "userId", selfUserId(),
                            "after", String.valueOf(last), "wait", String.valueOf(POLL_WAIT_MS)}).getAsJsonObject();
                    // A good poll resets the count, so only consecutive failures add up.
                    failures = 0;
                    // The cursor moves to the returned last, so the next poll asks only for newer
                    // messages.
                    last = data.get("last").getAsLong();
                    JsonArray messages = data.getAsJsonArray("messages");
                    for (JsonElement message : messages) {
                        final JsonObject m = message.getAsJsonObject();
                        // Each message is posted separately and rechecked on the main thread, so
                        // messages queued before a stop are dropped.
                        mMainHandler.post(() -> {
                            if (mPollThread == self) dispatch(roomId, m);
                        });
                    }
                } catch (IOException e) {
                    // A cancel from stopPolling arrives here as an IOException; the loop ends
                    // quietly instead of counting it as a failure.
                    if (mPollThread != self) break;
                    final String info = e.getMessage();
                    // With a limit of 10, nine failures in a row only log and sleep, and the tenth
                    // reports ERR_IM and ends the loop.
                    if (++failures >= POLL_MAX_FAILURES) {
                        mMainHandler.post(() -> {
                            // Reported only if the user is still in this room.
                            if (roomId.equals(mRoomId) && mListener != null) mListener.onError(ERR_IM, "消息服务连接失败:" + info, null);
                        });
                        break;
                    }
                    mMainHandler.post(() -> {
                        if (mListener != null) mListener.onDebugLog("im/poll failed: " + info);
                    });
                    // A one-second pause between failed polls, so a failing server is not polled
                    // in a tight loop.
                    SystemClock.sleep(1000);
                }
            }
        }, "MLVBLiveRoom-poll");
        // Assigned before start, so the new thread's first loop check finds itself.
        mPollThread = thread;
        thread.start();
    }

    private void stopPolling() {
        // Cleared before the cancel, so the poll thread already sees itself as stale when the
        // cancel raises an IOException.
        mPollThread = null;
        Call call = mPollCall;
        if (call != null) call.cancel();
    }

    /**
     * 把收到的一条消息交给监听者; 消息格式见 backend.LiveRoutes
     */
    private void dispatch(String roomId, JsonObject m) {
        // Read once, so a listener swap during dispatch cannot mix two listeners.
        IMLVBLiveRoomListener listener = mListener;
        if (!roomId.equals(mRoomId) || listener == null) return;
        String userId = text(m, "userId");
        String userName = text(m, "userName");
        String userAvatar = text(m, "userAvatar");
        // Any role other than "anchor" counts as audience for enter and exit.
        boolean anchor = "anchor".equals(text(m, "role"));
        // text gives "" for a missing type, so such messages fall to default and are ignored, as
        // are unknown types.
        switch (text(m, "type")) {
            case "text":
                listener.onRecvRoomTextMsg(roomId, userId, userName, userAvatar, text(m, "msg"));
                break;
            case "custom":
                listener.onRecvRoomCustomMsg(roomId, userId, userName, userAvatar, text(m, "cmd"), text(m, "msg"));
                break;
            case "enter":
                if (anchor) listener.onAnchorEnter(new AnchorInfo(userId, userName, userAvatar));
                else listener.onAudienceEnter(new AudienceInfo(userId, userName, userAvatar));
                break;
            case "exit":
                if (anchor) listener.onAnchorExit(new AnchorInfo(userId, userName, userAvatar));
                else listener.onAudienceExit(new AudienceInfo(userId, userName, userAvatar));
                break;
            case "destroy":
                // Playback stops before the listener hears of the destroy; mRoomId and polling are
                // left as they are.
                mPlayer.stopPlay(true);
                listener.onRoomDestroy(roomId);
                break;
            default:
                break;
        }
    }

    private static String selfUserId() {
        // Read on every call, so a user switch changes the id that later requests use.
        return X.user().getUid();
    }

    private static String text(JsonObject m, String key) {
        JsonElement e = m.get(key);
        // A missing key and a JSON null both give "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Maps RelayException to its stored code, the framework's HttpException to its code, and
     * anything else to ERR_IM.
     */
    private static int errorCode(Throwable e) {
        if (e instanceof RelayException) return ((RelayException) e).code;
        if (e instanceof HttpException) return ((HttpException) e).getCode();
        return ERR_IM;
    }

    /**
     * Adapts a Failure into the Rx error consumer that the Api chains use.
     */
    private static Consumer<Throwable> error(final Failure fail) {
        return e -> fail.onError(errorCode(e), e.getMessage());
    }
}

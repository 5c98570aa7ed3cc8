/*
 * Callbacks for live-room events and for the results of room operations. The outer interface
 * receives room-wide events: errors, anchor and audience entry and exit, join and PK requests, and
 * text or custom messages. Each nested interface pairs onError with onSuccess for one operation:
 * login, create, enter, exit, send, or set custom info.
 */
package com.cyrovan.LiveShopping.liveroom;

import android.os.Bundle;

import com.cyrovan.LiveShopping.liveroom.bean.AnchorInfo;
import com.cyrovan.LiveShopping.liveroom.bean.AudienceInfo;

/**
 * 直播间事件回调, 由 MLVBLiveRoom 在主线程调用
 */
public interface IMLVBLiveRoomListener {

    /**
     * 错误回调, 如消息服务连接不上
     */
    void onError(int errCode, String errInfo, Bundle extraInfo);

    /**
     * Informational only; MLVBLiveRoom reports each failed poll through onDebugLog.
     */
    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    /**
     * 房间被解散(主播退出)
     */
    void onRoomDestroy(String roomId);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /**
     * 连麦请求
     */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    /**
     * 被主播踢出连麦
     */
    void onKickoutJoinAnchor();

    /**
     * PK 请求
     */
    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    /**
     * Missing fields in a received message arrive as empty strings rather than null.
     */
    void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String message);

    /**
     * cmd tells custom messages apart; the message body is passed as it was received.
     */
    void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String message);

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        /**
         * @param roomId 创建的房间号
         */
        void onSuccess(String roomId);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}

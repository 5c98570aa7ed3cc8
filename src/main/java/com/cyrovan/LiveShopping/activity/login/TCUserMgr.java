package com.cyrovan.LiveShopping.activity.login;

import android.content.Context;

import com.cyrovan.LiveShopping.liveroom.IMLVBLiveRoomListener;
import com.cyrovan.LiveShopping.liveroom.MLVBLiveRoom;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;

/**
 * 直播间消息服务的登录: 用当前登录用户登录
 */
public class TCUserMgr {

    private static final TCUserMgr sInstance = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return sInstance;
    }

    public void logIm(Context context, IMLVBLiveRoomListener.LoginCallback callback) {
        UserInfoEntity user = X.user().getUserInfo();
        if (user == null) {
            callback.onError(-1, "未登录");
            return;
        }
        MLVBLiveRoom.sharedInstance(context).login(user.getUid(), user.getName(), user.getImgPath(), callback);
    }
}

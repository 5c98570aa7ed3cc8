/*
 * Adapts the beauty panel's IBeautyKit calls to the live room. Each setter passes its level
 * unchanged to the beauty manager the room returns, so this class does no range checking or
 * caching of its own.
 */
package com.cyrovan.LiveShopping.liveroom.common;

import com.cyrovan.LiveShopping.liveroom.MLVBLiveRoom;
import com.tencent.liteav.demo.beauty.IBeautyKit;

/**
 * 美颜面板(BeautyPanel)的调节交给直播间的美颜管理
 */
public class LiveRoomBeautyKit implements IBeautyKit {

    /**
     * The manager is fetched from the room on every call rather than stored, so each level goes to
     * whatever manager the room returns at that moment.
     */
    private final MLVBLiveRoom mLiveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
    }

    @Override
    public void setBeautyLevel(int level) {
        mLiveRoom.getBeautyManager().setBeautyLevel(level);
    }

    @Override
    public void setWhitenessLevel(int level) {
        mLiveRoom.getBeautyManager().setWhitenessLevel(level);
    }

    @Override
    public void setRuddyLevel(int level) {
        mLiveRoom.getBeautyManager().setRuddyLevel(level);
    }

    @Override
    public void setFaceSlimLevel(int level) {
        mLiveRoom.getBeautyManager().setFaceSlimLevel(level);
    }

    @Override
    public void setEyeScaleLevel(int level) {
        mLiveRoom.getBeautyManager().setEyeScaleLevel(level);
    }
}

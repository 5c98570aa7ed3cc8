package com.cyrovan.LiveShopping.listener;

/**
 * 直播间设置: camera switch and microphone on/off.
 */
public interface OnLiveRoomSettingListener {
    void onCameraChange(int cameraId);

    void onMicrophoneChange(boolean isOn);
}

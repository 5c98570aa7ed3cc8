// Stand-in for the LiteAV streaming SDK (com.tencent.rtmp), whose native camera/encoder can't run
// here: keeps preview and push state and reports PUSH_EVT_PUSH_BEGIN when a push to an rtmp:// URL starts.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean frontCamera = true;
    private int micVolume = 100;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    public TXCloudVideoView getPreviewView() {
        return previewView;
    }

    /** @return 0 成功，-1 地址不是 rtmp:// */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) return -1;
        pushUrl = url;
        // The begin event is posted at once rather than after a server connection. A stopPusher
        // before it runs drops it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && pushUrl != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TXLiveConstants.EVT_DESCRIPTION, "推流成功");
                    listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, bundle);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** 麦克风音量 0-100，0 静音 */
    public void setMicVolume(int volume) {
        micVolume = volume;
    }

    public int getMicVolume() {
        return micVolume;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}

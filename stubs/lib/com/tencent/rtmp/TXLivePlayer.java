// Stand-in for the LiteAV streaming SDK (com.tencent.rtmp), whose native decoder can't run here:
// keeps play state and reports PLAY_EVT_PLAY_BEGIN when a play URL is started.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private String playUrl;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** @return 0 成功，-1 地址为空 */
    public int startPlay(String url, int type) {
        // Only a null or empty URL is refused, and the type argument is ignored. The real player
        // also checks the URL against the type.
        if (url == null || url.isEmpty()) return -1;
        playUrl = url;
        paused = false;
        // The begin event is posted at once instead of when the stream starts. A stopPlay before
        // it runs clears playUrl and so drops the event.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && playUrl != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TXLiveConstants.EVT_DESCRIPTION, "播放开始");
                    listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, bundle);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        playUrl = null;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playUrl != null && !paused;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}

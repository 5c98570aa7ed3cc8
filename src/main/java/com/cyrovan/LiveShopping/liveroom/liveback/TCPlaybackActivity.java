/*
 * Plays back a recorded live session. start() packs the URL, title, avatar and start and end times
 * into the intent; initView reads them back to fill the header and build the player, and initData
 * then starts playback. Two flags, mPlaying and mPaused, turn the single play button into a
 * three-way toggle between pause, resume and a fresh start. The player is stopped when the
 * activity is destroyed.
 */
package com.cyrovan.LiveShopping.liveroom.liveback;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.liveroom.utils.TCUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Date;

/**
 * 直播回放
 */
@YContentView(R.layout.tc_activity_playback)
public class TCPlaybackActivity extends XBaseActivity {

    /**
     * Must match the format callers use for startTime and endTime, or the duration is left off.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TXLivePlayer mPlayer;
    private TXCloudVideoView mVideoView;
    private TextView mStatusTv;
    private TextView mPlayTv;
    private String mVideoUrl;
    private boolean mPlaying;
    private boolean mPaused;

    /**
     * @param videoUrl  回放地址
     * @param title     直播标题
     * @param avatar    头像
     * @param startTime 直播开始时间 yyyy-MM-dd HH:mm:ss
     * @param endTime   直播结束时间
     */
    public static void start(Context context, String videoUrl, String title, String avatar, String startTime, String endTime) {
        Intent intent = new Intent(context, TCPlaybackActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("title", title);
        intent.putExtra("avatar", avatar);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        mVideoView = findViewById(R.id.tc_playback_video_view);
        mStatusTv = findViewById(R.id.tc_playback_status);
        mPlayTv = findViewById(R.id.tc_playback_play);
        ((TextView) findViewById(R.id.tc_playback_title)).setText(getIntent().getStringExtra("title"));
        X.image().loadCircleImage((ImageView) findViewById(R.id.tc_playback_avatar), getIntent().getStringExtra("avatar"));
        // Missing times become empty strings, so the line still shows " ~ " with whatever is
        // known.
        String time = (startTime == null ? "" : startTime) + " ~ " + (endTime == null ? "" : endTime);
        Date start = XDateUtil.getDateByFormat(startTime, TIME_FORMAT);
        Date end = XDateUtil.getDateByFormat(endTime, TIME_FORMAT);
        // The duration is appended only when both times parse and end is not earlier than start;
        // 10:00:00 to 11:02:05 gives 3725 seconds, shown as 01:02:05.
        if (start != null && end != null && !end.before(start)) {
            time += "  时长 " + TCUtils.formattedTime((end.getTime() - start.getTime()) / 1000);
        }
        ((TextView) findViewById(R.id.tc_playback_time)).setText(time);
        mPlayer = new TXLivePlayer(this);
        mPlayer.setPlayerView(mVideoView);
        // Only the play-begin event changes the status; other events leave the text as last set.
        mPlayer.setPlayListener((event, param) -> {
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                mStatusTv.setText("播放中");
            }
        });
    }

    @Override
    protected void initData() {
        startPlay();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tc_playback_close).setOnClickListener(v -> finish());
        mPlayTv.setOnClickListener(v -> {
            // Playing pauses, paused resumes, and neither (never started or start failed) starts
            // again from the URL.
            if (mPlaying) {
                mPlayer.pause();
                mPlaying = false;
                mPaused = true;
                mPlayTv.setText("播放");
                mStatusTv.setText("已暂停");
            } else if (mPaused) {
                mPlayer.resume();
                mPlaying = true;
                mPaused = false;
                mPlayTv.setText("暂停");
                mStatusTv.setText("播放中");
            } else {
                startPlay();
            }
        });
    }

    private void startPlay() {
        int type = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        if (mVideoUrl != null && mVideoUrl.startsWith("rtmp://")) {
            type = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if (mVideoUrl != null && mVideoUrl.contains(".m3u8")) {
            type = TXLivePlayer.PLAY_TYPE_VOD_HLS;
        } else if (mVideoUrl != null && mVideoUrl.contains(".mp4")) {
            type = TXLivePlayer.PLAY_TYPE_VOD_MP4;
        }
        // A nonzero return means the player did not start; both flags stay false, so the next
        // button tap retries startPlay.
        if (mPlayer.startPlay(mVideoUrl, type) != 0) {
            mStatusTv.setText("回放地址无效");
            return;
        }
        // The status stays on loading until the listener sees play begin.
        mPlaying = true;
        mStatusTv.setText("加载中...");
        mPlayTv.setText("暂停");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Passing true also clears the last frame from the video view.
            mPlayer.stopPlay(true);
        }
    }
}

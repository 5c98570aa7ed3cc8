// Stand-in for the LiteAV streaming SDK (com.tencent.rtmp): pusher settings, kept as given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    private boolean touchFocus = true;
    private Bitmap pauseImg;

    /** 允许手动点击聚焦 */
    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public boolean isTouchFocus() {
        return touchFocus;
    }

    /** 暂停推流（如关闭摄像头）时推出的画面 */
    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }

    public Bitmap getPauseImg() {
        return pauseImg;
    }
}

// Stand-in for ShareSDK's OnekeyShare (sign-in/share service): collects the share content and
// shares it straight to the chosen platform; without a platform the share is cancelled.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.setImageData(imageData);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        // Where ShareSDK's OnekeyShare shows a list of platforms to choose from, this stub reports
        // a cancel with a null platform.
        if (target == null) {
            if (callback != null) callback.onCancel(null, Platform.ACTION_SHARE);
            return;
        }
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}

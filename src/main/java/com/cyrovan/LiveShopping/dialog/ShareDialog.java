/*
 * A full-width share sheet pinned to the bottom of the screen. Each platform button sends a
 * platform name to showShare, and the dialog then closes. showShare reads the share fields when
 * the user taps, so callers must fill them through the setters before that. A tap on WeChat
 * friends while mPath is set builds a WeChat mini-program message and sends it directly. Every
 * other tap goes through the OnekeyShare sheet, with null fields replaced by empty text or a
 * default page URL, and only a completed OnekeyShare reaches the OnCompleteListener.
 */
package com.cyrovan.LiveShopping.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.mob.MobSDK;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * One instance holds the share content, handles its own button clicks and receives the ShareSDK
 * result, so the fields read by showShare and the listener fired in onComplete belong to the same
 * object.
 */
public class ShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

    private Context mContext;
    private TextView mBtnQq;
    private TextView mBtnPyq;
    private TextView mBtnWxhy;
    private TextView mBtnQqzone;
    private TextView mBtnOk;
    OnCompleteListener onCompleteListener;
    private String mText;
    private String mTitleUrl;
    private String mUrl;
    /**
     * Default picture for OnekeyShare shares, used only while bitmap is null; setImageUrl replaces
     * it.
     */
    private String imageUrl = "http://res.example/share/ic_launcher.png";
    private Bitmap mLogo;
    /**
     * When non-null, a WeChat friends tap becomes a mini-program share that uses mAppleteUrl,
     * mPath, mLogo, mAppleteTitle and mText instead of the OnekeyShare fields.
     */
    private String mPath;
    private Bitmap bitmap;
    private String mTitle;
    private String mAppleteTitle;
    private String mAppleteUrl;
    /**
     * Created once in the constructor with a fixed app id and used only by shareApplets.
     */
    private final IWXAPI api;


    /**
     * 构造方法
     *
     * @param context
     */
    public ShareDialog(Context context) {
        super(context);
        mContext = context;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        // The layout must be set before the findViewById calls below, or they return null and
        // setOnClickListener throws.
        setContentView(R.layout.dialog_share);

        setLayout();

        //QQ
        mBtnQq = findViewById(R.id.btn_qq);
        //朋友圈
        mBtnPyq = findViewById(R.id.btn_pyq);
        //微信好友
        mBtnWxhy = findViewById(R.id.btn_wxhy);
        //QQ空间
        mBtnQqzone = findViewById(R.id.btn_qqzone);
//        拷贝链接
        mBtnOk = findViewById(R.id.btn_ok);

        mBtnQq.setOnClickListener(this);
        mBtnPyq.setOnClickListener(this);
        mBtnWxhy.setOnClickListener(this);
        mBtnQqzone.setOnClickListener(this);
        // A tap on btn_ok matches no case in onClick, so it only runs the dismiss at the end of
        // that method.
        mBtnOk.setOnClickListener(this);

    }

    /**
     * Zeroing the decor view padding lets the MATCH_PARENT width reach both screen edges, and
     * bottom gravity anchors the sheet at the foot of the screen.
     */
    private void setLayout() {
        this.getWindow().setGravity(Gravity.BOTTOM);// 可以改变显示的位置
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
        this.setCancelable(true);
        this.getWindow().setBackgroundDrawableResource(R.drawable.bg_oval_white_r10_10_0_0);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_qq:
                showShare(QQ.NAME);
                break;
            case R.id.btn_pyq:
                showShare(WechatMoments.NAME);
                break;
            case R.id.btn_wxhy:
                showShare(Wechat.NAME);
                break;
            case R.id.btn_qqzone:
                showShare(QZone.NAME);
                break;

        }
        // Runs after every click, once the share request has been handed to ShareSDK or the WeChat
        // API.
        dismiss();
    }

    //    获取分享内容
    private ClipData getShareContent() {
        String content = "";
        content = "欢迎加入示例学堂，圆您医学梦.\n 海量免费视频题库，随时随地在线学习，省时备考让您一次顺利通关\n";
        // 拼接路径
        String temp = XUriUtil.getUrl("share/index.html");
        content = content + temp;
        ClipData clip = ClipData.newPlainText("示例学堂", content);
        return clip;
    }

    public String getmAppleteTitle() {
        return mAppleteTitle;
    }

    public void setmAppleteTitle(String mAppleteTitle) {
        this.mAppleteTitle = mAppleteTitle;
    }

    public String getmAppleteUrl() {
        return mAppleteUrl;
    }

    public void setmAppleteUrl(String mAppleteUrl) {
        this.mAppleteUrl = mAppleteUrl;
    }

    public Bitmap getmLogo() {
        return mLogo;
    }

    public void setmLogo(Bitmap mLogo) {
        this.mLogo = mLogo;
    }

    public String getmPath() {
        return mPath;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmTitleUrl() {
        return mTitleUrl;
    }

    public void setmTitleUrl(String mTitleUrl) {
        this.mTitleUrl = mTitleUrl;
    }

    public String getmUrl() {
        return mUrl;
    }

    /**
     * Also logs the new URL at error level on every call.
     */
    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
        LogUtil.e(mUrl);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Both branches configure OnekeyShare the same way; mPath only matters for Wechat.NAME. For
     * example, with mPath "pages/main/main" a WeChat friends tap goes to shareApplets, while a QQ
     * tap with the same mPath still goes to OnekeyShare.
     */
    private void showShare(String platformName) {
        if (mPath != null) {
            if (TextUtils.equals(platformName, Wechat.NAME)) {
                shareApplets(mAppleteUrl, mPath, mLogo, mAppleteTitle, mText);
                return;
            }
            final OnekeyShare oks = new OnekeyShare();
            // onClick always passes a constant, but the guard keeps a null name from reaching
            // setPlatform.
            if (platformName != null) {
                oks.setPlatform(platformName);
            }
            oks.setTitle(mTitle == null ? "" : mTitle);
            // The title URL is set only for QQ and QZone. Other platforms get just the title,
            // text, URL and image.
            if (TextUtils.equals(platformName, QZone.NAME)
                    || TextUtils.equals(platformName, QQ.NAME)) {
                // titleUrl是标题的网络链接，仅在QQ和QQ空间使用
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // A null mTitleUrl falls back to the same share/index.html page used for the main
                // URL.
                oks.setTitleUrl(mTitleUrl == null ? XUriUtil.getUrl("share/index.html") : mTitleUrl);
            }
            oks.setText(mText == null ? "" : mText);

            oks.setUrl(mUrl == null ? XUriUtil.getUrl("share/index.html") : mUrl);
            // A set bitmap takes precedence, so imageUrl, including one given to setImageUrl, is
            // ignored until bitmap is null again.
            if (bitmap != null) {
                oks.setImageData(bitmap);
            } else {
                oks.setImageUrl(imageUrl);
            }
            // Routes the outcome to onComplete, onError or onCancel below.
            oks.setCallback(this);
            // Shown with the context held by MobSDK, not mContext.
            oks.show(MobSDK.getContext());
        } else {
            final OnekeyShare oks = new OnekeyShare();
            if (platformName != null) {
                oks.setPlatform(platformName);
            }
            oks.setTitle(mTitle == null ? "" : mTitle);
            if (TextUtils.equals(platformName, QZone.NAME)
                    || TextUtils.equals(platformName, QQ.NAME)) {
                // titleUrl是标题的网络链接，仅在QQ和QQ空间使用
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                oks.setTitleUrl(mTitleUrl == null ? XUriUtil.getUrl("share/index.html") : mTitleUrl);
            }
            oks.setText(mText == null ? "" : mText);

            oks.setUrl(mUrl == null ? XUriUtil.getUrl("share/index.html") : mUrl);
            if (bitmap != null) {
                oks.setImageData(bitmap);
            } else {
                oks.setImageUrl(imageUrl);
            }
            oks.setCallback(this);
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * 分享小程序
     *
     * @param webpageUrl 兼容低版本的网页链接
     * @param path       小程序的页面（比如：pages/main/main）
     * @param bitmap     封面
     * @param title      为空时取mTitle
     */
    private void shareApplets(String webpageUrl, String path, Bitmap bitmap, String title, String desc) {
        // Sends a mini-program card to a WeChat chat. webpageUrl is the fallback link the method's
        // own comment gives for older clients, and path selects the mini-program page.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        miniProgramObj.path = path;            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // showShare passes mAppleteTitle here, so a null applet title falls back to mTitle.
        msg.title = title != null ? title : mTitle;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc
        boolean recycle = false;
        // A missing or recycled cover is replaced by the app logo. Only that locally decoded logo
        // is recycled after scaling; a bitmap passed in by the caller is left untouched.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo);
            recycle = true;
        }
        // Scaled to exactly 200 by 200 with filtering, so the aspect ratio is not kept: a 400 by
        // 300 cover becomes 200 by 200.
        Bitmap thumb_bmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        if (recycle) {
            bitmap.recycle();
        }

        msg.thumbData = Util.bmpToByteArray(thumb_bmp, true);  // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        // The session scene sends the card to a single chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Fired only from the ShareSDK onComplete callback, so mini-program shares sent from
     * shareApplets never trigger it.
     */
    public static interface OnCompleteListener {
        public void onComplete();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failures show a toast and log the message. The completion listener is not called.
        XToastUtil.showToast("分享失败");
        LogUtil.d(throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    /**
     * Returns this so that setImageUrl and setOnCompleteListener can be chained.
     */
    public ShareDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareDialog setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        return this;
    }

    public OnCompleteListener getOnCompleteListener() {
        return onCompleteListener;
    }
}

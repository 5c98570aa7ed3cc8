/*
 * Turns a sender name and message into one styled line and adds it to a danmaku view. The view
 * must be set first with setDanmakuView, and until then addDanmu drops every message.
 */
package com.cyrovan.LiveShopping.liveroom.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 弹幕管理: 把消息作为弹幕加到弹幕控件上, 发送人昵称用高亮色
 */
public class TCDanmuMgr {

    private final int mNameColor;
    private IDanmakuView mDanmakuView;

    public TCDanmuMgr(Context context) {
        // Parsed once here and reused for every name span.
        mNameColor = Color.parseColor("#FFD54F");
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    /**
     * @param avatar  发送人头像(弹幕只显示文字)
     * @param name    发送人昵称
     * @param message 弹幕内容
     */
    public void addDanmu(String avatar, String name, String message) {
        // A null message is dropped as well as a missing view.
        if (mDanmakuView == null || message == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (name != null && name.length() > 0) {
            text.append(name).append(": ");
            // The span covers only the name and ": " because the message is appended after the
            // span is set, and exclusive-exclusive flags keep appended text from inheriting the
            // color; for name "Ann", indices 0 to 5 are colored.
            text.setSpan(new ForegroundColorSpan(mNameColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(message);
        mDanmakuView.addDanmaku(text);
    }
}

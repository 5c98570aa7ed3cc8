/*
 * Counts down 60 seconds in one-second ticks on a TextView, blocking clicks while it runs; the
 * countdown begins only when start() is called on it.
 */
package com.cyrovan.LiveShopping.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时: 60 秒内显示 "xx秒后重发" 且不能点击, 结束后显示 "重新获取" 并可再点
 */
public class LoginCountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public LoginCountDownTimerUtils(TextView textView) {
        super(60 * 1000, 1000);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Adding 999 rounds up, so 59,400 ms left shows 60 rather than 59.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}

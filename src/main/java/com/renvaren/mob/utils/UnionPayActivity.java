/*
 * Everything happens inside onCreate: it reads the tn extra, shows a toast, posts a PayEntity with
 * UNION_PAY and PAY_FAIL to the default EventBus, and finishes.
 */
package com.renvaren.mob.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvaren.mob.pay.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 银联支付（透明页面）：取出交易流水号 tn 交给银联支付控件，结果以 PayEntity 经 EventBus 发出。
 * 本应用没有集成银联支付控件，支付无法进行，一律回报支付失败（未支付）。
 */
public class UnionPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(R.style.UnionPayActivityTheme);
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        // The toast text only tells a missing or empty tn apart from a present one.
        Toast.makeText(this, TextUtils.isEmpty(tn) ? "订单信息为空" : "调取银联支付失败", Toast.LENGTH_SHORT).show();
        PayEntity payEntity = new PayEntity();
        payEntity.setPayType(PayEntity.PayType.UNION_PAY);
        payEntity.setStatus(PayEntity.Status.PAY_FAIL);
        EventBus.getDefault().post(payEntity);
        finish();
    }
}

/*
 * Starts WeChat, Alipay or UnionPay payments from an Activity. WeChat goes through a process-wide
 * IWXAPI and records the app id in a static field. The Alipay methods run the blocking SDK call on
 * a new thread, map its status code onto the instance's PayEntity and post that entity on the
 * default EventBus. UnionPay only opens UnionPayActivity with the order passed as the "tn" extra.
 */
package com.renvaren.mob.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：支付
 */

public class PayUtils {

    /**
     * Updated on every WeChat payment that gets past registration, and read through getWx_APP_ID.
     */
    static String Wx_APP_ID;
    private Activity context;
    /**
     * One entity per instance, reused across calls and posted as the payment result event.
     */
    private PayEntity payEntity = new PayEntity();
    /**
     * Shared by all instances. It is created and registered with the first app id that registers,
     * then reused by every later WeChat payment.
     */
    static IWXAPI iwxapi = null;


    public static String getWx_APP_ID() {
        return Wx_APP_ID;
    }

    public PayUtils(Activity context) {
        this.context = context;
    }

    /**
     * 银联支付
     */
    public void unionPay(String data) {
        context.startActivity(new Intent(context, UnionPayActivity.class).putExtra("tn", data));
    }

    /**
     * 微信支付
     */
    public void wxPay(WeXinEntity data) {
        // The pay type is set before the null check, so it changes even when the call then fails.
        payEntity.setPayType(PayEntity.PayType.Wx_PAY);
        if (data == null) {
            Toast.makeText(context, "调取微信支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, data.getAppid());
            boolean b = iwxapi.registerApp(data.getAppid());
            if (!b) {
                // Clearing the shared handle after a failed registration lets the next call try
                // again instead of reusing an unregistered one.
                iwxapi = null;
                Toast.makeText(context, "调取微信支付失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Wx_APP_ID = data.getAppid();
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // packageValue and signType are fixed constants rather than values taken from the entity.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.sign = data.getSign();
        request.timeStamp = data.getTimestamp();
        request.signType = "MD5";
        iwxapi.sendReq(request);
    }


    /**
     * 阿里支付
     */
    public void aliPay(final String data) {
        payEntity.setPayType(PayEntity.PayType.ALI_PAY);
        // The SDK pay call blocks until the user finishes, so it runs on its own thread rather
        // than the caller's.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String pay = alipay.pay(data, true);
                AliPayResult pay1 = new AliPayResult(pay);
                String resultStatus = pay1.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("支付宝返回数据  ", pay1.getResult());
                    payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status 8000 maps to waiting for confirmation; every other status, including
                    // a null one, counts as failure.
                    payEntity.setStatus(PayEntity.Status.PAY_WAIT_CONFIRM);
                } else {
                    payEntity.setStatus(PayEntity.Status.PAY_FAIL);
                }
                // The event is posted from the worker thread, so subscribers receive it there
                // unless they request another thread mode.
                EventBus.getDefault().post(payEntity);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 阿里支付
     */
    public void aliPayV2(final String data) {
        // Follows the same flow as aliPay, but payV2 returns a map that AliPayResultV2 parses for
        // the status.
        payEntity.setPayType(PayEntity.PayType.ALI_PAY);
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Log.e("MSDY", "支付版本号:" + alipay.getVersion());
                Map<String, String> result = alipay.payV2(data, true);
                AliPayResultV2 aliPayResultV2 = new AliPayResultV2(result);
                aliPayResultV2.getResult();
                String resultStatus = aliPayResultV2.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    payEntity.setStatus(PayEntity.Status.PAY_WAIT_CONFIRM);
                } else {
                    payEntity.setStatus(PayEntity.Status.PAY_FAIL);
                }
                // The shared entity is posted with the status set above, on the worker thread.
                EventBus.getDefault().post(payEntity);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}

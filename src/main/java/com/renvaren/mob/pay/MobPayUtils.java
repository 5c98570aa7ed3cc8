/*
 * Dispatches a server-issued order string to a payment channel by type. Type 1 passes it to the
 * Alipay pay call, type 2 parses it as a WeChat JSON order, and type 3 uses the Alipay V2 call.
 * Empty orders and any other type value do nothing.
 */
package com.renvaren.mob.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.renvaren.mob.utils.PayUtils;
import com.renvaren.mob.utils.WeXinEntity;

import org.json.JSONObject;

public class MobPayUtils {


    public static void pay(Activity activity, int type, String order) {
        if (TextUtils.isEmpty(order)) {
            return;
        }
        PayUtils payUtils = new PayUtils(activity);
        if (type == 1) {
            payUtils.aliPay(order);//支付宝
        } else if (type == 2) {//微信支付
            try {
                WeXinEntity data = new WeXinEntity();
                // optString does not throw on missing keys, so only malformed JSON reaches the
                // catch, which logs the error and starts no payment.
                JSONObject jsonObject = new JSONObject(order);
                data.setAppid(jsonObject.optString("appid"));
                data.setPartnerid(jsonObject.optString("partnerid"));
                data.setNoncestr(jsonObject.optString("noncestr")); //随机字符串
                data.setPackageX(jsonObject.optString("package"));//数据包
                data.setPrepayid(jsonObject.optString("prepayid"));//预支付交易会话标识
                data.setSign(jsonObject.optString("sign"));//签名
                data.setTimestamp(jsonObject.optString("timestamp"));//时间戳
                payUtils.wxPay(data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type == 3) {
            payUtils.aliPayV2(order);//支付宝


        }
    }
}

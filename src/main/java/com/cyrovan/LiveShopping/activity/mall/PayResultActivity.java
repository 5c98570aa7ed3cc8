/*
 * Shows the outcome of a payment and the matching order. invoke packs the success flag, order id
 * and payment channel into the Intent, and initView reads them back to choose the icon, text,
 * color and whether the failure-reason row is shown. initData then fetches the order details by
 * that id to fill in the order number and creation time, so it depends on orderId having been set
 * in initView first. Both buttons return to MainActivity, and the confirm button also opens the
 * order list.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mine.MyOrderActivity;
import com.cyrovan.LiveShopping.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

@YContentView(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_failure_reason)
    TextView tvPayFailureReason;
    @BindView(R.id.ll_pay_failure_reason)
    LinearLayout llPayFailureReason;
    @BindView(R.id.tv_sure)
    QMUIRoundButton tvSure;

    private String orderId;
    private boolean isPaySuccess;

    /**
     * The extra keys must match the ones read in initView; isAliPay only chooses the payment name
     * shown, with false shown as WeChat.
     */
    public static void invoke(Context context, boolean isAliPay, boolean isPaySuccess, String orderId) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("isPaySuccess", isPaySuccess);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isAliPay", isAliPay);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Missing extras fall back to false, so a launch without extras shows a failed WeChat
        // payment and leaves orderId null.
        isPaySuccess = getIntent().getBooleanExtra("isPaySuccess", false);
        orderId = getIntent().getStringExtra("orderId");
        boolean isAliPay = getIntent().getBooleanExtra("isAliPay", false);

        // The one success flag chooses the icon, text and color together; the icon is set as the
        // top drawable above the text.
        Drawable drawable = getResources().getDrawable(isPaySuccess ? R.mipmap.ic_zhifucg : R.mipmap.ic_zhifusb);
        tvContent.setText(isPaySuccess ? "支付成功" : "支付失败");
        tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        tvContent.setTextColor(Color.parseColor(isPaySuccess ? "#568B60" : "#D95953"));
        tvSure.setText(isPaySuccess ? "查看订单" : "查看订单");

        // The failure-reason row is hidden on success and shown on failure.
        llPayFailureReason.setVisibility(isPaySuccess ? View.GONE : View.VISIBLE);
        tvPayType.setText(isAliPay ? "支付宝" : "微信");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Only the success callback is given, so on a failed request the order fields keep their
        // layout defaults.
        YHttp.create(mContext, Api.class)
                .orderDetails(orderId)
                .subscribe(bean -> {
                    tvOrdernum.setText(bean.getOrderNo());
                    tvOrderTime.setText(bean.getCreateTime());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The pay time is the device clock at the moment the response arrives, not a
                    // field of the order, formatted as year-month-day hour:minute:second.
                    long timeMillis = System.currentTimeMillis();
                    Date date = new Date(timeMillis);
                    tvPayTime.setText(sdf.format(date));
                });
    }

    @OnClick({R.id.tv_sure, R.id.mGoHomeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGoHomeBtn:
                // The home button only unwinds to MainActivity.
                ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                break;
            case R.id.tv_sure:
                // This unwinds in the same way and then opens the order list, which is the only
                // difference from the home button.
                ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                //跳转到我的订单模块
                toNextActivity(MyOrderActivity.class);
                break;
        }
    }
}

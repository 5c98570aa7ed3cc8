/*
 * Shows an order's number and price and lets the user pay it through Alipay or WeChat. invoke puts
 * an OrderBean, and optionally the ConfirmOrderBean, into the Intent, and initView reads them and
 * registers for bus events. The two checked views act as a pair of exclusive options, and pay
 * picks the server call and the PayUtils method from whichever one is checked. The payment outcome
 * arrives later as a PayEntity event, which onEvent handles.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.mob.utils.PayEntity;
import com.renvaren.mob.utils.PayUtils;
import com.renvaren.mob.utils.WeXinEntity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;
import com.cyrovan.LiveShopping.entity.OrderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单
 */
@YContentView(R.layout.activity_pay_order)
public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.tv_sure)
    QMUIRoundButton tvSure;
    @BindView(R.id.mAliPay)
    AppCompatCheckedTextView mAliPay;
    @BindView(R.id.mWxPay)
    AppCompatCheckedTextView mWxPay;
    /**
     * The order being paid; its id and merge flag go to the server, and its id is also passed to
     * the result screen.
     */
    private OrderBean orderBean;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Null when the screen is opened through the two-argument invoke, which never writes this
     * extra.
     */
    private ConfirmOrderBean confirmOrderBean;

    /**
     * Handles a PayEntity result. It opens the result screen with the pay type, the success flag
     * and the order id as text. It reposts the ConfirmOrderBean only on success (a cart order has
     * none), then closes this screen whatever the outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object instanceof PayEntity) {
            PayEntity entity = (PayEntity) object;
            PayEntity.Status status = entity.getStatus();
            PayEntity.PayType payType = entity.getPayType();
            PayResultActivity.invoke(mContext, (payType == PayEntity.PayType.ALI_PAY), status == PayEntity.Status.PAY_SUCCESS, orderBean.getOrderId() + "");
            if (status == PayEntity.Status.PAY_SUCCESS && confirmOrderBean != null) {
                EventBus.getDefault().post(confirmOrderBean);
            }
            finish();
        }
    }

    /**
     * Used when no ConfirmOrderBean applies; onEvent then skips the repost.
     */
    public static void invoke(Context mContext, OrderBean orderBean) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("orderBean", orderBean);
        mContext.startActivity(intent);
    }

    public static void invoke(Context mContext, OrderBean orderBean, ConfirmOrderBean confirmOrderBean) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("confirmOrderBean", confirmOrderBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("提交订单 ");
        // Registering lets onEvent receive PayEntity posts on the main thread.
        EventBus.getDefault().register(this);
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        confirmOrderBean = (ConfirmOrderBean) getIntent().getSerializableExtra("confirmOrderBean");
        tvNum.setText(orderBean.getOrderNo());
        tvMoney.setText("￥" + orderBean.getPrice());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_sure, R.id.mAliPay, R.id.mWxPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                pay();
                break;
            case R.id.mAliPay:
                // Tapping the option that is already checked does nothing, so one option stays
                // selected; tapping the other option checks it and clears this one.
                if (mAliPay.isChecked()) {
                    return;
                }
                mAliPay.toggle();
                mWxPay.setChecked(false);
                break;
            case R.id.mWxPay:
                if (mWxPay.isChecked()) {
                    return;
                }
                mWxPay.toggle();
                mAliPay.setChecked(false);
                break;
        }
    }

    private void pay() {
        // If Alipay is not checked, including when neither option is, the WeChat call is used. In
        // this branch the pay-type argument is always "1", and in the else branch it is always
        // "2".
        if (mAliPay.isChecked()) {
            // The String that goodsAliPay returns goes straight to aliPay.
            YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "支付中。。。"), Api.class).goodsAliPay(orderBean.getIsMerge() + "", orderBean.getOrderId() + "", mAliPay.isChecked() ? "1" : "2", X.user().getUid()).subscribe(s -> {
                //选择支付宝
                aliPay(s);
            });
        } else {
            // The WeXinEntity that goodsWxPay returns goes straight to wxPay.
            YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "支付中。。。"), Api.class).goodsWxPay(orderBean.getIsMerge() + "", orderBean.getOrderId() + "", mAliPay.isChecked() ? "1" : "2", X.user().getUid()).subscribe(weXinEntity -> {
                //选择微信
                wxPay(weXinEntity);
            });
        }
    }

    /**
     * A new PayUtils is built for each payment, with this screen as its context.
     */
    private void aliPay(String s) {
        new PayUtils(mContext).aliPayV2(s);
    }

    private void wxPay(WeXinEntity weXinEntity) {
        new PayUtils(mContext).wxPay(weXinEntity);
    }
}

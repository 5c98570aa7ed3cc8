/*
 * Lets the user reject a refund on an order by entering a reason. `start` passes the `orderId`,
 * `initView` reads it, and the commit button sends it together with the typed reason. On success
 * the screen shows a toast, posts a `RefundEvent` on the default EventBus so other subscribers can
 * react, and then finishes.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.event.RefundEvent;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_refund_handle)
public class RefundHandleActivity extends BaseActivity {

    @BindView(R.id.mEtReason)
    EditText mEtReason;
    @BindView(R.id.mBtnCommit)
    QMUIRoundButton mBtnCommit;
    private String orderId;

    /**
     * The screen is launched with plain `startActivity`, so the caller gets no activity result. It
     * can only learn the outcome through the `RefundEvent`.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, RefundHandleActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("退款处理");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.mBtnCommit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnCommit:
                // The text is not trimmed, so a reason made only of spaces passes the empty check
                // below and is sent as typed.
                String reason = mEtReason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    XToastUtil.showToast("请输入拒绝原因");
                    return;
                }
                // The loading dialog is created before the call and handed to `YHttp` together
                // with the `Api` interface. `orderNoRefund` takes the order id first and the
                // reason second.
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在拒绝..."), Api.class).orderNoRefund(orderId, reason)
                        .subscribe(r -> {
                            XToastUtil.showToast("拒绝成功");
                            // The event is built with no arguments and posted before `finish()`,
                            // so subscribers get it while this screen is still closing.
                            EventBus.getDefault().post(new RefundEvent());
                            finish();
                        });
                break;
        }
    }
}

/*
 * Lets the user type a reason and submit it as a refund request for an order. `invoke` puts `type`
 * and `orderId` into the Intent, and `initView` reads them back. The submit view then sends them
 * along with the trimmed reason. The reason must not be empty, and the request is sent only after
 * the user confirms in a dialog. Success closes the screen; failure shows a toast and leaves it
 * open, so the user can submit again.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

@YContentView(R.layout.activity_refund)
public class RefundActivity extends BaseActivity {

    @BindView(R.id.iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.mInput)
    EditText mInput;

    private String type;
    private String orderId;

    /**
     * The extra keys "type" and "orderId" must match the ones `initView` reads. The values are
     * stored exactly as passed and forwarded to the request later.
     */
    public static void invoke(Context context, String type,String orderId) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The right-hand title text view serves as the submit button. It is hidden unless made
        // visible here, and `onViewClicked` handles its clicks under `R.id.tv_right`.
        mTvTitle.setText("申请退款");
        mTvRight.setText("提交");
        mTvRight.setVisibility(View.VISIBLE);
        // The extras are read once here, so both fields are set before any click can reach
        // `onViewClicked`.
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_left_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_right:
                // Trimming means input made only of spaces counts as empty and is rejected before
                // any dialog appears.
                String content = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    XToastUtil.showToast("请输入退款原因");
                    return;
                }
                // No listener is set for the left button here, so only the right button leads to a
                // network call.
                DialogManager.getUniversalDialogBuilder(mContext)
                        .setContentTxt("确认申请退款吗?")
                        .setLeftBtnTxt("考虑一下")
                        .setRightBtnTxt("确认退款")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context context, View view) {
                                // `orderConfirm` receives its arguments in this order: `orderId`,
                                // the literal "6", the reason and `type`. `content` is captured by
                                // the lambda, which works because it is effectively final.
                                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在提交"), Api.class)
                                        .orderConfirm(orderId, "6", content, type)
                                        .subscribe(result -> {
                                            XToastUtil.showToast("提交成功");
                                            // The screen closes only on success. The error branch
                                            // just shows a toast, so the reason text stays
                                            // available for another try.
                                            finish();
                                        }, error -> {
                                            XToastUtil.showToast("提交失败");
                                        });
                            }
                        }).build().show();
                break;
        }
    }
}

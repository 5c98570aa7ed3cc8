/*
 * Collects a withdrawal amount and a payout method, then submits a transfer request. start passes
 * the balance, the frozen amount and a type string as extras. initView shows the frozen amount and
 * puts the balance in the hint as the upper limit. A watcher limits input to two decimals. The two
 * checked text views act as a pair: choosing one unchecks the other and shows or hides the account
 * row. The submit button checks the amount against the balance, then calls payTransfers with "1"
 * or "2" for the chosen method, and the screen closes only on success.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.view.ItemEditTextView;

@YContentView(R.layout.activity_withdraw)
public class WithdrawActivity extends BaseActivity {


    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.mClearEditText)
    ClearEditText mClearEditText;
    @BindView(R.id.mItemAliPayAccount)
    ItemEditTextView mItemAliPayAccount;
    @BindView(R.id.mItemRealName)
    ItemEditTextView mItemRealName;
    @BindView(R.id.mAliPay)
    AppCompatCheckedTextView mAliPay;
    @BindView(R.id.mWxPay)
    AppCompatCheckedTextView mWxPay;
    @BindView(R.id.mWithdrawBtn)
    QMUIRoundButton mWithdrawBtn;
    /**
     * Upper limit for the amount, read from the "money" extra with 0 as default; with 0, any
     * positive amount gets the insufficient-balance toast.
     */
    private double balanceMoney;
    private double freezeMoney;
    /**
     * Not used here except as the last argument of payTransfers, passed through unchanged.
     */
    private String type;

    public static void start(Context context, double money,double freezeMoney,String type) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("money",money);
        intent.putExtra("freezeMoney",freezeMoney);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("提现");
        balanceMoney = getIntent().getDoubleExtra("money", 0.00);
        freezeMoney = getIntent().getDoubleExtra("freezeMoney", 0.00);
        type = getIntent().getStringExtra("type");
        // %.2f always shows two decimals, for example a frozen amount of 3.5 is shown as 3.50.
        mTvMoney.setText(String.format("（冻结金额￥%.2f）",freezeMoney));
        mClearEditText.setHint(String.format("最多可提现金额￥%.2f",balanceMoney));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Allows at most two digits after the first dot: for "12.345", index is 2 and
                // 6-2-1=3 > 2, so the character at index+3=5 is deleted, leaving "12.34". Each
                // deletion calls this watcher again, so a longer fraction is cut one character at
                // a time until two digits remain.
                String trim = editable.toString().trim();
                int index = trim.indexOf(".");
                // No dot means a whole number, which needs no trimming.
                if (index < 0) {
                    return;
                }
                if (trim.length() - index - 1 > 2) {
                    editable.delete(index + 3, index + 4);
                }
            }
        });


    }

    @OnClick({R.id.mTvAll, R.id.mAliPay, R.id.mWxPay, R.id.mWithdrawBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvAll:
                // Fills the field with the balance as Double.toString gives it, for example 12.5
                // becomes "12.5"; any extra decimals are then cut to two by the watcher.
                mClearEditText.setText(balanceMoney+"");
                break;
            case R.id.mAliPay:
                // Tapping the option that is already checked does nothing, so toggle below always
                // goes from unchecked to checked.
                if (mAliPay.isChecked()) {
                    return;
                }
                mAliPay.toggle();
                mWxPay.setChecked(false);
                mItemAliPayAccount.setVisibility(View.VISIBLE);
                mItemRealName.setVisibility(View.VISIBLE);
                break;
            case R.id.mWxPay:
                if (mWxPay.isChecked()) {
                    return;
                }
                mWxPay.toggle();
                mAliPay.setChecked(false);
                // This option hides the account row but keeps the real-name row, whose text is
                // still sent with the request.
                mItemAliPayAccount.setVisibility(View.GONE);
                mItemRealName.setVisibility(View.VISIBLE);
                break;
            case R.id.mWithdrawBtn:
                String moneyStr = mClearEditText.getText().toString().trim();
                if (StringUtil.isEmpty(moneyStr)){
                    XToastUtil.showToast("提现金额不能为空!");
                    return;
                }else {
                    try{
                        // Any zero form such as "0" or "0.00" parses to 0 and is rejected, and an
                        // amount above balanceMoney is refused; unparsable text such as "." ends
                        // in the format toast.
                        double mMoney = Double.parseDouble(moneyStr);
                        if (mMoney==0||mMoney==0.00||mMoney==0.0){
                            XToastUtil.showToast("提现金额不能为0");
                            return;
                        }else if (mMoney>balanceMoney){
                            XToastUtil.showToast("余额不足");
                            return;
                        }
                    }catch (NumberFormatException e){
                        XToastUtil.showToast("提现金额格式不正确");
                        return;
                    }
                }
                //1支付宝 2微信
                if (mAliPay.isChecked()) {
                    String aliAccount = mItemAliPayAccount.getRightText();
                    if (aliAccount.isEmpty()) {
                        XToastUtil.showToast("请输入支付宝账号!");
                        return;
                    }
                    // moneyStr goes out as typed and trimmed, not as the parsed double, so "12.50"
                    // is sent unchanged; the real-name text is sent without any check, and a
                    // failure shows the exception message in a toast.
                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在提现"), Api.class).payTransfers(moneyStr, "1"
                            , aliAccount, null,mItemRealName.getRightText(), X.user().getUid(),type)
                            .subscribe(o -> {
                                XToastUtil.showToast("提现审核中。。。");
                                finish();
                            }, e -> XToastUtil.showToast(e.getMessage()));
                } else if (mWxPay.isChecked()) {
                    // For this option the account argument is null and a fixed app-id string fills
                    // the fourth position.
                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在提现"), Api.class).payTransfers(moneyStr, "2"
                            , null, "YOUR_WECHAT_APP_ID",mItemRealName.getRightText(), X.user().getUid(),type)
                            .subscribe(o -> {
                                XToastUtil.showToast("提现审核中。。。");
                                finish();
                            }, e -> XToastUtil.showToast(e.getMessage()));

                }
                break;
        }
    }
}

/*
 * Shows one deposit record and lets the user apply for a refund or delete a refunded record.
 * start() opens the screen with a "title" extra, initView reads it back, and initData fetches the
 * record through Api.depositInfo for the logged-in user. The response goes to showUI, which fills
 * the amount, time and status texts and then sets up the single button according to the status
 * string. Each button action asks for confirmation in a dialog, sends the matching Api request,
 * and on success shows a toast and closes the screen.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.DepositDetailBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

/**
 * The layout comes from YContentView and the fields below are filled from its ids by the view
 * binding; the OnClick target on mBtn holds only until showUI installs its own listener.
 */
@YContentView(R.layout.activity_deposit_detail)
public class DepositDetailActivity extends BaseActivity {

    @BindView(R.id.mTvStatus)
    TextView mTvStatus;
    @BindView(R.id.mTvRemark)
    TextView mTvRemark;
    @BindView(R.id.mBtn)
    QMUIRoundButton mBtn;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvMoneyAll)
    TextView mTvMoneyAll;
    /**
     * Holds the title passed in through start(); it is read in initView.
     */
    private String title;

    /**
     * Builds an explicit intent for this screen, and the extra key "title" must match the one
     * initView reads.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, DepositDetailActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("押金详情");

        // getStringExtra returns null when the screen is opened by an intent that lacks the extra,
        // that is, one not built by start().
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        // Requests the record with the fixed "1" argument and the current user's uid; only a
        // success callback is given, and showUI receives the bean.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class).depositInfo("1", X.user().getUid()).subscribe(this::showUI);
    }

    /**
     * Builds a two-entry ColorStateList. The pressed entry must come first because Android uses
     * the first entry whose state set matches, and the empty state array in the second slot
     * matches every state, so it acts as the fallback; with pressed red and normal grey, a pressed
     * view is red and any other is grey.
     */
    private ColorStateList createColorStateList(int pressed, int normal) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        states[0] = new int[]{android.R.attr.state_pressed};
        colors[0] = pressed;
        states[1] = new int[0];
        colors[1] = normal;
        return new ColorStateList(states, colors);
    }

    /**
     * A null bean closes the screen at once. Otherwise the status chooses the layout: "0" is under
     * review with no button, "1" is refunded with a delete button, "2" is a failed refund with the
     * remark and a refund button, and null gets a refund button only.
     */
    private void showUI(DepositDetailBean bean) {
        if (bean == null) {
            finish();
            return;
        }

        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null to setText.
        mTvTitle.setText(bean.getTitle() + "");
        // Both money views show the same value with two decimals, for example 50 becomes ￥50.00.
        mTvMoney.setText(String.format("￥%.2f", Double.valueOf(bean.getMoney())));
        mTvMoneyAll.setText(String.format("￥%.2f", Double.valueOf(bean.getMoney())));
        // The time row is hidden when there is no creation time, so no empty row appears.
        if (bean.getCreateTime() != null) {
            mTvTime.setVisibility(View.VISIBLE);
            mTvTime.setText(bean.getCreateTime());
        } else {
            mTvTime.setVisibility(View.GONE);
        }

        String status = bean.getStatus();
        // A non-null status other than "0", "1" or "2" matches no branch, and the status, remark
        // and button views keep whatever state they already had.
        if (status != null) {
            if (status.equals("0")) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText("审核中");
                mTvStatus.setTextColor(Color.parseColor("#FF953B"));
                mTvRemark.setVisibility(View.GONE);
                // This branch calls no setOnClickListener, so the hidden button keeps the listener
                // installed by the view binding.
                mBtn.setVisibility(View.GONE);
            } else if (status.equals("1")) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText("退款成功");
                mTvStatus.setTextColor(Color.parseColor("#FF953B"));
                mTvRemark.setVisibility(View.GONE);
                mBtn.setVisibility(View.VISIBLE);
                mBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                mBtn.setTextColor(Color.parseColor("#333333"));
                mBtn.setText("删除");
                // Stroke width 1 with color_70 for both the pressed and normal states, so the
                // border does not change on press.
                mBtn.setStrokeData(1, createColorStateList(ContextCompat.getColor(mContext, R.color.color_70),
                        ContextCompat.getColor(mContext, R.color.color_70)));
                // setOnClickListener replaces the binding's listener that calls onViewClicked, so
                // from here on this listener alone handles taps.
                mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getUniversalDialogBuilder(mContext)
                                .setContentTxt("确认删除退款记录吗?")
                                .setLeftBtnTxt("考虑一下")
                                .setRightBtnTxt("确定")
                                .setRightListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, Context context, View v) {
                                        // The confirmation dialog closes before the request
                                        // starts. The record id from this bean picks what to
                                        // delete, and on success the screen closes.
                                        dialog.dismiss();
                                        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class).deleteDeposit(bean.getId())
                                                .subscribe(list -> {
                                                    XToastUtil.showSuccess("删除成功");
                                                    finish();
                                                });
                                    }
                                })
                                .build()
                                .show();
                    }
                });
            } else if (status.equals("2")) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText("退款失败");
                mTvStatus.setTextColor(Color.parseColor("#F22A2A"));
                // The remark is shown only for a failed refund and carries the bean's remark text.
                mTvRemark.setVisibility(View.VISIBLE);
                mTvRemark.setText(bean.getRemark());
                mBtn.setVisibility(View.VISIBLE);
                mBtn.setText("申请退款");
                mBtn.setBackgroundColor(Color.parseColor("#FF953B"));
                mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.getUniversalDialogBuilder(mContext)
                                .setContentTxt("确认申请退款吗?")
                                .setLeftBtnTxt("考虑一下")
                                .setRightBtnTxt("确定")
                                .setRightListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, Context context, View v) {
                                        dialog.dismiss();
                                        // The refund application reuses the "1" argument and the
                                        // uid from initData, not the record id.
                                        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class).applyDeposit("1", X.user().getUid())
                                                .subscribe(list -> {
                                                    XToastUtil.showSuccess("申请成功");
                                                    finish();
                                                });
                                    }
                                })
                                .build()
                                .show();
                    }
                });
            }
        } else {
            // With no status the time row is hidden even if a creation time was set above, and the
            // user can apply for a refund.
            mTvTime.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.GONE);
            mTvRemark.setVisibility(View.GONE);
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setText("申请退款");
            mBtn.setBackgroundColor(Color.parseColor("#FF953B"));
            mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getUniversalDialogBuilder(mContext)
                            .setContentTxt("确认申请退款吗?")
                            .setLeftBtnTxt("考虑一下")
                            .setRightBtnTxt("确定")
                            .setRightListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, Context context, View v) {
                                    dialog.dismiss();
                                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class).applyDeposit("1", X.user().getUid())
                                            .subscribe(list -> {
                                                XToastUtil.showSuccess("申请成功");
                                                finish();
                                            });
                                }
                            })
                            .build()
                            .show();
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }


    /**
     * The view binding routes mBtn clicks here only until showUI sets its own listener, which it
     * does for status "1", "2" or null.
     */
    @OnClick(R.id.mBtn)
    public void onViewClicked() {

    }
}

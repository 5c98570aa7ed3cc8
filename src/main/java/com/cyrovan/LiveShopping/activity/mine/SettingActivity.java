/*
 * Builds the settings screen. It shows or hides account rows based on the current user's info,
 * measures the app cache on a background thread, and routes taps on ten views to navigation, cache
 * clearing, logout, web content, agreement pages or a version check. When the cache scan ends it
 * sets isGetCacheSize, and the clear-cache tap will not open its dialog until then. Clearing the
 * cache runs on another thread and then calls initData again, which resets the flag and starts a
 * new scan. The version check builds versionDialog once, and onDestroy dismisses it if it is still
 * showing.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.ClearCacheUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.activity.WebActivity;
import com.cyrovan.LiveShopping.activity.login.LoginActivity;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.UniversalDialog;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

/**
 * The layout comes from the YContentView annotation, and the BindView fields are filled by
 * SettingActivity_ViewBinding.
 */
@YContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @BindView(R.id.mItem2)
    SelectItemView mItem2;
    @BindView(R.id.mItem3)
    SelectItemView mItem3;
    @BindView(R.id.mItem5)
    SelectItemView mItem5;
    @BindView(R.id.mItem0)
    SelectItemView mItem0;
    @BindView(R.id.mAgreeAgreementTv)
    TextView mAgreeAgreementTv;
    @BindView(R.id.mPrivacyTv)
    TextView mPrivacyTv;


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        setTitle("设置");

    }


    /**
     * Built on the first non-null version response and reused on later taps, so its text and
     * download path stay those of that first response.
     */
    private UniversalDialog versionDialog;
    /**
     * False while a cache scan runs. It is written from the scan's thread in onEnd and read on the
     * UI thread when mItem3 is tapped.
     */
    private boolean isGetCacheSize;

    @Override
    protected void initData() {
        UserInfoEntity userInfo = X.user().getUserInfo();
        // With no phone number in the user info, mItem2 is hidden.
        if(userInfo.getPhone()==null)
            mItem2.setVisibility(View.GONE);
        else mItem2.setVisibility(View.VISIBLE);
        String isAnchor = userInfo.getIsAnchor();
        // For example, isAnchor "1" with isMerchant null or "0" shows mItem0. isAnchor "1" with
        // isMerchant "1", or isAnchor null, hides it.
        String isMerchant = userInfo.getIsMerchant();
        // mItem0 is only shown to anchors that are not merchants
        if(isAnchor==null)
            mItem0.setVisibility(View.GONE);
        else
        if(isAnchor.equals("1")&&(isMerchant==null||isMerchant.equals("0")))
            mItem0.setVisibility(View.VISIBLE);
        else
        mItem0.setVisibility(View.GONE);
        // Reset before every scan, including the rescan after a clear, so the clear dialog stays
        // blocked until the new size is known.
        isGetCacheSize = false;
        new Thread(){
            @Override
            public void run() {
                ClearCacheUtils.getCacheSize(mContext, new ClearCacheUtils.SizeListener() {
                    @Override
                    public void onChange(final long size) {
                        // Skips the UI update once the activity is finishing, because the scan
                        // thread can outlive the screen.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Turns the byte count into a readable size string for the
                                    // right-hand text of mItem3.
                                    String str = Formatter.formatFileSize(mContext,size);
                                    mItem3.setRightTxt(str);
                                }
                            });
                        }
                    }

                    @Override
                    public void onEnd(long size) {
                        // onEnd shows the final size through the same path as onChange, then sets
                        // the flag that opens the clear dialog to taps.
                        onChange(size);
                        isGetCacheSize = true;
                    }
                });
            }
        }.start();
    }

    @OnClick({R.id.mItem2, R.id.mItem3, R.id.mItem1, R.id.mLoginOutBtn,R.id.mItem5,R.id.mItem0,R.id.mItem4,R.id.mFeedback,
            R.id.mItem6, R.id.mItem7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItem2:
                toNextActivity(AccountSecurityActivity.class);
                break;
            case R.id.mItem3:
                // Until onEnd has run, a tap only shows a waiting toast instead of the confirm
                // dialog.
                if (isGetCacheSize) {
                    DialogManager.getUniversalDialogBuilder(mContext)
                            .setContentTxt("是否确定清空缓存?")
                            .setLeftBtnTxt("考虑一下")
                            .setRightBtnTxt("确认清空")
                            .setRightListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(final Dialog dialog, Context context, View v) {
                                    // The dialog is closed first; the deletion then runs off the
                                    // UI thread.
                                    dialog.dismiss();
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            ClearCacheUtils.deleteCacheDirectory(mContext, null);
                                            if (!isFinishing()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        XToastUtil.showToast("清理完成");
                                                        // Re-running initData rescans the cache so mItem3
                                                        // shows the new size. It also re-applies the row
                                                        // visibilities from the user info.
                                                        initData();
                                                    }
                                                });
                                            }
                                        }
                                    }.start();
                                }
                            })
                            .build()
                            .show();
                }else {
                    XToastUtil.showToast("缓存收集中...");
                }
                break;
            case R.id.mItem1:
                toNextActivity(ChangeUserInfoActivity.class);
                break;
            case R.id.mLoginOutBtn:
                // Push is stopped before the user is logged out. The login screen is then started
                // and this screen finished, so Back does not return here.
                JPushInterface.stopPush(mContext);
                X.user().logOut();
                LoginActivity.start(mContext);
                finish();
                break;
            case R.id.mItem5:
                getVersion();
                break;
            case R.id.mItem0:
                toNextActivity(SetQQActivity.class);
                break;
            case R.id.mItem4:
               // Requests content with the code "4" and opens the returned content in WebActivity
               // under a fixed title.
               YHttp.create(mContext, Api.class)
                       .userAgreement("4")
                       .subscribe(bean -> {
                           WebActivity.invokeForContent(mContext, "关于我们", bean.getContent());
                       });
                break;
            case R.id.mFeedback:
                toNextActivity(FeedbackActivity.class);
                break;
            case R.id.mItem6:
                // Both agreement rows open AgreementActivity and differ only in the int they pass.
                AgreementActivity.invoke(mContext, 0);
                break;
            case R.id.mItem7:
                AgreementActivity.invoke(mContext, 5);
                break;
        }
    }

    private void getVersion() {
        // Sends the installed version code to the server. A non-null response is treated as an
        // available update; a null one as being current.
        int versionCode = XAppUtil.getVersionCode(mContext);
        YHttp.create(mContext, Api.class)
                .indexVersion(versionCode)
                .subscribe(bean -> {
                    if (bean != null) {
                        String versionInfo = bean.getVersionInfo();
                        String apkFilePath = bean.getApkFilePath();
                        if (versionDialog == null)
                            versionDialog = DialogManager.getUniversalDialogBuilder(mContext)
                                    .setContentTxt("版本更新\n" + versionInfo)
                                    .setLeftBtnTxt("考虑一下")
                                    .setRightBtnTxt("确认更新")
                                    .setRightListener(new OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, Context context, View v) {
                                            downFile(apkFilePath);
                                        }
                                    })
                                    .build();
                        // Shown on every non-null response, even when the dialog was built from an
                        // earlier one.
                        versionDialog.show();
                    } else {
                        XToastUtil.showToast("当前为最新版本");
                    }
                }, e -> {
                    // Only a NullPointerException is reported, with the same up-to-date toast as a
                    // null response; other errors show nothing.
                    if (e instanceof NullPointerException) {
                        XToastUtil.showToast("当前为最新版本");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing update dialog before the window goes away. The reference is
        // cleared only in that case.
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        super.onDestroy();
    }

}

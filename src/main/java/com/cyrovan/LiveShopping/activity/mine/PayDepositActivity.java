/*
 * Screen where the user pays a deposit. It shows an agreement text and the deposit amount, takes
 * an uploaded signed pledge image, lets the user pick Alipay or WeChat Pay, and then pays.
 * initData sends two independent requests: one fills the web view through setWebData, the other
 * writes the amount into mItemMoney. Paying is blocked until an image upload and the following
 * addAgreement call both succeed, which sets bImg. pay() fetches payment data for the chosen
 * channel and hands it to PayUtils. The result comes back later as a PayEntity event in onEvent,
 * which finishes the screen with RESULT_OK on success.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.CustomWebView;
import com.renvaren.mob.utils.PayEntity;
import com.renvaren.mob.utils.PayUtils;
import com.renvaren.mob.utils.WeXinEntity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.PublicUtils;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.cyrovan.LiveShopping.view.SelectItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_pay_deposit)
public class PayDepositActivity extends BaseActivity {

    @BindView(R.id.mItemMoney)
    SelectItemView mItemMoney;
    @BindView(R.id.mWebView)
    CustomWebView mWebView;
    @BindView(R.id.mLLDownload)
    LinearLayout mLLDownload;
    @BindView(R.id.mIvImg)
    ImageView mIvImg;
    @BindView(R.id.mAliPay)
    AppCompatCheckedTextView mAliPay;
    @BindView(R.id.mWxPay)
    AppCompatCheckedTextView mWxPay;
    @BindView(R.id.mBtnBuy)
    QMUIRoundButton mBtnBuy;

    /**
     * Becomes true only when the server accepts the uploaded pledge. A failed addAgreement call
     * sets it back to false, which blocks paying even after an earlier success.
     */
    private boolean bImg = false;

    /**
     * Casts the context to Activity, so callers must pass an Activity. Request code 200 is how the
     * caller receives the RESULT_OK set in onEvent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayDepositActivity.class);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        setTitle("缴纳保证金");

    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class)
                .userAgreement("7")
                .subscribe(bean -> {
                    // A null body leaves the web view without content.
                    if (bean == null) {
                        return;
                    }
                    setWebData(bean.getContent());
                });

        // The amount is shown after a yuan sign. Errors are swallowed, so the row keeps whatever
        // text it already had.
        YHttp.create(mContext, Api.class)
                .anchorDeposit()
                .subscribe(s -> mItemMoney.setRightTxt("￥" + s), e -> {
                });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mIvImg, R.id.mLLDownload, R.id.mAliPay, R.id.mWxPay, R.id.mBtnBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLLDownload:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(XUriUtil.getHostUrl() + ".well-known/xieyi.jpg"));
                startActivity(intent);
                break;
            case R.id.mIvImg:
                // Only the first selected path is used. The preview appears at once, before the
                // upload finishes, and bImg changes only when addAgreement answers.
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        X.image().loadCenterImage(mIvImg, imagePath.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext,imagePath.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String obj) {
                                LogUtil.e(obj);
                                userAddAgreement(obj);
                            }
                        });
                    }
                });
                break;

            case R.id.mAliPay:
                // mAliPay and mWxPay act as a radio pair. Clicking the one already checked returns
                // early; otherwise it becomes checked and the other is cleared.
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
            case R.id.mBtnBuy:
                // Blocks payment and shows a toast asking for the signed pledge until bImg is set.
                if (!bImg) {
                    XToastUtil.showToast("请上传签字后的承诺书");
                    return;
                }
                pay();
                break;
        }
    }

    /**
     * Wraps an HTML fragment in a full page whose viewport meta and CSS scale images to the screen
     * width. Data containing "<html><header>" is loaded unchanged. Null or empty data loads
     * nothing. The host URL is the base, so relative paths in the content resolve against it.
     */
    private void setWebData(String data) {
        WebSettings ws = mWebView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String webContent = "<!DOCTYPE html>" +
                "<html>" +
                "<head><meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width," +
                "initial-scale=1,maximum-scale=1,minimum-scale=1," +
                "user-scalable=no,minimal-ui,viewport-fit=cover\"><" +
                "meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style>" +
                "</head>" +
                "<body>" + data + "</body></html>";

        if (!TextUtils.isEmpty(data)) {
            if (!data.contains("<html><header>")) {
                mWebView.loadDataWithBaseURL(XUriUtil.getHostUrl(), webContent, "text/html", "utf-8", null);
            } else {
                mWebView.loadDataWithBaseURL(XUriUtil.getHostUrl(), data, "text/html", "utf-8", null);
            }

        }
    }

    /**
     * Registers the uploaded file reference with the current user's uid. Success shows a toast and
     * enables paying; any error disables it.
     */
    private void userAddAgreement(String obj) {
        YHttp.create(mContext, Api.class)
                .addAgreement(obj,X.user().getUid())
                .subscribe(s -> {
                    XToastUtil.showToast("承诺书上传成功");
                    bImg = true;
                }, e -> bImg = false);
    }

    /**
     * Uses Alipay only if mAliPay is checked; in every other case it uses WeChat Pay, even when
     * neither box is checked. Each request is created with a loading dialog from CustomDialogUtil.
     */
    private void pay() {

        if (mAliPay.isChecked()) {
            YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "支付中。。。"), Api.class)
                    .aliPayDeposit(mAliPay.isChecked() ? "1" : "2",X.user().getUid())
                    .subscribe(s -> aliPay(s));
        } else {
            YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "支付中。。。"), Api.class)
                    .wxPayDeposit(mAliPay.isChecked() ? "1" : "2",X.user().getUid())
                    .subscribe(entity -> wxPay(entity));
        }
    }

    /**
     * The server's order string is passed unchanged to the Alipay flow. The outcome is reported
     * back through onEvent, not through a return value.
     */
    private void aliPay(String payInfo) {
        PayUtils payUtils = new PayUtils(mContext);
        payUtils.aliPayV2(payInfo);
    }

    private void wxPay(WeXinEntity payInfo) {
        PayUtils payUtils = new PayUtils(mContext);
        payUtils.wxPay(payInfo);
    }

    /**
     * Receives events on the main thread and ignores any that are not PayEntity. On success it
     * refreshes cached user info, returns RESULT_OK and closes. Any other status only shows a
     * failure toast and keeps the screen open for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object instanceof PayEntity) {
            PayEntity payEntity = (PayEntity) object;
            PayEntity.Status status = payEntity.getStatus();
            payEntity.getPayType();
            if (status == PayEntity.Status.PAY_SUCCESS) {
                //支付成功后刷新本地数据
                PublicUtils.getUserInfo(mContext,X.user().getUid(),null);
                XToastUtil.showToast("支付成功");
                setResult(RESULT_OK);
                finish();
            } else {
                XToastUtil.showToast("支付失败");
            }
        }
    }
}

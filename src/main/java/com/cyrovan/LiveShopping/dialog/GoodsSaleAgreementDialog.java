/*
 * Shows a sales agreement, fetched from the server with the argument "6", in a web view under a
 * checkbox and a submit button. findView binds the views and starts the fetch at once. The
 * response's content is passed to setWebData, which wraps plain fragments in a mobile-friendly
 * HTML page before loading them. Submit is forwarded to the listener only while the checkbox is
 * ticked; otherwise it only shows a toast.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.view.CustomWebView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.jaltarix.uilibrary.base.UiDialog;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

/**
 * @description：商品销售协议
 */
public class GoodsSaleAgreementDialog extends UiDialog {
    private OnDialogClickListener onListener;
    private QMUIRoundButton mSubmitBtn;
    private CheckBox mAgreeAgreementCtx;
    private TextView mAgreeAgreementTv;
    private CustomWebView mWebView;

    public GoodsSaleAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_goods_sale_agreement;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findView() {
        mSubmitBtn = findViewById(R.id.mSubmitBtn);
        mAgreeAgreementCtx = findViewById(R.id.mAgreeAgreementCtx);
        mAgreeAgreementTv = findViewById(R.id.mAgreeAgreementTv);
        mWebView = findViewById(R.id.mWebView);
        // The request starts as soon as the views are bound, so mWebView is already set when the
        // response arrives.
        initData();
    }

    private void initData() {
        YHttp.create(mContent, Api.class)
                .userAgreement("6")
                .subscribe(data -> {
                    // A null response leaves the web view blank.
                    if (data == null) {
                        return;
                    }
                    setWebData(data.getContent());
                });

    }

    private void setWebData(String content) {
        WebSettings ws = mWebView.getSettings();
        // Wide viewport plus overview mode makes the page fit the screen width at first load.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The wrapper pins the viewport to device width with zooming off, stretches every image to
        // full width with proportional height, and breaks long words. It keeps fragments without
        // their own HTML page readable on a phone.
        String result = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=" +
                "viewport content=\"width=device-width,initial-scale=1,maximum-scale=1," +
                "minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta " +
                "name=screen-orientation content=portrait><meta name=apple-mobile-web-ap" +
                "p-capable content=yes><meta name=format-detection content=\"telephone=no" +
                "\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;" +
                "}body {word-wrap:break-word;}</style></head><body>" + content + "</body></html>";
        // Null or empty content loads nothing, so the web view keeps whatever it showed before.
        if (!TextUtils.isEmpty(content)) {
            // Only content containing this exact substring counts as a full page and is loaded
            // unchanged; anything else is wrapped in result.
            if (!content.contains("<html><header>")) {
                // Using the host URL as base lets relative links and image paths in the content
                // resolve against that server.
                mWebView.loadDataWithBaseURL(XUriUtil.getHostUrl(), result, "text/html", "utf-8", null);
            } else {
                mWebView.loadDataWithBaseURL(XUriUtil.getHostUrl(), content, "text/html", "utf-8", null);
            }
        }
    }


    @Override
    protected void setListener() {

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the dialog itself and decides whether to dismiss; this
                // handler never closes it.
                if (mAgreeAgreementCtx.isChecked()) {
                    if (onListener != null) {
                        onListener.onClick(GoodsSaleAgreementDialog.this, mContent, view);
                    }
                } else {
                    XToastUtil.showToast("请先阅读并同意《商品售卖协议》");
                }
            }
        });

        mAgreeAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the agreement title only shows a toast with the title; it opens nothing.
                XToastUtil.showToast("《商品售卖协议》");
            }
        });

    }

    /**
     * Must be set for a ticked submit to have any effect; with it unset, the tap does nothing.
     */
    public void setDialogOnListener(OnDialogClickListener onListener) {
        this.onListener = onListener;

    }
}

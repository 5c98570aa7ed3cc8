/*
 * WebView preset for rendering HTML pages inside the app.
 */
package com.elvatra.mvpframework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示商品详情等 HTML 内容的 WebView: 开启 JavaScript 和 DOM 存储, 内容按屏宽缩放, 链接在本 WebView 中打开
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales a page laid out for a wider screen down to fit
        // the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps clicked links in this view instead of handing them to
        // another app.
        setWebViewClient(new WebViewClient());
    }
}

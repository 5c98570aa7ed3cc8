package com.cyrovan.LiveShopping.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.WebContentFormatUtil;
import com.elvatra.mvpframework.utils.YContentView;

/**
 * 显示一段 HTML 内容(文章详情、关于我们)
 */
@YContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    public static void invokeForContent(Context context, String title, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.mWebView);
        String content = WebContentFormatUtil.getNewContent(getIntent().getStringExtra("content"));
        webView.loadDataWithBaseURL(null, WebContentFormatUtil.getFinalContent(content), "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
    }
}

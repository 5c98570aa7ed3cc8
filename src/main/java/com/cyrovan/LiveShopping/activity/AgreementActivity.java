package com.cyrovan.LiveShopping.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.WebContentFormatUtil;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.YContentView;

/**
 * 协议: 按类型取协议内容(app/login/userAgreement)显示
 */
@YContentView(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity {

    private WebView mWebView;
    private int type;

    /**
     * @param type 0 用户协议, 1 主播入驻协议, 3 店铺入驻协议, 5 隐私协议
     */
    public static void invoke(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        setTitle(getAgreementTitle(type));
        mWebView = findViewById(R.id.mWebView);
    }

    private static String getAgreementTitle(int type) {
        switch (type) {
            case 0:
                return "用户协议";
            case 1:
                return "主播入驻协议";
            case 3:
                return "店铺入驻协议";
            case 5:
                return "隐私协议";
            default:
                return "协议";
        }
    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class).userAgreement(type + "").subscribe(bean -> {
            String content = bean == null ? "" : bean.getContent();
            mWebView.loadDataWithBaseURL(null, WebContentFormatUtil.getFinalContent(WebContentFormatUtil.getNewContent(content)),
                    "text/html", "utf-8", null);
        });
    }
}

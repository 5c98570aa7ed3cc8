/*
 * Shows one goods item and lets the user share it, contact the seller or buy it. The goods id
 * arrives in the launch Intent. initData fetches the details for that id and the current user, and
 * its success callback does the rest: it stores the bean, starts a background thread to download
 * the logo bitmap, and fills the banner, the texts, the quantity limits and the web description.
 * The share menu and the customer-service click read the stored bean and bitmap, so they see null
 * until the request, and later the download, succeed. showDialog picks a seller id from the goods
 * type, then adds to the cart or confirms an order through a spec dialog. Permission results go to
 * XPermissionUtil, whose onNext callback opens the dialer.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.GlideEngine;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.CustomWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.SelectGoodsSpecDialog;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.entity.GoodsDetailsBean;
import com.cyrovan.LiveShopping.utils.WebContentFormatUtil;
import com.cyrovan.LiveShopping.view.NumberButton;
import com.cyrovan.LiveShopping.view.banner.ImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 商品详情（带货)
 */
@YContentView(R.layout.activity_bring_goods_details)
public class BringGoodsDetailsActivity extends BaseActivity implements XPermissionUtil.OnNext {

    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mCustomerServiceLl)
    LinearLayout mCustomerServiceLl;
    @BindView(R.id.mShoppingCartLl)
    LinearLayout mShoppingCartLl;
    @BindView(R.id.mNumberButton)
    NumberButton mNumberButton;
    @BindView(R.id.mGoodsPriceTv)
    TextView mGoodsPriceTv;
    @BindView(R.id.mGoodsNameTv)
    TextView mGoodsNameTv;
    @BindView(R.id.mGoodsDescriptionTv)
    TextView mGoodsDescriptionTv;
    @BindView(R.id.mTvShare)
    TextView mTvShare;
    @BindView(R.id.mTvDh)
    TextView mTvDh;
    @BindView(R.id.mWebView)
    CustomWebView mWebView;

    /**
     * Created in initView and given the permission results in onRequestPermissionsResult.
     */
    private XPermissionUtil xPermissionUtil;
    private String goodsId;
    private ShareDialog shareDialog;
    /**
     * Null until initData's request succeeds; the share, customer-service and order paths each
     * check it before use.
     */
    GoodsDetailsBean goodsDetailsBean;
    /**
     * Built from the same split list as the banner, so preview index i shows banner image i; stays
     * null when that list is empty.
     */
    private ArrayList<LocalMedia> localMediaList;
    /**
     * Volatile because the download thread writes it and the UI thread reads it when sharing; it
     * stays null until the download finishes, and for good if decoding or the stream fails.
     */
    volatile Bitmap bitmap;

    public static void invoke(Context context, String goodsId) {
        Intent intent = new Intent(context, BringGoodsDetailsActivity.class);
        // The key "goodsId" must match the one initView reads back.
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("商品详情");
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        // Read here so that initData, which runs with this id, has it.
        goodsId = getIntent().getStringExtra("goodsId");
        // The quantity starts at 1 before the stock limits arrive from the server.
        mNumberButton.setCurrentNumber(1);
    }

    private void initBanner(List<String> mDatas) {
        mBannerView.setAdapter(new ImageAdapter(mContext, mDatas));
        mBannerView.setIndicator(new CircleIndicator(mContext));
        // A banner click opens the preview at the clicked position over localMediaList, which
        // createPreviewImgList must have built before initBanner is called.
        mBannerView.setOnBannerListener((data, position) -> PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMediaList));
    }

    /**
     * 创建预览列表集合
     *
     * @param mDatas
     */
    private void createPreviewImgList(List<String> mDatas) {
        // Null or empty input returns early and leaves localMediaList as it was.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        localMediaList = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            // For "a.jpg,b.png" this builds two entries at positions 0 and 1, each with a MIME
            // type guessed from its own path.
            localMedia.setPosition(i);
            localMedia.setPath(mDatas.get(i));
            localMedia.setMimeType(PictureMimeType.getImageMimeType(mDatas.get(i)));
            localMediaList.add(localMedia);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Fetches the details for goodsId and the current user; the error handler is empty, so a
        // failure leaves the screen unfilled.
        YHttp
                .create(mContext, Api.class)
                .goodsInfoByDh(goodsId, X.user().getUid())
                .subscribe(goodsDetailsBean -> {
                    // A null body ends the callback, so no field is set and goodsDetailsBean keeps
                    // its earlier value.
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    this.goodsDetailsBean = goodsDetailsBean;
                    //获取要分享的图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //创建一个URL对象
                                URL url = new URL(BringGoodsDetailsActivity.this.goodsDetailsBean.getGoodsLogo());
                                //打开URL对应的资源输入流
                                try (InputStream is = url.openStream()) {
                                    // decodeStream returns null when the bytes are not a decodable
                                    // image, which leaves bitmap null.
                                    bitmap = BitmapFactory.decodeStream(is);
                                }
                            } catch (IOException e) {
                                // A bad URL or a failed stream is only printed, and bitmap keeps
                                // its earlier value.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Splits on commas, so "a,b" gives ["a","b"]; the result is a fixed-size list.
                    List<String> stringList = Arrays.asList(goodsDetailsBean.getGoodsImgs().split(","));
                    createPreviewImgList(stringList);
                    initBanner(stringList);
                    // The pattern "0.00" gives exactly two decimals: 5 becomes "5.00" and 3.456
                    // becomes "3.46".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    mTvShare.setText("￥" + decimalFormat.format(goodsDetailsBean.getShareMoney()));
                    mTvDh.setText("￥" + decimalFormat.format(goodsDetailsBean.getDhMoney()));
                    // The price is shown as returned, without the two-decimal formatting.
                    mGoodsPriceTv.setText("¥" + goodsDetailsBean.getGoodsPrice());
                    mGoodsNameTv.setText("" + goodsDetailsBean.getGoodsName());
                    mGoodsDescriptionTv.setText(goodsDetailsBean.getDes() == null ? "" : goodsDetailsBean.getDes());
                    // The inventory is turned into text and parsed, so its string form must be a
                    // plain integer such as "12".
                    mNumberButton.setInventory(Integer.parseInt(goodsDetailsBean.getInventory() + ""));
                    // The same stock figure also caps how many the user may pick.
                    mNumberButton.setBuyMax(Integer.parseInt(goodsDetailsBean.getInventory() + ""));
                    setWebData(goodsDetailsBean.getDesInfo());
                }, throwable -> {

                });
    }

    private void setWebDataFormat(String body) {
        // The body passes through getNewContent and then getFinalContent before loading; with a
        // null base URL, relative links in it have nothing to resolve against.
        String newContent = WebContentFormatUtil.getFinalContent(WebContentFormatUtil.getNewContent(body));
        mWebView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
    }

    private void setWebData(String body) {
        WebSettings webSettings = mWebView.getSettings();
        // 这里设置相关属性
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The next line overwrites this setting, so SINGLE_COLUMN is the layout algorithm in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);

        // Wraps body in a page with a fixed device-width viewport, full-width images and word
        // wrapping.
        String html = "<!DOCTYPE html><html><head>"
                + "<meta charset=utf-8>"
                + "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,"
                + "user-scalable=no,"
                + "minimal-ui,viewport-fit=cover\">"
                + "<meta name=screen-orientation content=portrait>"
                + "<meta name=apple-mobile-web-app-capable content=yes>"
                + "<meta name=format-detection content=\"telephone=no\">"
                + "<meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;}"
                + "body {word-wrap:break-word;}"
                + "</style></head><body>"
                + body
                + "</body></html>";
        // A null or empty body loads nothing, so the web view keeps whatever it showed before.
        if (!TextUtils.isEmpty(body)) {
            setWebDataFormat(body);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the id onOptionsItemSelected matches to open sharing.
        menu.add(0, 2, 0, "")
                .setIcon(R.mipmap.ic_details_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // The dialog is created on the first tap and reused after that.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The dialog is shown before its content is set; while the bean is still null it
                // opens with no share data.
                shareDialog.show();
                if (goodsDetailsBean != null) {
                    shareDialog.setImageUrl(goodsDetailsBean.getGoodsLogo());
                    shareDialog.setmTitle(goodsDetailsBean.getGoodsName());
                    shareDialog.setmText(goodsDetailsBean.getDes());
                    // For host H, goods id 7 and user 9 this gives H +
                    // "goodsDetail/index.html?id=7&userId=9&isInvited=1"; the next line sets the
                    // same link as the share URL.
                    shareDialog.setmTitleUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(), goodsId, X.user().getUid(), 1));
                    shareDialog.setmUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(), goodsId, X.user().getUid(), 1));
                    shareDialog.setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
                    // A mini-program page path that carries the goods id and the sharing user as
                    // pUserId.
                    shareDialog.setmPath(String.format("pages/store/store-detail/store-detail?id=%s&pUserId=%s", goodsId, X.user().getUid()));
                    shareDialog.setmLogo(bitmap);
                }
                break;
        }
        // Falls through to the superclass result for every item, including the share item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 判断QQ是否安装
     *
     * @param context
     * @return boolean
     */
    public static boolean isQQInstall(Context context) {
        // Walks every installed package and stops at the first exact name match; a null list or no
        // match returns false.
        boolean installed = false;
        PackageManager pm = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> infoList = pm.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                String pn = infoList.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    @OnClick({R.id.mCustomerServiceLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mCustomerServiceLl:
                if (isQQInstall(mContext)) {
                    // A null bean is treated the same as a missing QQ number.
                    String qq = goodsDetailsBean == null ? null : goodsDetailsBean.getQq();
                    if (qq != null && !"".equals(qq)) {
                        // The chat is opened through a URI scheme with the number as uin, so an
                        // activity that handles that scheme must be installed.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        XToastUtil.showError("主播没有设置QQ号");
                    }

                } else {
                    XToastUtil.showError("请安装QQ客户端");
                }
                break;
        }

    }

    /**
     * 提交订单
     */
    private void showDialog(boolean isAddShoppingCar) {
        // The quantity is read once here, and the lambdas below use that copy, so changes made
        // while the spec dialog is open are not picked up.
        int goodsNum = mNumberButton.getNumber();
        if (goodsDetailsBean == null) {
            XToastUtil.showToast("商品已下架");
            return;
        }
        // Type 1 sells through merchantId and type 2 through anchorUserId; any other type sends an
        // empty seller id.
        int type = goodsDetailsBean.getType();
        String merchantId = goodsDetailsBean.getMerchantId();
        String anchorUserId = goodsDetailsBean.getAnchorUserId();
        SelectGoodsSpecDialog selectGoodsSpecDialog = new SelectGoodsSpecDialog(mContext, isAddShoppingCar, goodsId);
        selectGoodsSpecDialog.setDialogOnListener(
                (dialog, context, view, specsId) -> {
                    // With no spec chosen, a toast is shown and the dialog stays open.
                    if (StringUtil.isEmpty(specsId)) {
                        XToastUtil.showToast("请选择商品规格");
                        return;
                    }
                    String sellerId = "";
                    if (type == 1) {
                        sellerId = merchantId;
                    } else if (type == 2) {
                        sellerId = anchorUserId;
                    }
                    if (isAddShoppingCar) {
                        YHttp
                                .create(mContext, Api.class)
                                .addCar(goodsId, goodsNum + "", specsId, sellerId, type + "", X.user().getUid())
                                .subscribe(data -> {
                                    // The dialog is closed on both success and error, but only
                                    // success shows the toast.
                                    dialog.dismiss();
                                    XToastUtil.showSuccess("添加成功!");
                                }, throwable -> {
                                    dialog.dismiss();
                                });
                    } else {
                        // sellerId is reassigned above, so the lambda needs this effectively final
                        // copy.
                        String finalSellerId = sellerId;
                        YHttp
                                .create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
                                .confirmOrder(goodsId, goodsNum + "", specsId, type + "", X.user().getUid(), sellerId)
                                .subscribe(bean -> {
                                    dialog.dismiss();
                                    // The confirmed order bean and the same ids are passed on so
                                    // the confirm screen can place the order.
                                    ConfirmOrderActivity.invoke(mContext, bean, goodsId + "", specsId, type + "", finalSellerId);
                                }, throwable -> {
                                    dialog.dismiss();
                                });

                    }
                }
        );
        selectGoodsSpecDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so the helper can run its rejection prompt or call onNext.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onNext() {
        // XPermissionUtil.OnNext callback; it opens the dialer with a fixed number and does not
        // place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "1008611")));
    }

}

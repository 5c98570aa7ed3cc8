/*
 * Shows one product's detail screen: invoke starts it with a goodsId extra, initView reads that
 * id, and initData fetches the product and fills the banner, price, name, description, quantity
 * limits and HTML description. The fetched GoodsDetailsBean is kept in a field that the share
 * menu, the customer-service button and the spec dialog all read, and each of them checks it for
 * null because the request may not have returned yet. A background thread downloads the product
 * logo into bitmap for use as the share image. Add-to-cart and buy-now both open
 * SelectGoodsSpecDialog; once a spec is chosen they call addCar or confirmOrder, and confirmOrder
 * leads on to ConfirmOrderActivity.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@YContentView(R.layout.activity_commodity_details)
public class CommodityDetailsActivity extends BaseActivity implements XPermissionUtil.OnNext {

    /**
     * Puts the product id under the "goodsId" extra that initView reads back; without it goodsId
     * stays null and goodsInfo is called with null.
     */
    public static void invoke(Context context, String goodsId){
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mCustomerServiceLl)
    LinearLayout mCustomerServiceLl;
    @BindView(R.id.mShoppingCartLl)
    LinearLayout mShoppingCartLl;
    @BindView(R.id.mAddShoppingCartBtn)
    QMUIRoundButton mAddShoppingCartBtn;
    @BindView(R.id.mBuyNowBtn)
    QMUIRoundButton mBuyNowBtn;
    @BindView(R.id.mNumberButton)
    NumberButton mNumberButton;
    @BindView(R.id.mGoodsPriceTv)
    TextView mGoodsPriceTv;
    @BindView(R.id.mGoodsNameTv)
    TextView mGoodsNameTv;
    @BindView(R.id.mGoodsDescriptionTv)
    TextView mGoodsDescriptionTv;
    @BindView(R.id.mWebView)
    CustomWebView mWebView;
    /**
     * Product id from the launching intent, used for the detail request, the share links and both
     * order calls.
     */
    private String goodsId;
    private XPermissionUtil xPermissionUtil;
    /**
     * Preview entries built from the same image list as the banner, so a banner click position
     * indexes the matching entry; null until the first product with images loads.
     */
    private List<LocalMedia> localMediaList;
    private ShareDialog shareDialog;
    /**
     * Last product delivered to initData; null until a non-null response arrives, which is why
     * every handler below checks it first.
     */
    GoodsDetailsBean goodsDetailsBean;
    /**
     * Written by the logo download thread and read on the UI thread when sharing; volatile makes
     * the finished write visible, and until the download completes, or if it fails, the value is
     * null.
     */
    volatile Bitmap bitmap;

    @Override
    protected void initView() {
        setTitle("商品详情");
        // The activity passed here also implements XPermissionUtil.OnNext, whose onNext is defined
        // at the end of this class.
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        goodsId = getIntent().getStringExtra("goodsId");

        // Starts the quantity at one before stock is known; initData later sets the inventory and
        // the buy maximum.
        mNumberButton.setCurrentNumber(1);
    }

    private void initBanner(List<String> bannerData) {
        mBannerView.setAdapter(new ImageAdapter<String>(mContext, bannerData));
        mBannerView.setIndicator(new CircleIndicator(mContext));
        // The banner's click position goes straight to the external preview, which lines up
        // because localMediaList was built from the same list, in the same order, just before
        // initBanner ran.
        mBannerView.setOnBannerListener((data, position) -> {
            PictureSelector.create(mContext)
                    .themeStyle(R.style.picture_default_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, localMediaList);
        });
    }

    @Override
    protected void initData() {
        // Requests the product for goodsId and the current user's uid; the error handler is empty,
        // so a failed request leaves the screen with its initial values.
        YHttp.create(mContext, Api.class)
                .goodsInfo(goodsId, X.user().getUid())
                .subscribe(goodsDetailsBean -> {
                    // A null body leaves goodsDetailsBean as it was, so the handlers still see
                    // null or an earlier product.
                    if(goodsDetailsBean == null) return;
                    this.goodsDetailsBean = goodsDetailsBean;

                    // URL.openStream does blocking network I/O, which Android does not allow on
                    // the main thread; an IOException is only printed and bitmap stays null.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try (InputStream in = new URL(goodsDetailsBean.getGoodsLogo()).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    // goodsImgs is comma-separated, so "a.jpg,b.jpg" becomes two entries at
                    // positions 0 and 1; an empty string still yields one empty entry, because
                    // split on empty input returns a one-element array.
                    List<String> imgs = Arrays.asList(goodsDetailsBean.getGoodsImgs().split(","));
                    createPreviewImgList(imgs);
                    initBanner(imgs);
                    mGoodsPriceTv.setText("¥" + goodsDetailsBean.getGoodsPrice());
                    mGoodsNameTv.setText(goodsDetailsBean.getGoodsName() + "");
                    mGoodsDescriptionTv.setText(goodsDetailsBean.getDes() == null ? "" : goodsDetailsBean.getDes());
                    // The inventory is turned into text and parsed back, so 5 becomes "5" and then
                    // 5; that one number sets both the stock and the most a buyer may pick.
                    mNumberButton.setInventory(Integer.parseInt(goodsDetailsBean.getInventory() + ""));
                    mNumberButton.setBuyMax(Integer.parseInt(goodsDetailsBean.getInventory() + ""));
                    // setWebData loads nothing for an empty or null description, so the WebView
                    // then stays blank.
                    setWebData(goodsDetailsBean.getDesInfo());
                }, e -> { });
    }

    /**
     * 创建预览图片列表
     */
    private void createPreviewImgList(List<String> imgs){
        // Returns without touching localMediaList, so the list built earlier, or null, remains.
        if(imgs == null || imgs.size() == 0){
            return;
        }

        localMediaList = new ArrayList();
        for (int i = 0; i < imgs.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            // Stores the list index so each entry knows its place in the preview sequence.
            localMedia.setPosition(i);
            localMedia.setPath(imgs.get(i));
            // The MIME type is worked out from each path string on its own.
            localMedia.setMimeType(PictureMimeType.getImageMimeType(imgs.get(i)));
            localMediaList.add(localMedia);
        }
    }

    private void setWebDataFormat(String data) {

        // The second formatting pass takes the first pass's output as its input.
        String newContent = WebContentFormatUtil.getNewContent(data);
        String finalContent = WebContentFormatUtil.getFinalContent(newContent);

        // With a null base URL the page loads as about:blank, so relative paths in the description
        // do not resolve against the server.
        mWebView.loadDataWithBaseURL(null, finalContent, "text/html", "utf-8", null);
    }

    private void setWebData(String data) {
        // Settings are changed on every call and before any content is loaded, so they are already
        // in place when loadDataWithBaseURL runs.
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        String head = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width," +
                "initial-scale=1,maximum-scale=1," +
                "minimum-scale=1,user-scalable=no," +
                "minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "" +
                "<style type=\"text/css\"> " +
                "img {width:100%;height:auto;}" +
                "body {" +
                "word-wrap:break-word;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>";

        String foot = "</body>" +"</html>";

        // TextUtils.isEmpty treats null and "" alike, and both skip loading.
        if(!TextUtils.isEmpty(data)) {
            setWebDataFormat(data);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 2 is the value onOptionsItemSelected checks; the empty title leaves only the share
        // icon showing.
        menu.add(0, 2, 0, "")
                .setIcon(R.mipmap.ic_details_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 2) {
            // The dialog is created on the first tap and reused on later ones.
            if(shareDialog == null) shareDialog = new ShareDialog(mContext);
            shareDialog.show();

            // If the product has not loaded, the dialog is already showing but none of its share
            // fields are set on this tap.
            if(goodsDetailsBean == null) return super.onOptionsItemSelected(item);

            shareDialog.setImageUrl(goodsDetailsBean.getGoodsLogo());
            shareDialog.setmTitle(goodsDetailsBean.getGoodsName());
            shareDialog.setmText(goodsDetailsBean.getDes());
            // For a host prefix H, goodsId 42 and uid 7 this gives H +
            // "goodsDetail/index.html?id=42&userId=7&isInvited=1"; no slash is added, so H must
            // end with one for the path to join.
            shareDialog.setmTitleUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(), goodsId, X.user().getUid(), 1));
            shareDialog.setmUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(), goodsId, X.user().getUid(), 1));
            shareDialog.setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
            // Page path carrying the product id and the sharing user's uid as pUserId, with no
            // host prefix.
            shareDialog.setmPath(String.format("pages/store/store-detail/store-detail?id=%s&pUserId=%s", goodsId, X.user().getUid()));
            // Null if the logo download has not finished or failed.
            shareDialog.setmLogo(bitmap);
        }
        return super.onOptionsItemSelected(item);
    }

    //判断qq是否可用
    public static boolean isQQInstall(Context context) {
        // Scans every installed package for one exact name and returns false when the list is null
        // or nothing matches.
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.mCustomerServiceLl, R.id.mShoppingCartLl, R.id.mAddShoppingCartBtn, R.id.mBuyNowBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mCustomerServiceLl://客服
                //跳转到qq聊天
                if(isQQInstall(mContext)) {
                    // Covers a product that has not loaded yet; a null or empty number falls
                    // through to the error toast.
                    String qqNum = goodsDetailsBean == null ? null : goodsDetailsBean.getQq();
                    if (qqNum != null && !"".equals(qqNum)) {
                        // The number is put into the chat URI unencoded and handed to whichever
                        // app handles ACTION_VIEW for that scheme.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }else{
                        XToastUtil.showError("主播没有设置QQ号");
                    }
                }else {
                    XToastUtil.showError("请安装QQ客户端");
                }
                break;
            case R.id.mShoppingCartLl://购物车
                toNextActivity(ShopCarActivity.class);
                break;
            case R.id.mAddShoppingCartBtn://加入购物车
                // true means add to cart and false means buy now; both paths go through the spec
                // dialog.
                showDialog(true);
                break;
            case R.id.mBuyNowBtn://立即购买
                showDialog(false);
                break;
        }
    }

    private void showDialog(boolean isAddShoppingCar) {
        // Quantity is read once, when the dialog opens; changing the number button while the
        // dialog shows does not change what is sent.
        int number = mNumberButton.getNumber();
        if(goodsDetailsBean == null) {
            XToastUtil.showToast("商品已下架");
            return;
        }
        // These values are captured now, so the listener uses this product even if
        // goodsDetailsBean is later replaced.
        int type = goodsDetailsBean.getType();                  //类型 1商家 2主播
        String merchantId = goodsDetailsBean.getMerchantId();   //商家id
        String anchorUserId = goodsDetailsBean.getAnchorUserId();//主播id
        SelectGoodsSpecDialog specDialog = new SelectGoodsSpecDialog(mContext, isAddShoppingCar, goodsId);
        specDialog.setDialogOnListener(new SelectGoodsSpecDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view, String gsIds) {
                // A spec must be chosen first, and the dialog stays open after the toast.
                if (StringUtil.isEmpty(gsIds)) {
                    XToastUtil.showToast("请选择商品规格");
                    return;
                }

                // Type 1 sends merchantId, type 2 sends anchorUserId, and any other type sends an
                // empty string.
                String tempId = "";
                if(type == 1){
                    tempId = merchantId;
                }else if(type == 2){
                    tempId = anchorUserId;
                }

                if(isAddShoppingCar) {
                    // addCar takes tempId before type; the dialog closes on success and on
                    // failure, but only success shows a toast.
                    YHttp.create(mContext, Api.class)
                            .addCar(goodsId, number + "", gsIds, tempId, type + "", X.user().getUid())
                            .subscribe(data -> {
                                dialog.dismiss();
                                XToastUtil.showSuccess("添加成功!");
                            }, e -> dialog.dismiss());

                }else {
                    // tempId is reassigned above, so it is not effectively final and the lambda
                    // cannot capture it; this copy can be captured.
                    String finalTempId = tempId;
                    // Unlike addCar, this request shows a loading dialog, and confirmOrder takes
                    // tempId last, after the uid.
                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
                            .confirmOrder(goodsId, number + "", gsIds, type + "", X.user().getUid(), tempId)
                            .subscribe(confirmOrderBean -> {
                                dialog.dismiss();
                                // Hands the confirmation result to the next screen together with
                                // the same goods, spec, type and seller ids.
                                ConfirmOrderActivity.invoke(mContext, confirmOrderBean, goodsId + "", gsIds, type+"", finalTempId);
                            }, e -> dialog.dismiss());
                }

            }
        });
        specDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Forwards the results to the helper created in initView, giving it this activity as the
        // first argument.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置全局权限请求回调
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onNext() {
        // ACTION_DIAL only opens the dialer with the fixed number filled in and places no call, so
        // this intent needs no call permission.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1008611")));
    }

}

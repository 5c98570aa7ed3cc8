/*
 * Shows one product's detail screen. initView reads the goods id from the launching Intent, and
 * initData requests that product. On success it stores the result in goodsDetailsBean, fills the
 * banner, preview list, text fields, web description and quantity limit, and starts a thread that
 * downloads the logo into bitmap. The share menu, customer-service button and the cart and buy
 * buttons all read goodsDetailsBean, so before a successful load they show a toast or leave share
 * data unset. Cart and buy open a spec dialog whose callback sends an add-to-cart or confirm-order
 * request, with the seller id chosen by product type.
 */
package com.cyrovan.LiveShopping.activity.education;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.cyrovan.LiveShopping.activity.mall.ConfirmOrderActivity;
import com.cyrovan.LiveShopping.activity.mall.ShopCarActivity;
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

/**
 * 商品详情
 */
@YContentView(R.layout.activity_edu_goods_details)
public class EducationGoodsDetailsActivity extends BaseActivity implements XPermissionUtil.OnNext{

    @BindView(R.id.mBannerView)
    Banner mBannerView;//商品轮播图
    @BindView(R.id.mCustomerServiceLl)
    LinearLayout mCustomerServiceLl;//客服
    @BindView(R.id.mShoppingCartLl)
    LinearLayout mShoppingCartLl;//购物车
    @BindView(R.id.mAddShoppingCartBtn)
    QMUIRoundButton mAddShoppingCartBtn;//加入购物车
    @BindView(R.id.mBuyNowBtn)
    QMUIRoundButton mBuyNowBtn;//立即购买
    @BindView(R.id.mNumberButton)
    NumberButton mNumberButton;//数量
    @BindView(R.id.mGoodsPriceTv)
    TextView mGoodsPriceTv;//价格
    @BindView(R.id.mGoodsNameTv)
    TextView mGoodsNameTv;//商品名称
    @BindView(R.id.mGoodsDescriptionTv)
    TextView mGoodsDescriptionTv;//商品介绍
    @BindView(R.id.mWebView)
    CustomWebView mWebView;

    private String goodsId;//商品ID
    private ShareDialog shareDialog;//分享弹框
    /**
     * Written by the logo download thread and read on the UI thread when sharing, so it is
     * volatile to make the new reference visible; it stays null until decoding finishes, and after
     * a failed download.
     */
    volatile Bitmap bitmap;
    /**
     * Built by createPreviewImgList from the same image list as the banner, so a banner index maps
     * to the entry with the same position.
     */
    private ArrayList<LocalMedia> localMediaList;//预览图片数据
    private XPermissionUtil xPermissionUtil;
    /**
     * Stays null until initData receives a non-null result; every click handler checks it before
     * reading product data.
     */
    GoodsDetailsBean goodsDetailsBean;

    /**
     * Puts the id under the same "goodsId" key that initView reads back.
     */
    public static void invoke(Context context, String goodsId){
        Intent intent = new Intent(context, EducationGoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("商品详情");
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        goodsId = getIntent().getStringExtra("goodsId");
        // Starts the quantity at 1; initData later caps it at the stock count.
        mNumberButton.setCurrentNumber(1);
    }

    @Override
    protected void initListener() {
    }

    private void initBanner(List<String> list){
        mBannerView.setAdapter(new ImageAdapter(mContext, list));
        mBannerView.setIndicator(new CircleIndicator(mContext));
        // A click opens the full-screen preview at the clicked page's index within localMediaList.
        mBannerView.setOnBannerListener((data, position) -> PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMediaList));
    }

    /**
     * 重组预览图片数据
     */
    private void createPreviewImgList(List<String> list){
        // A null or empty list leaves localMediaList unchanged.
        if (list == null || list.size() == 0)return;
        localMediaList = new ArrayList<>();
        for (int i = 0;i<list.size();i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPosition(i);
            localMedia.setPath(list.get(i));
            // The MIME type is derived from each path string rather than fixed.
            localMedia.setMimeType(PictureMimeType.getImageMimeType(list.get(i)));
            localMediaList.add(localMedia);
        }
    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class)
                .goodsInfo(goodsId, X.user().getUid())
                .subscribe(bean->{
                    if (bean == null)return;
                    goodsDetailsBean = bean;
                    // The logo is fetched on a separate thread because Android forbids network
                    // access on the main thread; on IOException the trace is printed and bitmap
                    // keeps its previous value.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try (InputStream in = new URL(goodsDetailsBean.getGoodsLogo()).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);  //读取特定url的图片资源
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                    // goodsImgs is comma-separated, e.g. "a.jpg,b.jpg" gives two banner pages and
                    // preview entries at positions 0 and 1; passing one list to both keeps their
                    // indexes aligned.
                    List<String> imgs = Arrays.asList(bean.getGoodsImgs().split(","));
                    createPreviewImgList(imgs);
                    initBanner(imgs);

                    //商品参数 data
                    mGoodsPriceTv.setText("¥" +bean.getGoodsPrice());//商品价格
                    mGoodsNameTv.setText(bean.getGoodsName()+"");//商品名称
                    mGoodsDescriptionTv.setText(bean.getDes()+"");
                    mWebView.loadData(bean.getDesInfo(), "text/html", "utf-8");//web详情
                    // setWebData loads a formatted version of the same HTML, which replaces the
                    // content loaded on the line above.
                    setWebData(bean.getDesInfo());
                    // The stock value is turned into a string and parsed, e.g. inventory 25 caps
                    // the quantity button at 25.
                    mNumberButton.setBuyMax(Integer.parseInt(bean.getInventory()+""));
                }, e->{
                    // A failed request (IOException) is already shown by the global error handling.
                    if (!(e instanceof IOException)) {
                        XToastUtil.showError("加载失败");
                    }
                });
    }

    /**
     * Wide viewport plus overview mode scale the page down to the screen width; NARROW_COLUMNS
     * fits text columns to the screen.
     */
    private void setWebData(String desInfo){
        WebSettings ws = mWebView.getSettings();
        ws.setUseWideViewPort(true);//设置webView推荐使用的窗口。使页面自适应
        ws.setLoadWithOverviewMode(true);//设置webView加载的页面的模式。缩放至屏幕的大小
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String htmlStr = "<!DOCTYPE html>" +
                "<html><head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport " +
                "content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> " +
                "img {width:100%;height:auto;}" +
                "body {word-wrap:break-word;}" +
                "</style></head><body>" + desInfo + "</body></html>";//自适应图片

       setWebDataFormat(desInfo);
    }

    /**
     * The description passes through getNewContent and then getFinalContent, in that order. With a
     * null base URL, relative paths in the HTML have no host to resolve against.
     */
    private void setWebDataFormat(String desInfo){
        String content = WebContentFormatUtil.getNewContent(desInfo);
        content = WebContentFormatUtil.getFinalContent(content);
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the value onOptionsItemSelected checks for the share action.
        MenuItem menuItem = menu.add(0, 2, 0, "").setIcon(R.mipmap.ic_details_share);
        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the icon sits in the action bar when
        // there is space.
        menuItem.setShowAsAction(1);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == 2){
            // The dialog is created once and reused, and it is shown before its data is set;
            // without a loaded bean it opens with whatever it held before.
            if (shareDialog == null)shareDialog = new ShareDialog(mContext);
            shareDialog.show();
            if (goodsDetailsBean != null){
                shareDialog.setImageUrl(goodsDetailsBean.getGoodsLogo());
                shareDialog.setmTitle(goodsDetailsBean.getGoodsName());
                shareDialog.setmText(goodsDetailsBean.getDes());
                // The host string is joined directly to "goodsDetail", so it must end with its own
                // slash; the link carries the goods id, the current user id and isInvited=1.
                shareDialog.setmTitleUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(), goodsId, X.user().getUid(), 1));
                shareDialog.setmUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(), goodsId, X.user().getUid(), 1));
                shareDialog.setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
                shareDialog.setmPath(String.format("pages/store/store-detail/store-detail?id=%s&pUserId=%s", goodsId, X.user().getUid()));
                // May still be null if the logo thread has not finished or failed.
                shareDialog.setmLogo(bitmap);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Walks every installed package and returns true on an exact name match; a null package list
     * returns false.
     */
    public static boolean isQQInstall(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName
                        .equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.mCustomerServiceLl, R.id.mShoppingCartLl, R.id.mAddShoppingCartBtn, R.id.mBuyNowBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mCustomerServiceLl:
                if (isQQInstall(mContext)){
                    // A missing bean and an empty QQ number both lead to the same toast.
                    String qq = goodsDetailsBean == null ? null : goodsDetailsBean.getQq();
                    if (qq == null || "".equals(qq)){
                        XToastUtil.showError("主播没有设置QQ号");
                        return;
                    }
                    // Opens a chat with the product's QQ number through the app's URI scheme.
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else {
                    XToastUtil.showError("请安装QQ客户端");
                }
                break;
            case R.id.mShoppingCartLl://购物车
                toNextActivity(ShopCarActivity.class);
                break;
            case R.id.mAddShoppingCartBtn://加入购物车
                showDialog(true);
                break;
            case R.id.mBuyNowBtn://立即购买
                showDialog(false);
                break;
        }

    }

    private void showDialog(boolean isAddShoppingCar){
        // The quantity is read when the dialog opens and captured by the callback, so later
        // changes to the button do not reach the request.
        int number = mNumberButton.getNumber();
        // A null bean covers both "not loaded yet" and "load failed". Both cases show this toast.
        if (goodsDetailsBean == null){
            XToastUtil.showToast("商品已下架");
            return;
        }
        int type = goodsDetailsBean.getType();
        String merchantId = goodsDetailsBean.getMerchantId();
        String anchorUserId = goodsDetailsBean.getAnchorUserId();
        SelectGoodsSpecDialog dialog = new SelectGoodsSpecDialog(mContext, isAddShoppingCar, goodsId);
        dialog.setDialogOnListener(new SelectGoodsSpecDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog ctlowerDialog, Context context, View view, String goodsSpecId) {
                if(StringUtil.isEmpty(goodsSpecId)){
                    XToastUtil.showToast("请选择商品规格");
                    return;
                }
                String sellerId = "";
                // Seller id comes from the product type: 1 uses merchantId, 2 uses anchorUserId,
                // any other type sends an empty string.
                if(type == 1){
                    sellerId = merchantId;
                }else if(type == 2){
                    sellerId = anchorUserId;
                }
                // A second variable is needed because sellerId is reassigned, and lambdas may only
                // capture effectively final locals.
                String finalSellerId = sellerId;
                if(isAddShoppingCar){
                    // The spec dialog is dismissed on both success and failure; only success shows
                    // the toast.
                    YHttp.create(mContext, Api.class).addCar(goodsId, number + "", goodsSpecId, sellerId, type+"", X.user().getUid())
                            .subscribe(item->{
                                ctlowerDialog.dismiss();
                                XToastUtil.showSuccess("添加成功!");
                            },e->{
                                ctlowerDialog.dismiss();
                            });
                }else{
                    // A loading dialog is passed in place of the plain context; on success the
                    // response and the same ids are handed to ConfirmOrderActivity.
                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext),Api.class).confirmOrder(goodsId, number + "", goodsSpecId, type+"", X.user().getUid(), sellerId)
                            .subscribe(item->{
                                ctlowerDialog.dismiss();
                                ConfirmOrderActivity.invoke(mContext,item, goodsId+"", goodsSpecId, type+"", finalSellerId);
                            },e->{
                                ctlowerDialog.dismiss();
                            });
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity is passed to xPermissionUtil in initView and implements its OnNext
        // callback, so the result is forwarded for that helper to handle.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onNext() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must still place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1008611"));
        startActivity(intent);
    }
}

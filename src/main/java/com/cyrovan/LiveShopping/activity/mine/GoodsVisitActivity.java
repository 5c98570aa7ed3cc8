/*
 * Shows the details of one product and lets the user share it. initView reads the product id from
 * the launching intent and requests the product info for that id and the current user. When the
 * response arrives, it fills the image banner, the price, name and description texts, and the web
 * view with the HTML description. It also starts a background thread that downloads the logo into
 * the bitmap field. The fetched bean and the bitmap stay in fields so the share menu item can fill
 * the ShareDialog later; until the response arrives, the dialog opens without product data.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.GlideEngine;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.CustomWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.entity.GoodsDetailsBean;
import com.cyrovan.LiveShopping.utils.WebContentFormatUtil;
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
 * 功    能：    商品详情
 */
@YContentView(R.layout.activity_goods_visit)
public class GoodsVisitActivity extends BaseActivity  {
    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mGoodsPriceTv)
    TextView mGoodsPriceTv;
    @BindView(R.id.mGoodsNameTv)
    TextView mGoodsNameTv;
    @BindView(R.id.mGoodsDescriptionTv)
    TextView mGoodsDescriptionTv;
    @BindView(R.id.mWebView)
    CustomWebView mWebView;

    /**
     * Created on the first tap of the share item and reused on every tap after that.
     */
    private ShareDialog shareDialog;
    private String goodsId;
    /**
     * Permission results from onRequestPermissionsResult are forwarded to this helper.
     */
    private XPermissionUtil xPermissionUtil;
    /**预览图片列表*/
    private ArrayList<LocalMedia> localMediaList;

    /**
     * Launches this screen with the product id stored under the "goodsId" extra, which initView
     * reads back; with finish set to true the calling activity is also closed.
     */
    public static void startAction(Activity activity, boolean finish, String goodsId) {
        Intent intent = new Intent(activity, GoodsVisitActivity.class);
        intent.putExtra("goodsId",goodsId);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    @Override
    protected void initView() {
        setTitle("商品详情");
        // The key must match the one used in startAction; without that extra, goodsId is null.
        goodsId = getIntent().getStringExtra("goodsId");

        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);

        // The error callback is empty, so a failed request leaves the views blank and
        // goodsDetailsBean null, which also keeps the share fields unset.
        YHttp.create(mContext, Api.class)
                .goodsInfo(goodsId, X.user().getUid())
                .subscribe(goodsDetailsBean -> {
                    if (goodsDetailsBean == null) {
                        return;
                    }
                    // Kept so onOptionsItemSelected can fill the share dialog with this product's
                    // data.
                    this.goodsDetailsBean =goodsDetailsBean;
                    //起线程进行图片下载
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(goodsDetailsBean.getGoodsLogo());
                                //把数据变成bitmap
                                try (InputStream in = url.openStream()) {
                                    bitmap = BitmapFactory.decodeStream(in);
                                }
                            } catch (IOException e) {
                                // A MalformedURLException is also an IOException, so a bad logo
                                // URL is printed here and bitmap stays null.
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    // goodsImgs is a comma-separated URL list, e.g. "a.jpg,b.jpg" becomes
                    // ["a.jpg","b.jpg"]; an empty string gives [""], a one-element list, so the
                    // emptiness check in createPreviewImgList does not catch it.
                    List<String> strList = Arrays.asList(goodsDetailsBean.getGoodsImgs().split(","));
                    // The preview list and the banner are built from the same list, so a banner
                    // position is also an index into localMediaList.
                    createPreviewImgList(strList);
                    initBanner(strList);

                    mGoodsPriceTv.setText("¥" + goodsDetailsBean.getGoodsPrice());
                    // The + "" turns the value into a String; a null field is displayed as the
                    // text "null".
                    mGoodsNameTv.setText(goodsDetailsBean.getGoodsName() + "");
                    mGoodsDescriptionTv.setText(goodsDetailsBean.getDes() + "");
                    // setWebData, called next, loads the formatted description into the same web
                    // view, replacing what this call loads.
                    mWebView.loadData(goodsDetailsBean.getDesInfo(),"text/html","utf-8");
                    setWebData(goodsDetailsBean.getDesInfo());
                }, throwable -> {

                });
    }

    /**
     * 创建本地预览图片列表
     * @param strList
     */
    private void createPreviewImgList(List<String> strList) {
        // With no URLs, localMediaList is left as it was and no preview entries are made.
        if (strList == null || strList.size() == 0){
            return;
        }
        localMediaList = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            // The position equals the list index, matching the banner position that
            // openExternalPreview receives.
            localMedia.setPosition(i);
            localMedia.setPath(strList.get(i));
            // The MIME type is derived from each URL string.
            localMedia.setMimeType(PictureMimeType.getImageMimeType(strList.get(i)));
            localMediaList.add(localMedia);
        }
    }

    /**
     * 轮播图
     * @param strList
     */
    private void initBanner(List<String> strList) {
        mBannerView.setAdapter(new ImageAdapter<>(mContext, strList));
        mBannerView.setIndicator(new CircleIndicator(mContext));
        // The position the banner reports indexes into localMediaList, and the full-screen preview
        // opens at the tapped image.
        mBannerView.setOnBannerListener((data, position) -> {
            PictureSelector.create(mContext)
                    .themeStyle(R.style.picture_default_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position,localMediaList);
        });
    }



    /**
     * Sets the web view to fit the page to the screen width, then loads the description through
     * setWebDataFormat.
     */
    private void setWebData(String webData)
    {
        //获取WebView 设置
        WebSettings webSettings = mWebView.getSettings();
        //自适应宽度
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms the page out so its content width
        // fits the view.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        String html = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\">" +
                " img {" +
                "width:100%;" +
                "height:auto;" +
                "}" +
                "body {" +
                "word-wrap:break-word;" +
                "}" +
                "</style>" +
                "</head>"+
                "<body>"+ webData+"</body></html>";
        // What ends up in the web view is the raw webData after the formatting in
        // setWebDataFormat.
        setWebDataFormat(webData);
    }


    /**
     * Runs the description through getNewContent and then getFinalContent, in that order. It loads
     * the result with a null base URL, which WebView treats as about:blank for resolving relative
     * links.
     */
    private void setWebDataFormat(String webData) {
            String newContent = WebContentFormatUtil.getNewContent(webData);
        newContent = WebContentFormatUtil.getFinalContent(newContent);

            mWebView.loadDataWithBaseURL(null, newContent, "text/html",
                    "utf-8", null);
        }

    @Override
    protected void initData() {

    }

    /**
     * Written by the download thread and read on the menu tap; volatile makes the background write
     * visible to the thread that reads it.
     */
    volatile Bitmap bitmap;
    /**
     * Null until the first non-null response; onOptionsItemSelected only fills the share fields
     * when it is set.
     */
    GoodsDetailsBean goodsDetailsBean;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the id that onOptionsItemSelected checks; the item has an empty title and
        // shows only the share icon, in the action bar when there is room.
        menu.add(Menu.NONE, 2, 0, "").setIcon(R.mipmap.ic_details_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            if (shareDialog == null){
                shareDialog = new ShareDialog(mContext);
            }
            // The dialog is shown before its fields are set, so the setters below act on an
            // already visible dialog.
            shareDialog.show();
            if (goodsDetailsBean != null) {
                shareDialog.setImageUrl(goodsDetailsBean.getGoodsLogo());
                shareDialog .setmTitle(goodsDetailsBean.getGoodsName());
                shareDialog .setmText(goodsDetailsBean.getDes());
                // The share link is the host URL directly followed by the page path. For example,
                // goodsId 15 and uid 7 give
                // "<host>goodsDetail/index.html?id=15&userId=7&isInvited=1", so the host string
                // must end with a slash. The title URL and the URL are the same string.
                shareDialog .setmTitleUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(),goodsId,X.user().getUid(),1));
                shareDialog .setmUrl(String.format("%sgoodsDetail/index.html?id=%s&userId=%s&isInvited=%d", XUriUtil.getHostUrl(),goodsId,X.user().getUid(),1));
                shareDialog .setmAppleteUrl(String.format("%s", XUriUtil.getHostUrl()));
                // This path carries the goods id and the current user's uid, as pUserId, instead
                // of the host-based link.
                shareDialog .setmPath(String.format("pages/store/store-detail/store-detail?id=%s&pUserId=%s",goodsId,X.user().getUid()));
                // This is null if the logo download has not finished or has failed.
                shareDialog .setmLogo(bitmap);
            }
        }
        // The super result is returned for every item, including the handled share item.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void initListener() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission grant results to xPermissionUtil so it can handle the outcome.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}

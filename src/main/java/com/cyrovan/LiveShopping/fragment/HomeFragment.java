/*
 * Builds a shopping home screen with a banner carousel, a horizontal category menu, a hot-goods
 * row, a category tab strip and a two-column grid of live rooms loaded page by page. initView sets
 * layout managers and empty adapters, initListener attaches the tap handlers, and initData,
 * pull-to-refresh and onResume start the network loads, each of which fills its own adapter. The
 * tab load makes the first tab current by storing its id and name in categoryId and categoryName,
 * then calls getData(true); the grid request in getDataFromNet reads that categoryId. A tap on a
 * grid room checks that the room is open and that the user is not blocked before the audience
 * screen opens. The QR button asks for the camera permission, and onNext opens the scanner, whose
 * result returns through onActivityResult.
 */
package com.cyrovan.LiveShopping.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.SystemBarTintManager;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.king.zxing.CaptureActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.WebActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorShopActivity;
import com.cyrovan.LiveShopping.activity.audience.AudienceListActivity;
import com.cyrovan.LiveShopping.activity.home.HomeSearchActivity;
import com.cyrovan.LiveShopping.activity.home.ProductListActivity;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.activity.mall.ShopCarActivity;
import com.cyrovan.LiveShopping.activity.mine.UserMsgListActivity;
import com.cyrovan.LiveShopping.adapter.HomeCommodityAdapter;
import com.cyrovan.LiveShopping.adapter.HomeHotAdapter;
import com.cyrovan.LiveShopping.adapter.HomeMenuAdapter;
import com.cyrovan.LiveShopping.adapter.HomeTabAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.CategoryListBean;
import com.cyrovan.LiveShopping.entity.HomeBannerBean;
import com.cyrovan.LiveShopping.entity.HomeLiveListBean;
import com.cyrovan.LiveShopping.entity.HomeTabBean;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.banner.ImageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its refresh layout, list and adapter to UIWithRecycleFragment through the three getters
 * near the end, and implements XPermissionUtil.OnNext so that a camera permission check can call
 * back into onNext.
 */
@YContentView(R.layout.fragment_home)
public class HomeFragment extends UIWithRecycleFragment implements XPermissionUtil.OnNext {

    @BindView(R.id.mHotRecyclerView)
    RecyclerView mHotRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mBannerView)
    Banner mBannerView;
    @BindView(R.id.mMenuRecyclerView)
    RecyclerView mMenuRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mShoppingCarNum)
    QMUIRoundButton mShoppingCarNum;

    private ImageAdapter bannerAdapter;
    private HomeCommodityAdapter commodityAdapter;
    private HomeMenuAdapter menuAdapter;
    private HomeHotAdapter hotAdapter;
    private HomeTabAdapter tabAdapter;
    /**
     * The banner adapter is given this same list object, getHomeBannerData clears and refills it
     * in place, and banner taps index into it by position, so all three always see the same items.
     */
    private List<HomeBannerBean> bannerList = new ArrayList<>();
    /**
     * categoryId and categoryName are set both by the tab load (the first tab) and by a tab tap.
     */
    private String categoryId;
    private String categoryName;

    /**
     * The adapter holds bannerList itself rather than a snapshot, so later refills reach it
     * without a new adapter. The corner radius of 5 dp is converted to pixels.
     */
    private void initBanner(){
        bannerAdapter = new ImageAdapter(mContext, bannerList);
        mBannerView.setAdapter(bannerAdapter);
        mBannerView.setIndicator(new CircleIndicator(mContext));
        mBannerView.setBannerRound(BannerUtils.dp2px(5));
    }

    /**
     * Every adapter starts with null data and is filled later by the network loads. initListener
     * reads every adapter created here, so they must exist before any listener is attached.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtil.setStatusIconDark(mContext, false);
        // Created here because the camera branch of onViewClicked and onRequestPermissionsResult
        // both read this field.
        xPermissionUtil = new XPermissionUtil(mContext);
        xPermissionUtil.setRejectionPrompt(true);
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(mContext);
        // The spacer view's height is set to the system status bar height so that content starts
        // below the bar. requestLayout is needed because only the existing LayoutParams object is
        // changed.
        int statusHeight = systemBarTintManager.getConfig().getStatusBarHeight();
        findViewById(R.id.status_bar).getLayoutParams().height = statusHeight;
        findViewById(R.id.status_bar).requestLayout();
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new HomeMenuAdapter(null);
        mMenuRecyclerView.setAdapter(menuAdapter);
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HomeHotAdapter(null);
        mHotRecyclerView.setAdapter(hotAdapter);
        commodityAdapter = new HomeCommodityAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(commodityAdapter);
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new HomeTabAdapter(null);
        mTabRecyclerView.setAdapter(tabAdapter);
        initBanner();
        initRecycle();
    }

    /**
     * The camera branch does not open the scanner directly. It passes this fragment as the OnNext
     * callback to checkRun, and scanning starts later from onNext.
     */
    @OnClick({R.id.mQrScanIv, R.id.mSearchLl, R.id.mMsgIv, R.id.mShoppingCarRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mMsgIv:
                toNextActivity(UserMsgListActivity.class);
                break;
            case R.id.mQrScanIv:
                xPermissionUtil.checkRun(this, Manifest.permission.CAMERA);
                break;
            case R.id.mSearchLl:
                toNextActivity(HomeSearchActivity.class);
                break;
            case R.id.mShoppingCarRl:
                toNextActivity(ShopCarActivity.class);
                break;
        }
    }

    /**
     * In the tab named "关注" the room opens at the tapped grid position with flag "1". Any other
     * tab opens it at position 0 with null. While categoryName is still null, before any tab has
     * loaded, nothing opens.
     */
    private void loginIm(int position, HomeLiveListBean.RecordsBean item, String img, int isKeep) {
        if (categoryName != null) {
            if (categoryName.equals("关注")) {
                AudienceListActivity.start(mContext, position, item.getNumber(),"1");
            }else {
                AudienceListActivity.start(mContext, 0, item.getNumber(), null);
            }
        }
    }

    @Override
    protected void initListener() {
        // Makes two nested requests: room info with a loading dialog, then, only when isOpen is
        // non-zero, the block check for the current user. Entry needs the second response to equal
        // the string "0". Any other non-empty value shows the blocked toast, and a null or empty
        // value does nothing.
        commodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeLiveListBean.RecordsBean item = commodityAdapter.getData().get(position);
                int isKeep = item.getIsKeep();
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
                        .getRoomInfo(item.getNumber())
                        .subscribe(info -> {
                            int isOpen = info.getIsOpen();
                            String img = info.getImg();
                            if (isOpen == 0) {
                                XToastUtil.showToast("主播已下播");
                            }else {
                                Api api = YHttp.create(mContext, Api.class);
                                api.userForbid(item.getNumber(), X.user().getUid(), "1")
                                        .subscribe(bean -> {
                                            if (bean != null) {
                                                if (!"".equals(bean)) {
                                                    if ("0".equals(bean)) {
                                                        loginIm(position, item, img, isKeep);
                                                    }else {
                                                        XToastUtil.showToast("你已被主播拉黑，无法进入直播间");
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            }
        });
        // Marks only the tapped tab as selected and stores its id and name for the grid request
        // and for the entry rule in loginIm. It then reloads the grid from scratch and redraws the
        // strip. Example: tapping index 2 of 4 tabs leaves the select flags false, false, true,
        // false.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeTabBean.CategoryListBean> tabList = tabAdapter.getData();
                for (int i = 0; i < tabList.size(); i++) {
                    HomeTabBean.CategoryListBean categoryListBean = tabList.get(i);
                    categoryListBean.setSelect(i == position);
                }
                categoryId = tabList.get(position).getId();
                categoryName = tabList.get(position).getCategoryName();
                getData(true);
                tabAdapter.notifyDataSetChanged();
            }
        });
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryListBean.ChildrenBeanX> list = menuAdapter.getData();
                // The id is concatenated with "" to pass it on as a String.
                ProductListActivity.invoke(mContext, list.get(position).getCategoryName(), list.get(position).getId() + "", true);
            }
        });
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HotGoodsBean.DataBean> goodsList = hotAdapter.getData();
                CommodityDetailsActivity.invoke(mContext, goodsList.get(position).getId() + "");
            }
        });
        // Position 3 is handled before bannerList is read. It opens the host's buy page in an
        // external viewer with the user id as a query, whatever that banner's own data holds.
        // Other positions branch on ctype: "1" opens goods detail only when businessId is
        // non-zero, "2" shows the banner content in a web screen, and "3" opens the anchor shop. A
        // null or other ctype does nothing.
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (position == 3) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    String url = XUriUtil.getHostUrl() + "buy/index.html?userId=" + X.user().getUid();
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }else {
                    HomeBannerBean item = bannerList.get(position);
                    String ctype = item.getCtype();
                    if (ctype != null) {
                        if ("1".equals(ctype)) {
                            if (item.getBusinessId() != 0) {
                                CommodityDetailsActivity.invoke(mContext, item.getBusinessId() + "");
                            }
                        }else if ("2".equals(ctype)) {
                            WebActivity.invokeForContent(mContext, "文章详情", item.getContent());
                        }else if ("3".equals(ctype)) {
                            AnchorShopActivity.invoke(mContext, item.getBusinessId() + "");
                        }
                    }
                }
            }
        });
        // finishRefresh ends the pull indicator at once, before the four reloads return. The grid
        // reloads through getHomeTabData, which makes the first tab current again.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                getHomeBannerData();
                getMenuListData();
                getHotGoodsData();
                getHomeTabData();
            }
        });
    }

    /**
     * onResume also calls getHomeTabData, so the tab strip and the grid reload every time the
     * fragment resumes.
     */
    @Override
    protected void initData() {
        getHomeBannerData();
        getMenuListData();
        getHotGoodsData();
        getHomeTabData();
    }

    /**
     * On error the banners stay as they were. A successful null or empty response clears them.
     * setDatas receives the same list object the adapter already holds.
     */
    private void getHomeBannerData(){
        Api api = YHttp.create(mContext, Api.class);
        api.homeBannerList("2")
                .subscribe(bean -> {
                    bannerList.clear();
                    if (bean != null && bean.size() > 0) {
                        bannerList.addAll(bean);
                    }
                    bannerAdapter.setDatas(bannerList);
                    bannerAdapter.notifyDataSetChanged();
                }, e -> {});
    }

    /**
     * Reads uid and userSig from the stored user info, which is cast to UserInfoEntity. On a
     * non-empty list the first tab becomes selected and current, which drops any earlier tab
     * choice, and the grid reloads before the strip gets its data. On a null or empty list the
     * tabs are cleared and the grid reloads with whatever categoryId was already set.
     */
    private void getHomeTabData(){
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        String uid = userInfo.getUid();
        String userSig = userInfo.getUserSig();
        Api api = YHttp.create(mContext, Api.class);
        api.indexIndex(uid, userSig)
                .subscribe(bean -> {
                    List<HomeTabBean.CategoryListBean> tabList = bean.getCategoryList();
                    bean.getRoomList();
                    if (tabList != null && tabList.size() > 0) {
                        for (int i = 0; i < tabList.size(); i++) {
                            tabList.get(i).setSelect(i == 0);
                        }
                        // The first tab is the current one again: its id and its name.
                        categoryId = bean.getCategoryList().get(0).getId();
                        categoryName = bean.getCategoryList().get(0).getCategoryName();
                        getData(true);
                        tabAdapter.setNewData(tabList);
                    }else {
                        tabAdapter.setNewData(null);
                        getData(true);
                    }
                });
    }

    /**
     * On error the old row stays. On success the row is replaced by whatever list the response
     * holds, including null.
     */
    private void getHotGoodsData(){
        Api api = YHttp.create(mContext, Api.class);
        api.getHotList("1", "50", X.user().getUid(), null, null, null, "1")
                .subscribe(bean -> {
                    List<HotGoodsBean.DataBean> goodsList = bean.getData();
                    hotAdapter.setNewData(goodsList);
                    hotAdapter.notifyDataSetChanged();
                }, e -> {});
    }

    /**
     * The row shows only the children of the first top-level category.
     */
    private void getMenuListData(){
        Api api = YHttp.create(mContext, Api.class);
        api.categoryGetList()
                .subscribe(bean -> {
                    if (bean != null && bean.size() > 0) {
                        List<CategoryListBean.ChildrenBeanX> childrenBeans = bean.get(0).getChildren();
                        menuAdapter.setNewData(childrenBeans);
                        menuAdapter.notifyDataSetChanged();
                    } else {
                        // A null or empty response empties the menu row instead of keeping the old items.
                        menuAdapter.setNewData(null);
                    }
                }, e -> {});
    }

    /**
     * Banner autoplay starts here and stops in onPause, so it runs only while the screen is
     * visible. The cart badge and the tab strip, and with it the grid, refresh on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBannerView.start();
        getCartGoodsNum();
        getHomeTabData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stop();
    }

    @Override
    public View getEmptyView() {
        // With a null parent, the root layout params from the XML are not applied to the inflated
        // view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    /**
     * Requests 6 records per page for the current categoryId, with the page number sent as a
     * string. clean is passed unchanged to setNewData. An error passes null records instead of the
     * response.
     */
    @Override
    protected void getDataFromNet(boolean clean, int page) {
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        Api api = YHttp.create(mContext, Api.class);
        api.homeGoodsList(categoryId, userInfo.getUid(), userInfo.getUserSig(), page + "", "6")
                .subscribe(bean -> setNewData(clean, bean.getRecords()), e -> setNewData(clean, null));
    }

    // 获取购物车总商品数量
    private void getCartGoodsNum(){
        // The badge counts cart entries across all groups: two groups holding 2 and 3 goods show
        // 5. A null list leaves the previous number in place.
        YHttp.create(mContext, Api.class).carListbyGroup(X.user().getUid())
                .subscribe(list -> {
                    if (list != null) {
                        int goodsCount = 0;
                        for (int i = 0; i < list.size(); i++) {
                            goodsCount += list.get(i).getGoodsCarDTOS().size();
                        }
                        mShoppingCarNum.setText(goodsCount+"");
                    }
                });
    }

    /**
     * Together with the next two getters, hands the base class the refresh layout, the grid list
     * and the grid adapter.
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected BaseQuickAdapter getQuickAdapter() {
        return commodityAdapter;
    }

    public static final String KEY_TITLE = "key_title";//标题
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";//是否开启连续扫码
    public static final String KEY_IS_QR_CODE = "key_code";//处理二维码
    private boolean isContinuousScan;

    public static final int RC_CAMERA = 0X01;
    public static final int RC_READ_PHOTO = 0X02;
    private XPermissionUtil xPermissionUtil;

    /**
     * Forwards the grant results so that the helper can finish the check that onViewClicked
     * started with checkRun.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        xPermissionUtil.onRequestPermissionsResult(mContext, requestCode, grantResults);
    }

    /**
     * Runs when the camera permission check passes, and opens the zxing CaptureActivity titled
     * "扫一扫".
     */
    @Override
    public void onNext() {
        startScan(CaptureActivity.class, "扫一扫");
    }

    /**
     * REQUEST_CODE_SCAN is the code that startScan sends and onActivityResult matches.
     */
    public static final int REQUEST_CODE_SCAN = 1;
    public static final int REQUEST_CODE_PHOTO = 2;

    /**
     * Only successful results for REQUEST_CODE_SCAN are handled, and the text under "SCAN_RESULT"
     * is only shown as a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    XToastUtil.showToast(result);
                }
            }
        }
    }
    /**
     * 打开扫码界面
     */
    private void startScan(Class<?> cls, String title){
        // The slide-in and slide-out animations travel as activity options. The title and the
        // continuous-scan flag travel as extras under the keys declared above.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(mContext, R.anim.anim_slice_in_right, R.anim.anim_slice_out_right);
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_IS_CONTINUOUS, isContinuousScan);
        ActivityCompat.startActivityForResult(mContext, intent, REQUEST_CODE_SCAN, optionsCompat.toBundle());
    }
}

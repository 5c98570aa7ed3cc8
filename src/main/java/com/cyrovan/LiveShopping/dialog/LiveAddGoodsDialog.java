/*
 * A bottom-anchored, paged list of goods that can be added to a live broadcast, built on
 * UiWithRecyclerDialog. The current tab sets the category code type, which getDataFromNet sends
 * with the user id and page. Merchant accounts get an extra first tab, so the same tab position
 * maps to a different code depending on the merchant flag read in findView. The add button on a
 * row sends an add request. On success it shows a toast, reloads page one and posts
 * AddLiveGoodsEvent on the default EventBus. As a ViewPager listener, only page selection does
 * anything: it moves the tab bar to the selected page.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.model.TabEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.MyShopAdapter;
import com.cyrovan.LiveShopping.base.UiWithRecyclerDialog;
import com.cyrovan.LiveShopping.entity.BringChoseListBean;
import com.cyrovan.LiveShopping.event.AddLiveGoodsEvent;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description：直播添加商品dialog
 */
public class LiveAddGoodsDialog extends UiWithRecyclerDialog implements ViewPager.OnPageChangeListener {

    private ImageView mCloseIv;
    private RecyclerView mRecyclerView;
    private CommonTabLayout mCommonTabLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MyShopAdapter adapter;
    /**
     * Category code sent with every list request; the codes match the legend in initView, and "0"
     * is also the starting value.
     */
    private String type = "0";
    /**
     * Read from the user info once, in findView. Only "1" adds the extra first tab and changes the
     * tab-to-code mapping in onTabSelect.
     */
    private String isMerchant;

    public LiveAddGoodsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_add_goods;
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);
        mCloseIv = (ImageView) findViewById(R.id.mCloseIv);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        adapter = new MyShopAdapter(null);
        mRecyclerView.setAdapter(adapter);

        // Both tab building and tab handling read this cached value, so a change to the user's
        // merchant flag after the dialog is built is not picked up.
        isMerchant = ((UserInfoEntity) X.user().getUserInfo()).getIsMerchant();
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // A merchant sees four tabs starting with the shop tab; anyone else sees three.
        if (isMerchant.equals("1")) {
            list.add(new TabEntity("我的店铺", 0, 0));
        }
        list.add(new TabEntity("平台商品", 0, 0));
        list.add(new TabEntity("我的代理商品", 0, 0));
        list.add(new TabEntity("我的自制商品", 0, 0));
        mCommonTabLayout.setTabData(list);
    }

    @Override
    protected void setListener() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab label keeps the same code for both kinds of user. Merchant positions 0
                // to 3 map to "1", "0", "2" and "3", and other users' positions 0 to 2 map to "0",
                // "2" and "3". Each selection reloads from page one, replacing the list.
                if (isMerchant.equals("1")) {
                    switch (position) {
                        case 0:
                            type = "1";
                            getData(true);
                            break;
                        case 1:
                            type = "0";
                            getData(true);
                            break;
                        case 2:
                            type = "2";
                            getData(true);
                            break;
                        case 3:
                            type = "3";
                            getData(true);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            type = "0";
                            getData(true);
                            break;
                        case 1:
                            type = "2";
                            getData(true);
                            break;
                        case 2:
                            type = "3";
                            getData(true);
                            break;
                        default:
                            break;
                    }
                }
            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds BringChoseListBean.DataBean rows, the type
                // getDataFromNet supplies.
                List<BringChoseListBean.DataBean> data = (List<BringChoseListBean.DataBean>)
                        adapter.getData();
                switch (view.getId()) {
                    // Only the add button is handled; taps on other child views of a row are
                    // ignored.
                    case R.id.mAddGoodsBtn://添加商品
                        addGoods(data.get(position).getId() + "");
                        break;
                }
            }
        });
    }

    /**
     * 添加直播带货商品
     *
     * @param id 商品id
     */
    private void addGoods(String id) {
        YHttp.create(mContent, Api.class)
                .liveBringAddGoods(id, X.user().getUid(), "")
                .subscribe(data -> {
                    XToastUtil.showToast("添加成功!");
                    // After a successful add the list reloads from page one, so it shows the
                    // server's updated state.
                    getData(true);
                    // Posted only on success, so subscribers elsewhere refresh only after the
                    // goods were actually added.
                    EventBus.getDefault().post(new AddLiveGoodsEvent());
                }, throwable -> {
                });
    }

    @Override
    protected void initView() {
        //1我的店铺 0平台商品 2代理商品 3自制商品
        if ("1".equals(((UserInfoEntity) X.user().getUserInfo()).getIsMerchant())) {
            type = "1";
        } else {
            type = "0";
        }
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean clear, int page) {
        // The merchant id is sent only for code "1". For example, type "0" sends an empty string
        // in its place.
        UserInfoEntity userEntity = (UserInfoEntity) X.user().getUserInfo();
        YHttp.create(mContent, com.cyrovan.LiveShopping.Api.class)
                .liveBringChoseList(type, X.user().getUid(),
                        type.equals("1") ? userEntity.getMerchantId() : "",
                        page + "", "10")
                .subscribe(rechargeBean -> {
                    List<BringChoseListBean.DataBean> dataList = rechargeBean.getData();
                    // A response with null data returns early, so setNewData is not called and the
                    // list stays as it was.
                    if (dataList == null) {
                        return;
                    }
                    setNewData(clear, dataList);
                }, throwable -> {
                    // On failure a load-more request takes back the page counter, so the next
                    // scroll asks for the same page again.
                    if (!clear) this.page--;
                    finishAnim();
                });
    }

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
        return adapter;
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContent).inflate(R.layout.layout_empty_view, null);
    }


    @Override
    public void onPageSelected(int position) {
        // The tab is changed only when it differs from the selected page, which avoids setting the
        // tab it already shows.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

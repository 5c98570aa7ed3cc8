/*
 * Shows a paged list of shop goods whose behaviour hangs on the shopType string kept in the
 * fragment arguments. That string sets whether the add button shows, which screen a row or its add
 * button opens, and the parameters of the list request. The base class drives paging through
 * getDataFromNet, the refresh layout, the recycler view and the adapter returned here. onResume
 * forces a full reload on every return to the screen, and adding or deleting an item reloads again
 * on success. Two drop-down popups for category and filter are built once in initView and toggled
 * from their icons.
 */
package com.cyrovan.LiveShopping.fragment.addgoods;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.activity.mine.AddAgentGoodsActivity;
import com.cyrovan.LiveShopping.activity.mine.AddHomemadeGoodsActivity;
import com.cyrovan.LiveShopping.adapter.GoodsFilterAdapter;
import com.cyrovan.LiveShopping.adapter.MyShopAdapter;
import com.cyrovan.LiveShopping.adapter.MyShopCategoryLeftAdapter;
import com.cyrovan.LiveShopping.adapter.MyShopCategoryRightAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.BringChoseListBean;
import com.cyrovan.LiveShopping.utils.TestUtils;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

@YContentView(R.layout.fragment_my_shop)
public class MyShopFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mSearchEv)
    ClearEditText mSearchEv;
    @BindView(R.id.mGoodsCategoryIv)
    ImageView mGoodsCategoryIv;
    @BindView(R.id.mGoodsFilterIv)
    ImageView mGoodsFilterIv;
    @BindView(R.id.mAddGoodsBtn)
    QMUIRoundButton mAddGoodsBtn;

    private PopupWindow goodsFilterPop;
    private PopupWindow goodsCategoryPop;

    private MyShopAdapter adapter;
    /**
     * Holds one of "1", "2", "3" or another value; every branch in this class compares against
     * these literals.
     */
    private String shopType;



    public MyShopFragment(){
    }

    /**
     * Puts shopType into the arguments as well as the field, because initView reads it back from
     * the arguments; the no-arg constructor alone leaves the arguments unset.
     */
    public MyShopFragment(String shopType){
        this.shopType=shopType;
        Bundle args = new Bundle();
        args.putString("shopType", shopType);
        setArguments(args);
    }



    @Override
    protected void initView(View view) {
        // Re-reads shopType from the arguments so a fragment re-created through the no-arg
        // constructor still gets its type back.
        shopType = getArguments().getString("shopType");
        // Only types "2" and "3" have a screen to add goods, so the add button is shown just for
        // them.
        mAddGoodsBtn.setVisibility(("2".equals(shopType)||"3".equals(shopType))? View.VISIBLE : View.GONE);
        // Starts with no data; rows arrive through setNewData after getDataFromNet.
        adapter = new MyShopAdapter(null);
        adapter.setShopType(shopType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The popups must exist before onViewClicked runs, because it calls isShowing on them
        // without a null check.
        initGoodsFilterPop();
        initGoodsCategoryPop();
        initRecycle();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BringChoseListBean.DataBean> dataList = adapter.getData();
                BringChoseListBean.DataBean dataBean = dataList.get(position);
               switch (view.getId()){
                   // The row's add button branches on status: with status 0 it opens the edit
                   // screen for the shop type (nothing happens for other types), and with any
                   // other status it adds the item straight away via addGoods.
                   case R.id.mAddGoodsBtn:
                       if (dataBean.getStatus() == 0) {
                           if ("2".equals(shopType)) {
                               AddAgentGoodsActivity.start(mContext, dataBean.getId() + "");
                           } else if ("3".equals(shopType)) {
                               AddHomemadeGoodsActivity.start(mContext, dataBean.getId() + "");
                           }
                       } else {
                           addGoods(dataList.get(position).getId()+"");
                       }
                       break;
                   case R.id.mRemoveGoodsBtn:
                       deleteGoods(dataBean.getId());
                       break;
               }
            }
        });

        // A row tap does nothing for type "1", opens the matching edit screen for "2" and "3", and
        // opens the item details for any other type, null included.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<BringChoseListBean.DataBean> dataList = adapter.getData();
                BringChoseListBean.DataBean dataBean = dataList.get(position);
                if ("1".equals(shopType)) {
                    // 不做处理
                } else if ("2".equals(shopType)) {
                    AddAgentGoodsActivity.start(mContext, dataBean.getId() + "");
                } else if ("3".equals(shopType)) {
                    AddHomemadeGoodsActivity.start(mContext, dataBean.getId() + "");
                } else {
                    CommodityDetailsActivity.invoke(mContext, dataList.get(position).getId() + "");
                }
            }
        });
    }

    /**
     * 删除商品
     */
    private void deleteGoods(int id) {
        // Asks for confirmation first; only the right button sends the delete request.
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt("确认删除该商品吗?")
                .setLeftBtnTxt("考虑一下")
                .setRightBtnTxt("确认删除")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        // Closes the confirm dialog before the request starts; the loading dialog
                        // passed to YHttp.create is shown in its place.
                        dialog.dismiss();
                        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在删除") ,Api.class)
                                .deleteGoods(id)
                                .subscribe(bean -> {
                                    // On success the list reloads from page one, so the deleted
                                    // row disappears.
                                    XToastUtil.showToast("删除成功");
                                    //刷新界面
                                    getData(true);
                                }, e -> XToastUtil.showToast("删除失败"));
                    }
                })
                .build()
                .show();
    }

    /**
     * 添加商品
     * @param id
     */
    private void addGoods(String id) {
        // Sends the item id with the current user's uid and an empty third value; a failure gives
        // no toast and leaves the list as it is.
        YHttp.create(mContext, Api.class)
                .liveBringAddGoods(id, X.user().getUid(), "")
                .subscribe(bean -> {
                    XToastUtil.showToast("添加成功!");
                    getData(true);
                }, e -> {});
    }

    @OnClick({R.id.mGoodsCategoryIv, R.id.mGoodsFilterIv,R.id.mAddGoodsBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGoodsCategoryIv: {
                // Each icon toggles its own popup: a second tap while it shows dismisses it,
                // otherwise it drops down under the icon.
                if (goodsCategoryPop.isShowing()) {
                    goodsCategoryPop.dismiss();
                } else {
                    goodsCategoryPop.showAsDropDown(mGoodsCategoryIv);
                }
                break;
            }
            case R.id.mGoodsFilterIv: {
                if (goodsFilterPop.isShowing()) {
                    goodsFilterPop.dismiss();
                } else {
                    goodsFilterPop.showAsDropDown(mGoodsFilterIv);
                }
                break;
            }
            case R.id.mAddGoodsBtn: {
                // Opens an empty add screen; for types other than "2" and "3" the click does
                // nothing, though the button is hidden for them anyway.
                if ("2".equals(shopType)) {
                    toNextActivity(AddAgentGoodsActivity.class);
                } else if ("3".equals(shopType)) {
                    toNextActivity(AddHomemadeGoodsActivity.class);
                }
                break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isAutoRefresh() {
        // Turns off the base class's automatic first load, since onResume already calls
        // getData(true) and would otherwise load twice.
        return false;
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    private void initGoodsFilterPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_goods_filter, null);
        // Full-width popup; setOutsideTouchable lets a tap outside it dismiss it.
        goodsFilterPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        goodsFilterPop.setOutsideTouchable(true);

        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GoodsFilterAdapter adapter = new GoodsFilterAdapter(TestUtils.getTestData5());
        recyclerView.setAdapter(adapter);
    }

    private void initGoodsCategoryPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_goods_category, null);
        goodsCategoryPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        goodsCategoryPop.setOutsideTouchable(true);

        RecyclerView leftRecyclerView = view.findViewById(R.id.mLeftRecyclerView);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The left and right category lists each get a list from TestUtils.getTestData and are not
        // linked here, so a tap on the left does not change the right.
        MyShopCategoryLeftAdapter leftAdapter = new MyShopCategoryLeftAdapter(TestUtils.getTestData());
        leftRecyclerView.setAdapter(leftAdapter);


        RecyclerView rightRecyclerView = view.findViewById(R.id.mRightRecyclerView);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyShopCategoryRightAdapter rightAdapter = new MyShopCategoryRightAdapter(TestUtils.getTestData());
        rightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // Casts the user info to UserInfoEntity; the merchant id is read only for type "1", and
        // every other type sends an empty string.
        UserInfoEntity entity = (UserInfoEntity) X.user().getUserInfo();
        YHttp.create(mContext, Api.class)
                .liveBringChoseList(shopType,
                        X.user().getUid(),
                        "1".equals(shopType)?
                                entity.getMerchantId() :
                                "",
                                page+ "",
                        "10")
                .subscribe(bean -> {
                    List<BringChoseListBean.DataBean> dataList = bean.getData();
                    // A null list returns early without calling setNewData or loadFailed, so the
                    // items already shown stay put.
                    if (dataList==null){
                        return;
                    }
                    setNewData(isRefresh,dataList);
                }, e -> loadFailed(isRefresh));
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
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, which also picks up changes
        // made on the add and edit screens it opens.
        getData(true);
    }

}

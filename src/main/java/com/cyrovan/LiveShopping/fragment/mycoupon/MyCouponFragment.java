/*
 * Shows the user's coupons as a paged list filtered by a status string, and optionally lets the
 * user pick one to apply to an order total. The three-argument constructor stores its values in
 * the fragment arguments, and initView reads them back from there, so the values are also present
 * when the fragment is re-created through the no-argument constructor. getDataFromNet fetches
 * pages of ten coupons. Because isAutoRefresh is false, onResume starts a fresh load each time the
 * fragment becomes visible. A click on a selectable coupon posts a CouponEvent on the default
 * EventBus and then finishes the host activity.
 */
package com.cyrovan.LiveShopping.fragment.mycoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.MyCouponAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.CouponListBean;
import com.cyrovan.LiveShopping.event.CouponEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the same layout as MyOrderFragment, which must contain the mRecyclerView and
 * mSmartRefreshLayout views that the bindings look up as required.
 */
@YContentView(R.layout.fragment_my_order)
public class MyCouponFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyCouponAdapter adapter;
    /**
     * Sent to the coupon list request as ""+status, so a null value would go out as the text null.
     */
    private String status;
    /**
     * When false, a coupon click does nothing, so the list is only for viewing.
     */
    private boolean bCanClick;
    /**
     * Kept as text and parsed on every click; a value that cannot be parsed makes the click do
     * nothing.
     */
    private String totalMoney;

    /**
     * Leaves the fields unset; they are filled from getArguments() in initView.
     */
    public MyCouponFragment() {
    }

    public MyCouponFragment(String status,boolean bCanClick,String totalMoney) {
        this.status = status;
        this.bCanClick = bCanClick;
        this.totalMoney = totalMoney;
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putBoolean("bCanClick", bCanClick);
        args.putString("totalMoney", totalMoney);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        // getArguments() is dereferenced directly, so the fragment needs an arguments Bundle, as
        // set by the three-argument constructor; these reads overwrite whatever the constructor
        // put in the fields.
        status = getArguments().getString("status");
        bCanClick = getArguments().getBoolean("bCanClick");
        totalMoney = getArguments().getString("totalMoney");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; rows arrive only through setNewData in getDataFromNet.
        adapter = new MyCouponAdapter(null);
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field rather than the listener parameter; both
                // refer to the same adapter.
                CouponListBean.DataBean item = MyCouponFragment.this.adapter.getData().get(position);
                int status = item.getStatus();
                double needMoney = item.getUseLimit();
                // Only coupons whose item status is 0 can be picked. For example, with totalMoney
                // "100", a coupon with use limit 80 is applied, while one with use limit 120 shows
                // the "requirement not met" toast.
                if (status == 0 && bCanClick){
                    try {
                        // A NumberFormatException here is caught below and only printed, so the
                        // user sees no feedback.
                        double totalMoneyD = Double.parseDouble(totalMoney);
                        if (totalMoneyD >= needMoney){
                            CouponEvent couponEvent = new CouponEvent();
                            couponEvent.setTotalMoney(totalMoneyD);
                            couponEvent.setCouponMoney(item.getMoney());
                            couponEvent.setCouponId(item.getCouponId());
                            // The event carries the parsed total, the coupon amount and the coupon
                            // id; mContext is finished right after posting, which closes the
                            // selection screen.
                            EventBus.getDefault().post(couponEvent);
                            mContext.finish();
                        }else {
                            XToastUtil.showError("未达到使用要求");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected boolean isAutoRefresh() {
        // Loading is started from onResume instead.
        return false;
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int pageNo) {
        // Requests page pageNo with a page size of 10 for the current user's uid and the status
        // filter.
        YHttp.create(mContext, Api.class).getCouponList(""+pageNo,"10",X.user().getUid(),""+status)
                .subscribe(response -> {
                    List<CouponListBean.DataBean> data = response.getData();
                    // A null page returns early, so neither setNewData nor the refresh layout is
                    // touched.
                    if (data == null) return;
                    setNewData(isRefresh, data);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    if (isRefresh) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        // After a failed load-more, the inherited page counter is stepped back so
                        // that the page which failed is not skipped.
                        this.page--;
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    protected View getEmptyView() {
        // Inflated with no parent, so the layout-params from the root of layout_empty_view are not
        // applied.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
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
        // Reloads from the first page on every resume, including when returning from another
        // screen.
        getData(true);
    }
}

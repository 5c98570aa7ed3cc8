/*
 * Shows the user's orders as a paged list filtered by an order-type string, where "-1" means no
 * filter. A row click opens the order detail screen. The three buttons on each row act according
 * to that row's numeric order type: they open the refund, payment or detail screens, send a
 * shipping reminder, or show a confirmation dialog before cancelling, deleting or confirming
 * receipt. The cancel, delete and confirm actions reload the list from the first page when the
 * server call succeeds. The list is also reloaded on every onResume, because isAutoRefresh returns
 * false.
 */
package com.cyrovan.LiveShopping.fragment.myorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.PayOrderActivity;
import com.cyrovan.LiveShopping.activity.mine.MyOrderDetailActivity;
import com.cyrovan.LiveShopping.activity.mine.RefundActivity;
import com.cyrovan.LiveShopping.adapter.MyOrderAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.OrderBean;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

/**
 * Uses the same layout as MyCouponFragment, which must contain mRecyclerView and
 * mSmartRefreshLayout.
 */
@YContentView(R.layout.fragment_my_order)
public class MyOrderFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyOrderAdapter adapter;
    /**
     * Must be non-null by the time getDataFromNet runs, because equals is called on it there.
     */
    private String orderType;

    public MyOrderFragment() {
    }

    /**
     * Stores the filter in the arguments Bundle, which initView reads back.
     */
    public MyOrderFragment(String orderType) {
        this.orderType = orderType;
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        // Requires an arguments Bundle; with the no-argument constructor alone, getArguments()
        // would be null here.
        orderType = getArguments().getString("orderType");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyOrderAdapter(null);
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
                // Opens the detail screen with the order id converted to a string.
                UserOrderListBean.DataBean item = MyOrderFragment.this.adapter.getData().get(position);
                MyOrderDetailActivity.invoke(MyOrderFragment.this.mContext,""+item.getId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrderListBean.DataBean item = MyOrderFragment.this.adapter.getData().get(position);
                // This local orderType is the row's numeric status and hides the fragment's string
                // filter field of the same name.
                int orderType = item.getOrderType();
                int orderId = item.getId();
                switch (view.getId()){
                    // The first button always confirms receipt, whatever the order type.
                    case R.id.mOrderHandle0:
                        confirmReceive(orderId);
                        break;
                    case R.id.mOrderHandle1:
                        // The second button cancels type 0, opens the refund screen for types 1, 2
                        // and 8, and deletes types 4, 5 and 7; any other type, such as 3 or 6,
                        // does nothing.
                        if (orderType == 0){
                            cancelOrder(orderId);
                        }else if (orderType == 1 || orderType ==2 ){
                            RefundActivity.invoke(MyOrderFragment.this.mContext,""+item.getOrderType(),""+item.getId());
                        }else if (orderType == 4 || orderType == 5 || orderType == 7){
                                deleteOrder(item);
                        }else if (orderType == 8){
                            RefundActivity.invoke(MyOrderFragment.this.mContext,""+item.getOrderType(),""+item.getId());
                        }
                        break;
                    case R.id.mOrderHandle2:

                        // The third button pays type 0, sends a reminder for type 1, confirms
                        // receipt for type 2 and opens the detail screen for types 5 to 8; types
                        // 3, 4 and any others do nothing.
                        switch (orderType){
                            case 0://待付款
                                // Copies the merge flag, id, order number and total (converted to
                                // text) into the OrderBean handed to the payment screen.
                                OrderBean orderBean = new OrderBean();
                                orderBean.setIsMerge(item.getIsMerge());
                                orderBean.setOrderId(item.getId());
                                orderBean.setOrderNo(item.getOrderNo());
                                orderBean.setPrice(""+item.getTotalMoney());
                                PayOrderActivity.invoke(MyOrderFragment.this.mContext,orderBean);
                                break;
                            case 1://待发货提醒发货
                                // The reminder does not reload the list; on failure the toast
                                // shows the throwable's message.
                                YHttp.create(mContext, Api.class).orderRemind(""+orderId,X.user().getUid())
                                        .subscribe(response -> {
                                            XToastUtil.showToast("提醒成功");
                                        }, throwable -> {
                                            XToastUtil.showToast(throwable.getMessage());
                                        });
                                break;
                            case 2://待收货收货
                                confirmReceive(orderId);
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                MyOrderDetailActivity.invoke(MyOrderFragment.this.mContext,""+item.getId());
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(UserOrderListBean.DataBean dataBean) {
        // Asks for confirmation first; the dialog is dismissed before the request is sent, and a
        // successful delete reloads the list from the first page.
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt("是否删除该订单?")
                .setLeftBtnTxt("考虑一下")
                .setRightBtnTxt("删除订单")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context mContext, View view) {
                        dialog.dismiss();
                        // Sends only the order id to the server, with no user id.
                        YHttp.create(MyOrderFragment.this.mContext, Api.class).orderDel(""+dataBean.getId())
                                .subscribe(response -> {
                                    XToastUtil.showToast("订单已删除");
                                    getData(true);
                                }, throwable -> {
                                    XToastUtil.showToast(throwable.getMessage());
                                });
                    }
                })
                .build()
                .show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int orderId) {

        // Unlike deleteOrder, the confirmation dialog stays open until the server answers, and is
        // closed on both success and failure.
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt("是否取消该订单?")
                .setLeftBtnTxt("考虑一下")
                .setRightBtnTxt("取消订单")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context mContext, View view) {
                        YHttp.create(MyOrderFragment.this.mContext, Api.class).orderCancel(""+orderId)
                                .subscribe(response -> {
                                    dialog.dismiss();
                                    XToastUtil.showToast("订单已取消");
                                    getData(true);
                                }, throwable -> {
                                    dialog.dismiss();
                                    XToastUtil.showToast(throwable.getMessage());
                                });
                    }
                }).build()
                .show();
    }

    /**
     * Shows a confirmation dialog; on confirm it calls orderConfirm with the order id, a fixed "4"
     * and two null arguments, and reloads the list on success.
     */
    private void confirmReceive(int orderId) {
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt("确认已经收到货了吗?")
                .setLeftBtnTxt("取消")
                .setRightBtnTxt("确认")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context mContext, View view) {
                        // YHttp is given the loading dialog returned by showLoadDialog in place of
                        // mContext, unlike the other requests in this file.
                        YHttp.create(CustomDialogUtil.showLoadDialog(MyOrderFragment.this.mContext,"正在提交"),
                                Api.class).orderConfirm(""+orderId,"4",null,null)
                                .subscribe(response -> {
                                    dialog.dismiss();
                                    XToastUtil.showToast("收货成功");
                                    getData(true);
                                }, throwable -> {
                                    dialog.dismiss();
                                    // On failure a fixed message is shown instead of the server's
                                    // error text.
                                    XToastUtil.showToast("收货失败");
                                });

                    }
                })
                .build()
                .show();
    }

    @Override
    protected boolean isAutoRefresh() {
        // Loading is started from onResume instead.
        return false;
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int pageNo) {
        // Requests pages of 10. For example, orderType "-1" sends null, so no type filter is
        // applied, while "2" sends "2".
        YHttp.create(mContext, Api.class).getOrderList(""+pageNo,"10",X.user().getUid(),orderType.equals("-1") ? null : ""+orderType)
                .subscribe(response -> {
                    List<UserOrderListBean.DataBean> data = response.getData();
                    // A null page returns early without updating the list or the refresh layout.
                    if (data == null) return;
                    setNewData(isRefresh, data);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    if (isRefresh) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        // After a failed load-more, the inherited page counter is stepped back so
                        // that the failed page is not skipped.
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
        // Reloads from the first page on every resume, so changes made in the detail, refund or
        // payment screens show up when the user returns.
        getData(true);
    }
}

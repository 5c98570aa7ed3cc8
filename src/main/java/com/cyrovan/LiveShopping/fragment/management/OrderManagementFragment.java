/*
 * Lists orders of one type for the current user in a vertical list, ten per page, and opens an
 * order's detail screen when one is tapped. The order type is given to the constructor, stored in
 * the arguments Bundle and read back in initView. This lets it outlive recreation through the
 * empty constructor, which Android performs with the saved arguments. initData and the refresh
 * event both call the base class's getData(true), and getDataFromNet sends the page request built
 * from the stored user info.
 */
package com.cyrovan.LiveShopping.fragment.management;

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
import com.cyrovan.LiveShopping.activity.mine.OrderDetailsActivity;
import com.cyrovan.LiveShopping.adapter.OrderManagementAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;
import com.cyrovan.LiveShopping.event.RefreshManageOrderListEvent;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@YContentView(R.layout.fragment_order_management)
public class OrderManagementFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private OrderManagementAdapter adapter;
    /**
     * Filter sent with each request, except that "-1" is sent as null.
     */
    private String orderType;
    public OrderManagementFragment(){
    }

    public OrderManagementFragment(String orderType){
        this.orderType = orderType;
        Bundle args = new Bundle();
        // Stored in the arguments as well as the field, because after recreation only the empty
        // constructor runs and the field starts out unset.
        args.putString("orderType", orderType);
        setArguments(args);
    }

    @Override
    protected void initView(View mContentView) {
        // Reads the type back from the arguments, overwriting the field set by the constructor.
        orderType = getArguments().getString("orderType");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderManagementAdapter(null);
        mRecyclerView.setAdapter(adapter);
        initRecycle();
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void initListener() {
        // Runs the base version first, then adds the item click.
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<UserOrderListBean.DataBean> data = adapter.getData();
                UserOrderListBean.DataBean dataBean = data.get(position);
                // The order's own type and id both go to the detail screen as strings.
                OrderDetailsActivity.invoke(mContext,dataBean.getOrderType()+"",dataBean.getId()+"");
            }
        });
    }




    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // Cast to UserInfoEntity; the type, merchant id, anchor id and uid sent below all come
        // from it.
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        // Requests pages of 10, using the anchor id when present and otherwise the user's own uid.
        // On failure the error message is shown as a toast, the refresh or load-more state ends
        // and a load-more page is stepped back.
        YHttp.create(mContext, Api.class)
                .getManageOrderList("" + page, "10",userInfo.getType(),null, userInfo.getMerchantId()     ,orderType.equals("-1") ? null :  orderType ,
                        userInfo.getAnchorId() == null ? userInfo.getUid() :  userInfo.getAnchorId())
                .subscribe(bean -> {
                    setNewData(isRefresh, bean.getData());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    XToastUtil.showToast(e.getMessage());
                    loadFailed(isRefresh);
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
        // Inflated with no parent, so each call returns a new view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshManageOrderListEvent event) {
        // A null event is ignored; any other event reloads through getData(true).
        if (event != null) {
            getData(true);
        }
    }

    @Override
    protected boolean isAutoRefresh() {
        // Returns false; initData already loads the first page.
        return false;
    }

}

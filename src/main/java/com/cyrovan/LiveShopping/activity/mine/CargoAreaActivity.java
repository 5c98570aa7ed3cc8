/*
 * Shows a paged list of goods from areaBringList for the current user, 10 per page, using the same
 * base-class paging as the carried goods screen. Tapping a row opens its details screen. A click
 * on any registered child view of a row sends that good's id to liveBringAddGoods, then reloads
 * from page one. The first load happens once in initData, and nothing reloads the list on resume.
 */
package com.cyrovan.LiveShopping.activity.mine;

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
import com.cyrovan.LiveShopping.activity.mall.BringGoodsDetailsActivity;
import com.cyrovan.LiveShopping.adapter.BringGoodsAreaAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;

import java.util.List;

@YContentView(R.layout.activity_cargo_area)
public class CargoAreaActivity extends UIWithRecycleActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private BringGoodsAreaAdapter adapter;

    @Override
    protected void initData() {
        // Loads page one once, when the screen is set up; coming back to this screen does not
        // refresh the list.
        getData(true);
    }

    @Override
    protected void initView() {
        setTitle("带货区");

        adapter=new BringGoodsAreaAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        afterInitView();
    }

    private void addGoods(String id) {
        YHttp.create(mContext, Api.class)
                .liveBringAddGoods(id, X.user().getUid(),"")
                .subscribe(data -> {
                    XToastUtil.showToast("添加成功!");
                    getData(true);
                }, error -> {

                });

    }

    @Override
    protected void initListener() {

        // The view id is not checked, so each child view the adapter registers for clicks triggers
        // an add for that row's good.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BringGoodsBean.DataBean> data = adapter.getData();
                BringGoodsBean.DataBean entity = data.get(position);
                addGoods(entity.getId()+"");
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<BringGoodsBean.DataBean> data=adapter.getData();
                // The good's id is passed to the details screen as a string.
                BringGoodsDetailsActivity.invoke(mContext,data.get(position).getId()+"");
            }
        });

    }

    @Override
    protected void getDataFromNet(boolean isPullDownRefresh, int page) {

        YHttp.create(mContext, Api.class)
                .areaBringList(X.user().getUid(), page + "", "10")
                .subscribe(resp -> {
                    List<BringGoodsBean.DataBean> list = resp.getData();
                    // A null list ends the callback without calling setNewData or loadFailed.
                    if (list == null) return;
                    setNewData(isPullDownRefresh,list);
                }, error -> {
                    loadFailed(isPullDownRefresh);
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
        // Inflated without a parent, so a fresh empty view is made on each call.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }
}

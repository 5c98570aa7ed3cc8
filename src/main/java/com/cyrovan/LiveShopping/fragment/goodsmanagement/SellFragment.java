/*
 * Shows the merchant's goods list requested with filter "0" in a paged, pull-to-refresh
 * RecyclerView, and lets each row be deleted or taken off shelf after a confirmation dialog.
 * initView creates the adapter, which the base class uses together with getDataFromNet and the
 * layout getters to load pages, while initListener maps row and button clicks to setGoodsDel.
 * After a server change succeeds, a GoodsManageHandleEvent is posted first and the list then
 * reloads from the first page. onResume and the event subscriber each reload as well, keeping this
 * list in step with the off-shelf list.
 */
package com.cyrovan.LiveShopping.fragment.goodsmanagement;

import android.app.Dialog;
import android.content.Context;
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
import com.cyrovan.LiveShopping.activity.mine.GoodsVisitActivity;
import com.cyrovan.LiveShopping.adapter.SellAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.GoodsAdminBean;
import com.cyrovan.LiveShopping.event.GoodsManageHandleEvent;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.fragment_sell)
public class SellFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Assigned in initView; the click listeners and getQuickAdapter dereference or return it, so
     * initView must run before them.
     */
    private SellAdapter adapter;
    private String merchantId;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; getDataFromNet fills it page by page.
        adapter = new SellAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Called after the adapter is attached, since the base class reads this RecyclerView and
        // adapter through the getters below.
        initRecycle();
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, final int pageIndex) {//pageIndex表示列表换页 isRefresh表示是否刷新
        // The cast requires a UserInfoEntity, or it throws ClassCastException. Its merchant id
        // limits the request to this merchant's goods.
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        // Page size is 20, and the filter is "0" here, where the off-shelf list passes "1".
        YHttp.create(mContext, Api.class).getMyPageList(userInfo.getMerchantId(), pageIndex, 20, "0")
                .subscribe(bean -> {
                    // isRefresh goes to the base class with the page data, and
                    // notifyDataSetChanged then redraws all rows.
                    setNewData(isRefresh, bean.getData());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    // Any request error is reported to the base class with the same flag, so it
                    // knows which load failed.
                    loadFailed(isRefresh);
                });
    }


    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is reached through SellFragment.this because the listener parameter of
                // the same name shadows it. The position indexes the adapter's current data.
                GoodsAdminBean.DataBean dataBean = SellFragment.this.adapter.getData().get(position);
                // Child views other than the two buttons are ignored.
                switch (view.getId()) {
                    case R.id.delBtn://删除
                        setGoodsDel(dataBean.getId(), 1);
                        break;
                    case R.id.updownBtn://下架
                        setGoodsDel(dataBean.getId(), 2);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsAdminBean.DataBean dataBean = SellFragment.this.adapter.getData().get(position);

                // Opens the goods detail screen for this row, passing false and the id as a
                // String.
                GoodsVisitActivity.startAction(mContext, false, dataBean.getId() + "");
            }
        });
    }

    /**
     * Any type except 1 counts as taking goods down, both in the dialog text and in the request.
     * The request is sent only from the right-hand button's listener.
     */
    public void setGoodsDel(final int id, final int type) {//type 1删除  2下架
        String delMsg = "";
        if (type == 1) {
            delMsg = "确认删除该商品吗";
        } else {
            delMsg = "确认要下架该商品";
        }
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt(delMsg)
                .setRightBtnTxt("确定")
                .setLeftBtnTxt("取消")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        // type and id are final so they can be read inside this listener when the
                        // button is pressed.
                        if (type == 1) {
                            YHttp.create(mContext, Api.class).deleteGoods(id)
                                    .subscribe(emptyEntity -> {
                                        // On success the dialog closes and a toast is shown. The
                                        // event is posted before this fragment reloads from the
                                        // first page.
                                        dialog.dismiss();
                                        XToastUtil.showToast("删除成功");
                                        EventBus.getDefault().post(new GoodsManageHandleEvent());
                                        getData(true);
                                    });
                        } else {
                            // Passes 1 as the second argument of getupdateIsOn, where the
                            // off-shelf list passes 0 to put goods back.
                            YHttp.create(mContext, Api.class).getupdateIsOn(id, 1)
                                    .subscribe(emptyEntity -> {
                                        dialog.dismiss();
                                        XToastUtil.showToast("下架成功");
                                        EventBus.getDefault().post(new GoodsManageHandleEvent());

                                        getData(true);
                                    });
                        }
                    }
                }).build().show();

    }


    @Override
    protected View getEmptyView() {

        // Inflated with no parent; each call builds a fresh empty-state view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected boolean isAutoRefresh() {
        // Auto refresh is off, and loading starts from onResume instead.
        return false;//表示是否自动刷新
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
        // Every resume reloads the first page, so edits made elsewhere appear on return.
        getData(true);
    }

    /**
     * Once registered with EventBus, this runs on the main thread for every
     * GoodsManageHandleEvent, including the ones this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(GoodsManageHandleEvent entity) {
        if (entity != null) {
            getData(true);
        }
    }

}

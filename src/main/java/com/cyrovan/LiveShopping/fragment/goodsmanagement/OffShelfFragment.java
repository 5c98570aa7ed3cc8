/*
 * Shows the merchant's goods list requested with filter "1" in a paged, pull-to-refresh
 * RecyclerView, and lets each row be deleted or put back on shelf after a confirmation dialog.
 * initView builds the adapter. The base class then drives loading through getDataFromNet, using
 * the refresh layout, RecyclerView and adapter returned by the getters, while initListener wires
 * row clicks. After a change succeeds, the list reloads from the first page and a
 * GoodsManageHandleEvent is posted. The handle subscriber reloads on that event, and onResume
 * reloads on every resume.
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
import com.cyrovan.LiveShopping.adapter.OffShelAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleFragment;
import com.cyrovan.LiveShopping.entity.GoodsAdminBean;
import com.cyrovan.LiveShopping.event.GoodsManageHandleEvent;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.fragment_off_shelf)
public class OffShelfFragment extends UIWithRecycleFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initView. initListener and getQuickAdapter both use this field, so they rely on
     * initView having run first.
     */
    private OffShelAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive later through setNewData in getDataFromNet.
        adapter = new OffShelAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // initRecycle runs only after the layout manager and adapter are attached, because
        // getRecyclerView and getQuickAdapter hand these same fields to the base class.
        initRecycle();
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, final int pageIndex) {//pageIndex表示列表换页 isRefresh表示是否刷新
        // The stored user info must be a UserInfoEntity, or the cast throws ClassCastException.
        // Its merchant id scopes the request to this merchant's goods.
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        // Requests page pageIndex with 20 items per page and filter "1"; the selling list sends
        // "0" in the same position.
        YHttp.create(mContext, Api.class).getMyPageList(userInfo.getMerchantId(), pageIndex, 20, "1")
                .subscribe(bean -> {
                    // Hands the page and isRefresh to the base class. The explicit
                    // notifyDataSetChanged then redraws every row.
                    setNewData(isRefresh, bean.getData());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    // On any request error, the base class is told which kind of load failed
                    // through the same isRefresh flag.
                    loadFailed(isRefresh);
                });
    }


    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is reached
                // through OffShelfFragment.this. The position indexes its current data list.
                GoodsAdminBean.DataBean dataBean = OffShelfFragment.this.adapter.getData().get(position);
                // Clicks on any other child view fall through the switch and do nothing.
                switch (view.getId()) {
                    case R.id.delBtn://删除
                        setGoodsDel(dataBean.getId(), 1);
                        break;
                    case R.id.updownBtn://上架
                        setGoodsDel(dataBean.getId(), 2);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsAdminBean.DataBean dataBean = OffShelfFragment.this.adapter.getData().get(position);
                // Opens the goods detail screen with false as its flag and the numeric id turned
                // into a String.
                GoodsVisitActivity.startAction(mContext, false, dataBean.getId()+"");

            }
        });
    }

    /**
     * Any type other than 1 is treated as putting goods back on shelf, both for the dialog text
     * and for the request sent. Nothing goes to the server until the right-hand button is pressed.
     */
    public void setGoodsDel(final int id, final int type) {//1删除  2上架

        String delMsg = "";
        if (type == 1) {
            delMsg = "确认删除该商品吗";
        } else {
            delMsg = "确认要上架该商品";
        }
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt(delMsg)
                .setRightBtnTxt("确定")
                .setLeftBtnTxt("取消")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        // id and type are final so this listener can still read them when the
                        // button is pressed, after setGoodsDel has returned.
                        if (type == 1) {
                            YHttp.create(mContext, Api.class).deleteGoods(id)
                                    .subscribe(emptyEntity -> {
                                        // On success the dialog is dismissed, a toast is shown,
                                        // the list reloads from the first page, and the event
                                        // tells other subscribers that the goods set changed.
                                        dialog.dismiss();
                                        XToastUtil.showToast("删除成功");
                                        getData(true);
                                        EventBus.getDefault().post(new GoodsManageHandleEvent());
                                    });
                        } else {
                            // Sends 0 as the second argument of getupdateIsOn, while the selling
                            // list sends 1 when taking goods down.
                            YHttp.create(mContext, Api.class).getupdateIsOn(id, 0)
                                    .subscribe(emptyEntity -> {
                                        dialog.dismiss();
                                        XToastUtil.showToast("上架成功");
                                        getData(true);
                                        EventBus.getDefault().post(new GoodsManageHandleEvent());

                                    });
                        }
                    }
                }).build().show();
    }

    @Override
    protected View getEmptyView() {

        // Inflated without a parent, so a new, detached view is built on each call.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }


    @Override
    protected boolean isAutoRefresh() {
        // Automatic refresh is off; the first load comes from onResume calling getData(true).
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
        // Reloads from the first page each time the fragment resumes, so changes made on other
        // screens show up on return.
        getData(true);
    }

    /**
     * Once registered with EventBus, this runs on the main thread so the reload can touch views.
     * It reacts to every GoodsManageHandleEvent, including those this fragment and the selling
     * list post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(GoodsManageHandleEvent entity) {
        if (entity != null) {
            getData(true);
        }
    }

}

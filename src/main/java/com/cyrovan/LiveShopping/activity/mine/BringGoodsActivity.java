/*
 * Shows the user's carried goods as a paged list from liveBringList, 10 per page. The overrides
 * here give the base class its refresh layout, list, adapter and empty view, and getDataFromNet
 * fetches one page at a time. Each row has pin and remove buttons that act only after a
 * confirmation dialog. On server success, either action shows a toast and reloads from page one.
 * The list also reloads from page one on every onResume, the first one included.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.BringGoodsAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

@YContentView(R.layout.activity_bring_goods)
public class BringGoodsActivity extends UIWithRecycleActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mAddGoodsBtn)
    QMUIRoundButton mAddGoodsBtn;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private BringGoodsAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("带货商品");

        // The adapter starts with null data; rows arrive through setNewData once a page loads.
        adapter=new BringGoodsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Called last, once the list has its layout manager and adapter.
        afterInitView();

    }

    @Override
    protected void initListener() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The list and the position are captured at tap time and read again when the
                // dialog is confirmed.
                List<BringGoodsBean.DataBean> data=adapter.getData();
                int isTop=data.get(position).getIsTop();
                switch (view.getId()){

                    case R.id.mTopBtn:
                        // Only an unpinned row (isTop 0) opens the pin dialog; tapping pin on any
                        // other row does nothing.
                        if (isTop==0) {
                            DialogManager.getUniversalDialogBuilder(mContext)
                                    .setContentTxt("确定置顶该商品吗？")
                                    .setRightBtnTxt("置顶")
                                    .setLeftBtnTxt("考虑一下")
                                    .setRightListener(new OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, Context context, View v) {
                                            dialog.dismiss();
                                            // The id is sent as a string, made by appending an
                                            // empty string to the number.
                                            topGoods(data.get(position).getId() + "");
                                        }
                                    }).build().show();
                        }
                        break;
                    case R.id.mExposureBtn:

                        break;
                    case R.id.mRemoveBtn:
                        DialogManager.getUniversalDialogBuilder(mContext)
                                .setContentTxt("确定移除该商品吗？")
                                .setRightBtnTxt("移除")
                                .setLeftBtnTxt("考虑一下")
                                .setRightListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, Context context, View v) {
                                        dialog.dismiss();
                                        removeGoods(data.get(position).getId()+"");
                                    }
                                }).build().show();
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<BringGoodsBean.DataBean> data=adapter.getData();

            }
        });

    }

    private void removeGoods(String id) {

        // Deletes one carried good for the current user; on success it shows a toast and reloads
        // from page one.
        YHttp.create(mContext, Api.class)
                .liveBringDelete(id, X.user().getUid())
                .subscribe(data -> {
                    XToastUtil.showToast("移除成功!");
                    getData(true);
                }, error -> {

                });
    }

    private void topGoods(String id) {
        // Pins one good for the current user and, on success, reloads from page one.
        YHttp.create(mContext, Api.class)
                .livebringTop(id, X.user().getUid())
                .subscribe(data -> {
                    XToastUtil.showToast("置顶成功!");
                    getData(true);
                }, error -> {

                });
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected void getDataFromNet(boolean isPullDownRefresh, int page) {

        // The page number and the page size of 10 are both sent as strings.
        YHttp.create(mContext, Api.class)
                .liveBringList(X.user().getUid(), page + "", "10")
                .subscribe(resp -> {
                    List<BringGoodsBean.DataBean> list = resp.getData();
                    // A null list is ignored: neither setNewData nor loadFailed runs for that
                    // response.
                    if (list == null) return;
                    setNewData(isPullDownRefresh,list);
                }, error -> {
                    // loadFailed receives the same flag, which tells it whether a refresh or a
                    // next-page load failed.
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

    @OnClick(R.id.mAddGoodsBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAddGoodsBtn:
                toNextActivity(AddGoodsActivity.class);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one each time the screen comes back to the foreground. Since initData
        // loads nothing, this is also the first load.
        getData(true);
    }
}

/*
 * Shows the user's system messages as a paged, pull-to-refresh list and lets each message be
 * deleted after confirmation. Paging goes through hooks inherited from UIWithRecycleActivity.
 * initView must end with afterInitView once the adapter is in place. initData starts with
 * getData(true), and getDataFromNet fetches a page and reports back through setNewData or
 * loadFailed. The getter overrides hand the base class the refresh layout, list, adapter and empty
 * view. A deleted row is removed locally only after the server confirms the deletion.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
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
import com.cyrovan.LiveShopping.adapter.UserMsgListAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.MsgRecordListBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

/**
 * 用户系统消息
 */


@YContentView(R.layout.activity_live_back_watch)
public class UserMsgListActivity extends UIWithRecycleActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView with null data; initListener attaches to it, so initView must run first.
     */
    private UserMsgListAdapter adapter;

    @Override
    protected void initView() {
        setTitle("系统消息");
        mSmartRefreshLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_color));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_color));
        adapter = new UserMsgListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Called last, after the adapter and layout manager are set, because getQuickAdapter and
        // getRecyclerView return them to the base class.
        afterInitView();
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isUp, int pageIndex) {
        // Asks for 10 records per page for the current user, with page index and size sent as
        // strings; isUp is passed on unchanged to setNewData or loadFailed.
        YHttp.create(mContext, Api.class).indexUserMsg(pageIndex+"", 10+"",X.user()
                .getUid()).subscribe(bean -> {
                    setNewData(isUp, bean.getRecords());
                    adapter.notifyDataSetChanged();
                }, e -> {
                    loadFailed(isUp);
                });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.mTvDelete){
                    // The record is captured before the dialog opens, so the later delete request
                    // uses this message's id.
                    MsgRecordListBean.RecordsBean recordsBean = UserMsgListActivity.this
                            .adapter.getData().get(position);
                    DialogManager.getUniversalDialogBuilder(mContext)
                            .setContentTxt("是否删除这条消息?")
                            .setLeftBtnTxt("考虑一下")
                            .setRightBtnTxt("删除")
                            .setRightListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, Context context, View v) {
                                    dialog.dismiss();
                                    // The loading dialog returned by showLoadDialog is given to
                                    // YHttp in place of the plain context.
                                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在删除..."), Api.class)
                                            .indexDelMsg(recordsBean.getId()+"")
                                            .subscribe(o -> {
                                                XToastUtil.showToast("删除成功");
                                                // Here adapter is the listener's parameter, the same
                                                // list adapter; the row at the position captured on
                                                // tap is removed and notifyItemRemoved updates only
                                                // that row.
                                                adapter.getData().remove(position);
                                                adapter.notifyItemRemoved(position);
                                            }, e -> XToastUtil.showToast("删除失败"));
                                }
                            })
                            .build().show();

                }
            }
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
        // Inflated without a parent and returned to the base class as its empty view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view,null);
    }
}

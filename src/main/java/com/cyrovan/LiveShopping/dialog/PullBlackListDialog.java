/*
 * Bottom dialog that pages through a room's audience and lets the host block or unblock a viewer
 * after a confirmation. The UiWithRecyclerDialog base drives paging: initView asks it for a
 * refresh, it calls getDataFromNet with a page number, and results return through setNewData into
 * the adapter given by getQuickAdapter. A confirmed toggle flips the entry's pullBlack flag
 * locally, redraws that row and notifies the OnPullBlackListener with a JSON copy of the entry.
 */
package com.cyrovan.LiveShopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.PullBlackListAdapter;
import com.cyrovan.LiveShopping.base.UiWithRecyclerDialog;
import com.cyrovan.LiveShopping.entity.AudienceListBean;
import com.cyrovan.LiveShopping.listener.OnPullBlackListener;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

public class PullBlackListDialog extends UiWithRecyclerDialog {
    private String mRoomId;
    /**
     * Optional; may be null, so it is checked before each notification.
     */
    private OnPullBlackListener pullBlackListener;

    public PullBlackListDialog(Context context, String roomId, OnPullBlackListener pullBlackListener) {
        super(context);
        this.mRoomId = roomId;
        this.pullBlackListener = pullBlackListener;
    }

    private ImageView mCloseIv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullBlackListAdapter adapter;

    @Override
    protected void findView() {
        // Anchors the dialog at the bottom of the window.
        setGravityType(GravityType.BOTTOM);
        mCloseIv = (ImageView) findViewById(R.id.mCloseIv);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        // Starts with no data; rows arrive later from getDataFromNet.
        adapter = new PullBlackListAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Names the field explicitly because this method's adapter parameter shadows it.
                AudienceListBean.DataBean dataBean = PullBlackListDialog.this.adapter.getData().get(position);
                int pullBlack = dataBean.getPullBlack();
                // Serialised before the request is sent, so the JSON carries the pullBlack value
                // from before the toggle; for a viewer being blocked, that value is 0.
                String strJson = new Gson().toJson(dataBean);
                // A pullBlack of 0 leads to the block confirmation; any other value leads to the
                // unblock confirmation.
                if (pullBlack == 0) {
                    DialogManager.getUniversalDialogBuilder(mContent)
                     .setLeftBtnTxt("考虑一下").setRightBtnTxt("确认拉黑")
                     .setContentTxt(String.format("确认将[%s]拉黑吗?", dataBean.getAudienceName()))
                     .setRightListener(new OnDialogClickListener() {
                         @Override
                         public void onClick(Dialog dialog, Context content, View view) {
                             dialog.dismiss();
                             YHttp.create(mContent, Api.class)
                              .audiencePullBlack(dataBean.getId() + "", "1")
                              .subscribe(s -> {
                                  // Flips the flag rather than setting it, so on this path 0
                                  // becomes 1 and the row shows the opposite of what it showed
                                  // before the tap.
                                  dataBean.setPullBlack(dataBean.getPullBlack() == 0 ? 1 : 0);
                                  adapter.notifyItemChanged(position);
                                  if(pullBlackListener != null){
                                      // The block path reports code 90 along with the pre-toggle
                                      // JSON.
                                      pullBlackListener.pullBlackSuccess(90, strJson);
                                  }
                              });
                         }
                     }).build().show();
                } else {
                    DialogManager.getUniversalDialogBuilder(mContent)
                     .setLeftBtnTxt("考虑一下").setRightBtnTxt("解除拉黑")
                     .setContentTxt(String.format("确认将[%s]解除拉黑吗?", dataBean.getAudienceName()))
                     .setRightListener(new OnDialogClickListener() {
                         @Override
                         public void onClick(Dialog dialog, Context content, View view) {
                             dialog.dismiss();
                             // Sends the same arguments as the block request; only the local flip
                             // and the reported code differ between the two paths.
                             YHttp.create(mContent, Api.class)
                              .audiencePullBlack(dataBean.getId() + "", "1")
                              .subscribe(s -> {
                                  dataBean.setPullBlack(dataBean.getPullBlack() == 0 ? 1 : 0);
                                  adapter.notifyItemChanged(position);
                                  if(pullBlackListener != null){
                                      // The unblock path reports code 89.
                                      pullBlackListener.pullBlackSuccess(89, strJson);
                                  }
                              });
                         }
                     }).build().show();
                }
            }
        });
    }

    @Override
    protected void initView() {
        getData(true);
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        YHttp.create(mContent, Api.class)
         .getAudienceList("" + page, "10", "1", mRoomId)
         .subscribe(dataBean -> {
             setNewData(isRefresh, dataBean.getRecords());
         }, e -> {
             // A failed load-more steps the base class page counter back, so the next attempt asks
             // for the same page; a failed refresh leaves the counter alone.
             if (!isRefresh) this.page--;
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
        // Inflates a new view with no parent on each call.
        return LayoutInflater.from(mContent).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_pull_black_list;
    }
}

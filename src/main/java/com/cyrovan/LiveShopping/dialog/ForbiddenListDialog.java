/*
 * A bottom-anchored, paged list of a room's audience, built on UiWithRecyclerDialog, which drives
 * paging through getDataFromNet and the four accessors at the end. The list loads when the view is
 * initialised and reloads from page one after each checkbox request. The checkbox sends one
 * request whichever way it is toggled, and its state only picks the code, 92 or 91, passed to the
 * listener. Tapping a row sends a per-user request, passes code 94 or 93 with that row's JSON,
 * then flips the row's flag in place and redraws only that row.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.ForbiddenListAdapter;
import com.cyrovan.LiveShopping.base.UiWithRecyclerDialog;
import com.cyrovan.LiveShopping.entity.AudienceListBean;
import com.cyrovan.LiveShopping.listener.OnForbiddenWordsListener;

/**
 * @description：禁言列表
 */
public class ForbiddenListDialog extends UiWithRecyclerDialog {

    private ImageView mCloseIv;
    private CheckBox mForbiddenCbx;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Room identifier passed to both the list request and the checkbox request.
     */
    private String mRoomId;
    /**
     * Optional callback; every use below checks it for null first.
     */
    private OnForbiddenWordsListener listener;
    private ForbiddenListAdapter adapter;

    public ForbiddenListDialog(Context context, String roomId, OnForbiddenWordsListener listener) {
        super(context);
        this.mRoomId = roomId;
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_forbidden_list;
    }

    @Override
    protected void initView() {
        // clear is true, so the first page replaces whatever the adapter holds.
        getData(true);
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);

        mCloseIv = (ImageView) findViewById(R.id.mCloseIv);
        mForbiddenCbx = (CheckBox) findViewById(R.id.mForbiddenCbx);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        // The adapter starts with no data; rows arrive only through setNewData in getDataFromNet.
        adapter = new ForbiddenListAdapter(null);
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
        mForbiddenCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Both branches send the same audienceForbidWords call; only the code handed to
                // the listener differs, 92 when checked and 91 when unchecked.
                if (isChecked) {
                    YHttp.create(mContent, Api.class)
                            .audienceForbidWords(null, mRoomId, "0")
                            .subscribe(dataBean -> {
                                if (listener != null) {
                                    listener.forbiddenSuccess(92, null);
                                }
                                // Reloading from page one with clear set replaces the list, so the
                                // paging state returns to the first page.
                                getData(true);

                            }, throwable -> {
                            });
                } else {
                    YHttp.create(mContent, Api.class)
                            .audienceForbidWords(null, mRoomId, "0")
                            .subscribe(dataBean -> {
                                if (listener != null) {
                                    listener.forbiddenSuccess(91, null);
                                }
                                getData(true);
                            }, throwable -> {
                            });
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the dialog's adapter field, because inside this callback
                // the name adapter refers to the parameter.
                AudienceListBean.DataBean dataBean = ForbiddenListDialog.this.adapter.getData().get(position);
                int state = dataBean.getForbidWords();
                // The JSON is taken before the request, so the listener receives the row as it was
                // before the tap, with the old flag value.
                String json = new Gson().toJson(dataBean);
                // The code chosen depends on the flag before the tap: 0 gives 94, any other value
                // gives 93.
                if (state == 0) {
                    YHttp.create(mContent, Api.class)
                            .audiencePullBlack(dataBean.getId() + "", "0")
                            .subscribe(audienceForbidBean -> {
                                if (listener != null) {
                                    listener.forbiddenSuccess(94, json);
                                }
                                // Flips the flag locally, with no reload: 0 becomes 1, and any
                                // other value becomes 0. For example, a row with flag 0 sends code
                                // 94 with JSON showing 0, then displays as 1.
                                dataBean.setForbidWords(dataBean.getForbidWords() == 0 ? 1 : 0);
                                // Here adapter is the callback parameter, the adapter that
                                // reported the tap, so only the tapped row is rebound.
                                adapter.notifyItemChanged(position);
                            });
                } else {
                    YHttp.create(mContent,
                            Api.class)
                            .audiencePullBlack(dataBean.getId() + "", "0")
                            .subscribe(audienceForbidBean -> {
                                if (listener != null) {
                                    listener.forbiddenSuccess(93, json);
                                }
                                dataBean.setForbidWords(dataBean.getForbidWords() == 0 ? 1 : 0);
                                adapter.notifyItemChanged(position);
                            });
                }
            }
        });
    }

    @Override
    protected void getDataFromNet(boolean clear, int page) {
        // The page number is sent as text with a fixed size of "10". clear decides whether the
        // records replace or extend the list. A failure leaves the list as it is, gives a
        // load-more page back and closes the refresh header or footer.
        YHttp.create(mContent, Api.class)
                .getAudienceList(page + "", "10", null, mRoomId)
                .subscribe(listBean -> {
                    setNewData(clear, listBean.getRecords());
                }, throwable -> {
                    if (!clear) this.page--;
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
        // Inflates a new empty-state view on each call, with no parent, so layout parameters from
        // its root are not applied.
        return LayoutInflater.from(mContent).inflate(R.layout.layout_empty_view, null);
    }
}

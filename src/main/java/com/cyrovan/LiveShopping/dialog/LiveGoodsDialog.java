/*
 * Shows a bottom sheet that lists the goods the logged-in user brings to the live room, ten rows
 * per page, and lets the host pin, expose or remove each row. Each row button first opens a
 * confirmation dialog. Pinning and removing call the server and then reload from the first page,
 * while exposing passes the row's JSON to an outside listener. The dialog registers with EventBus
 * in findView and unregisters in dismiss, so an add-goods event posted between those two points
 * reloads the list.
 */
package com.cyrovan.LiveShopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.BringGoodsAdapter;
import com.cyrovan.LiveShopping.base.UiWithRecyclerDialog;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;
import com.cyrovan.LiveShopping.event.AddLiveGoodsEvent;
import com.cyrovan.LiveShopping.listener.OnExposureGoodsListener;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间带货
 */
public class LiveGoodsDialog extends UiWithRecyclerDialog {

    private ImageView mCloseIv;
    private LinearLayout mAddGoodsLl;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created with no data; rows arrive through the base dialog's setNewData after each page
     * loads.
     */
    private BringGoodsAdapter adapter;
    private OnDialogClickListener onListener;
    /**
     * May be null; when it is, confirming an exposure only closes the confirmation.
     */
    private OnExposureGoodsListener onExposureGoodsListener;

    public LiveGoodsDialog(Context context) {
        super(context);
    }

    @Override
    protected void findView() {
        // Registered here and unregistered in dismiss; addGoodsEvent receives nothing outside that
        // span.
        EventBus.getDefault().register(this);
        setGravityType(GravityType.BOTTOM);
        mAddGoodsLl = findViewById(R.id.mAddGoodsLl);
        mCloseIv = findViewById(R.id.mCloseIv);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        adapter = new BringGoodsAdapter(null);
        // Rows in this dialog show the exposure button, which the item-child listener handles
        // under mExposureBtn.
        adapter.setShowExposureBtn(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        mAddGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new add-goods dialog is built on each tap; this list does not wait for it but
                // reloads if an AddLiveGoodsEvent is posted.
                LiveAddGoodsDialog dialog = new LiveAddGoodsDialog(mContent);
                dialog.show();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data by the tapped position before
                // any confirmation, so the confirm callbacks act on this captured row even if the
                // list reloads meanwhile.
                BringGoodsBean.DataBean dataBean
                        = LiveGoodsDialog.this.adapter.getData().get(position);
                int isTop = dataBean.getIsTop();
                // The JSON is built on every tap but is used only by the exposure case.
                String s = new Gson().toJson(dataBean);
                switch (view.getId()) {
                    case R.id.mTopBtn: {
                        // Only a row whose isTop is 0 can be pinned; on any other value, tapping
                        // the pin button does nothing.
                        if (isTop == 0) {
                            DialogManager.getUniversalDialogBuilder(mContent)
                                    .setContentTxt("确定置顶该商品吗？")
                                    .setRightBtnTxt("置顶")
                                    .setLeftBtnTxt("考虑一下")
                                    .setRightListener(new OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog, Context context, View view) {
                                            dialog.dismiss();
                                            // The numeric id is turned into a string, so id 42 is
                                            // sent as "42".
                                            topGoods(dataBean.getId() + "");
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                        break;
                    }
                    case R.id.mExposureBtn: {
                        DialogManager.getUniversalDialogBuilder(mContent)
                                .setContentTxt("确定曝光该商品吗？")
                                .setRightBtnTxt("曝光")
                                .setLeftBtnTxt("考虑一下")
                                .setRightListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, Context context, View view) {
                                        dialog.dismiss();
                                        // The code 97 and the row JSON go to the listener
                                        // unchanged; with no listener set, nothing else happens.
                                        if (onExposureGoodsListener != null) {
                                            //曝光商品
                                            onExposureGoodsListener.exposureGoods(97, s);
                                        }
                                    }
                                })
                                .build()
                                .show();
                        break;
                    }
                    case R.id.mRemoveBtn: {
                        DialogManager.getUniversalDialogBuilder(mContent)
                                .setContentTxt("确定移除该商品吗？")
                                .setRightBtnTxt("移除")
                                .setLeftBtnTxt("考虑一下")
                                .setRightListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, Context context, View view) {
                                        dialog.dismiss();
                                        // The removal request is sent only from the right-hand
                                        // confirm button's callback, after the confirmation
                                        // closes.
                                        removeGoods(dataBean.getId() + "");
                                    }
                                })
                                .build()
                                .show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The first load asks for a refresh, so the list is filled from the first page.
        getData(true);
    }

    @Override
    protected void getDataFromNet(final boolean refresh, int page) {
        // The page size is fixed at "10". The page and size are sent as strings. A failed request
        // closes the refresh header or footer and gives a load-more page back; the rows stay.
        YHttp.create(mContent, Api.class)
                .liveBringList(X.user().getUid(), page + "", "10")
                .subscribe(new Consumer<BringGoodsBean>() {
                    @Override
                    public void accept(BringGoodsBean bringGoodsBean) throws Exception {
                        // A response with null data is dropped: setNewData is not called and the
                        // list keeps its rows.
                        List<BringGoodsBean.DataBean> data = bringGoodsBean.getData();
                        if (data == null) {
                            return;
                        }
                        setNewData(refresh, data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!refresh) LiveGoodsDialog.this.page--;
                        finishAnim();
                    }
                });
    }

    /**
     * id is the goods row id. The logged-in user's id is the second argument.
     */
    private void topGoods(String id) {
        // On success a toast confirms and the list reloads with refresh true, so the pinned state
        // shows; a failure is ignored without any message.
        YHttp.create(mContent, Api.class)
                .livebringTop(id, X.user().getUid())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        XToastUtil.showToast("置顶成功!");
                        getData(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * id is the goods row id. The logged-in user's id is the second argument.
     */
    private void removeGoods(String id) {
        // On success a toast confirms and the list reloads from the first page, so the removed row
        // drops out; a failure leaves the list as it was, without a message.
        YHttp.create(mContent, Api.class)
                .liveBringDelete(id, X.user().getUid())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        XToastUtil.showToast("移除成功!");
                        getData(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_goods;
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

    public void setDialogOnListener(OnDialogClickListener onListener) {
        this.onListener = onListener;
    }

    public void setOnExposureGoodsListener(OnExposureGoodsListener onExposureGoodsListener) {
        this.onExposureGoodsListener = onExposureGoodsListener;
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, and then EventBus registration ends, so later events no
        // longer reach addGoodsEvent.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addGoodsEvent(AddLiveGoodsEvent event) {
        // Any non-null event reloads from the first page; the event's contents are not read.
        if (event != null) {
            getData(true);
        }
    }
}

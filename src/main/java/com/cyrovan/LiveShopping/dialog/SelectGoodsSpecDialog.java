/*
 * Lets the user choose spec values for one goods item, shows the price for the current choice and
 * passes the chosen value ids to a listener when the button is pressed. initView loads the spec
 * groups, selects the first value in each, and posts a SelectGoodsSpecEvent. onEvent answers that
 * event by calling getPrice, so the price is fetched for the default choice and again whenever the
 * event is posted. Selected ids are joined with underscores in list order, the same way for both
 * the price request and the button callback.
 */
package com.cyrovan.LiveShopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.StringUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.SelectGoodsSpecAdapter;
import com.cyrovan.LiveShopping.entity.GoodsSpecBean;
import com.cyrovan.LiveShopping.event.SelectGoodsSpecEvent;
import com.jaltarix.uilibrary.base.UiDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectGoodsSpecDialog extends UiDialog {
    private String goodsId;
    /**
     * Only decides the button label.
     */
    private boolean isAddShoppingCar = false;

    public SelectGoodsSpecDialog(Context context, boolean addShoppingCar, String goodsId) {
        super(context);
        this.goodsId = goodsId;
        this.isAddShoppingCar = addShoppingCar;
    }

    private RecyclerView mRecyclerView;
    private SelectGoodsSpecAdapter adapter;
    private QMUIRoundButton mBuyNowBtn;
    private TextView mGoodsPriceTv;
    private OnDialogClickListener onListener;

    public void setDialogOnListener(OnDialogClickListener onListener) {
        this.onListener = onListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        if (o instanceof SelectGoodsSpecEvent) {
            getPrice();
        }
    }

    @Override
    protected void findView() {

        // Registered here and unregistered in onStop, so onEvent cannot fire before findView has
        // run.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        adapter = new SelectGoodsSpecAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mBuyNowBtn = (QMUIRoundButton) findViewById(R.id.mBuyNowBtn);
        mGoodsPriceTv = findViewById(R.id.mGoodsPriceTv);
        mBuyNowBtn.setText(isAddShoppingCar ? "加入购物车" : "立即购买");
    }

    @Override
    protected void setListener() {
        mBuyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing; with one, the dialog stays open and the
                // listener decides what happens next.
                if (onListener != null) {
                    StringBuilder sb = new StringBuilder();
                    List<GoodsSpecBean> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        GoodsSpecBean bean = list.get(i);
                        List<GoodsSpecBean.SpevValueListBean> spevValueListBeans = bean.getSpevValueList();
                        for (int j = 0; j < spevValueListBeans.size(); j++) {
                            GoodsSpecBean.SpevValueListBean valueBean = spevValueListBeans.get(j);
                            if (valueBean.isSelect()) {
                                // Puts "_" only between ids: selected ids 3 and 7 give "3_7", and
                                // no selection gives an empty string.
                                if (sb.length() > 0) {
                                    sb.append("_");
                                }
                                sb.append(valueBean.getId());
                            }
                        }
                    }
                    onListener.onClick(SelectGoodsSpecDialog.this, mContent, v, sb.toString());
                }
            }
        });
    }

    /**
     * Builds the same id string as the buy button and asks the server for the price of that
     * combination.
     */
    private void getPrice() {
        StringBuilder sb = new StringBuilder();
        List<GoodsSpecBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            GoodsSpecBean bean = list.get(i);
            List<GoodsSpecBean.SpevValueListBean> spevValueListBeans = bean.getSpevValueList();
            for (int j = 0; j < spevValueListBeans.size(); j++) {
                GoodsSpecBean.SpevValueListBean valueBean = spevValueListBeans.get(j);
                if (valueBean.isSelect()) {
                    if (sb.length() > 0) {
                        sb.append("_");
                    }
                    sb.append(valueBean.getId());
                }
            }
        }
        YHttp.create(mContent, Api.class)
         .getPrice(goodsId, sb.toString())
         .subscribe(s -> {
             // An empty answer shows "￥0"; a failed request clears the price text.
             mGoodsPriceTv.setText(StringUtil.isEmpty(s) ? "￥0" : ("￥" + s));
         }, e -> {
             mGoodsPriceTv.setText("");
         });
    }

    @Override
    protected void initView() {
        // A failed spec request is ignored, which leaves the list empty and fetches no price.
        YHttp.create(mContent, Api.class)
         .getSpecList(goodsId)
         .subscribe(list -> {
             for (int i = 0; i < list.size(); i++) {
                 GoodsSpecBean bean = list.get(i);
                 List<GoodsSpecBean.SpevValueListBean> spevValueListBeans = bean.getSpevValueList();
                 for (int j = 0; j < spevValueListBeans.size(); j++) {
                     GoodsSpecBean.SpevValueListBean valueBean = spevValueListBeans.get(j);
                     // Marks only index 0 of each group as selected, so each group starts with
                     // exactly one value chosen; an empty group has none.
                     valueBean.setSelect(j == 0);
                 }
             }
             adapter.setNewData(list);
             adapter.notifyDataSetChanged();
             // Posted after the adapter has the data, so getPrice reads the default selection.
             EventBus.getDefault().post(new SelectGoodsSpecEvent());
         }, e -> {
         });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in findView, so a stopped dialog receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_select_goods_spec;
    }

    /**
     * Gets the dialog, its context, the tapped button and the underscore-joined ids of the
     * selected values.
     */
    public interface OnDialogClickListener {
        void onClick(Dialog dialog, Context context, View view, String specIds);
    }
}

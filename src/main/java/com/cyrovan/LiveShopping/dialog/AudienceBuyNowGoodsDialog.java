/*
 * Purchase sheet for one live-room item. It shows the image, price and stock, and loads the spec
 * groups with the first value of each group selected. It then asks the server for the price of
 * that combination. A SelectGoodsSpecLiveEvent triggers a new price request and a new label.
 * Add-to-cart and buy-now send the selected value ids joined with "_" together with the chosen
 * quantity. The dialog registers with EventBus in findView and again in onStart if needed, and
 * unregisters in onStop.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.ConfirmOrderActivity;
import com.cyrovan.LiveShopping.adapter.SelectGoodsSpecLiveAdapter;
import com.cyrovan.LiveShopping.entity.GoodsSpecBean;
import com.cyrovan.LiveShopping.entity.LiveRoomGoodsListBean;
import com.cyrovan.LiveShopping.event.ConfirmOrderEvent;
import com.cyrovan.LiveShopping.event.SelectGoodsSpecLiveEvent;
import com.cyrovan.LiveShopping.view.NumberButton;
import com.jaltarix.uilibrary.base.UiDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众立即购买
 */
public class AudienceBuyNowGoodsDialog extends UiDialog {

    private ImageView mCloseIv;
    private QMUIRadiusImageView mIvGoods;
    private TextView mTvMoney;
    private TextView mTvInventory;
    private TextView mTvSelect;
    private RecyclerView mRecyclerView;
    private QMUIRoundButton mBtnAdd;
    private QMUIRoundButton mBtnBuy;
    private LiveRoomGoodsListBean.ListBean listBean;
    private NumberButton mNumberButton;
    private String goodsId;

    private SelectGoodsSpecLiveAdapter adapter;

    public AudienceBuyNowGoodsDialog(Context context,
                                     LiveRoomGoodsListBean.ListBean listBean) {
        super(context);
        this.listBean = listBean;
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);
        // The isRegistered guard in onStart keeps this from registering twice, which EventBus
        // would reject.
        EventBus.getDefault().register(this);
        goodsId = listBean.getId();
        mCloseIv = findViewById(R.id.mCloseIv);
        mIvGoods = findViewById(R.id.mIvGoods);
        mTvMoney = findViewById(R.id.mTvMoney);
        mTvInventory = findViewById(R.id.mTvInventory);
        mTvSelect = findViewById(R.id.mTvSelect);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mBtnAdd = findViewById(R.id.mBtnAdd);
        mBtnBuy = findViewById(R.id.mBtnBuy);
        mNumberButton = findViewById(R.id.mNumberButton);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        adapter = new SelectGoodsSpecLiveAdapter(null);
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
        // 加入购物车
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = getSpecString();
                // Only a success handler is attached; the toast and the listBean event come only
                // after the cart call succeeds.
                YHttp.create(CustomDialogUtil.showLoadDialog(mContent, "正在添加..."), Api.class)
                        .addCar(goodsId, "" + mNumberButton.getNumber(), s.toString(),
                                listBean.getAnchorUserId(),
                                "2", X.user().getUid())
                        .subscribe(s1 -> {
                            XToastUtil.showSuccess("添加成功!");
                            // The item itself is posted as the event; this dialog's own onEvent
                            // ignores it because it is not a SelectGoodsSpecLiveEvent.
                            EventBus.getDefault().post(listBean);
                        });
            }
        });
        // 立即购买
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = getSpecString();
                YHttp.create(CustomDialogUtil.showLoadDialog(mContent), Api.class)
                        .confirmOrder(goodsId, "" + mNumberButton.getNumber(), s,
                                "" + listBean.getType(), X.user().getUid(),
                                listBean.getAnchorUserId())
                        .subscribe(bean -> {
                            // The sheet closes and ConfirmOrderEvent is posted before the order
                            // page opens, with the same spec id string that was sent to
                            // confirmOrder.
                            dismiss();
                            EventBus.getDefault().post(new ConfirmOrderEvent(listBean));
                            ConfirmOrderActivity.invoke(mContent, bean,"" + goodsId,
                                    s, "2", listBean.getAnchorUserId());
                        });
            }
        });
    }

    /**
     * Joins the ids of all selected values in group order; red (id 3) and size M (id 7) give
     * "3_7". With no groups or no selection the result is empty.
     */
    private String getSpecString() {
        StringBuilder stringBuilder = new StringBuilder();
        List<GoodsSpecBean> beans = adapter.getData();
        for (int j = 0; j < beans.size(); j++) {
            List<GoodsSpecBean.SpevValueListBean> objects =
                    beans.get(j).getSpevValueList();
            for (int i = 0; i < objects.size(); i++) {
                GoodsSpecBean.SpevValueListBean bean = objects.get(i);
                if (bean.isSelect()) {
                    // The separator goes only between ids, never before the first one.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("_");
                    }
                    stringBuilder.append(bean.getId());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same walk as getSpecString, but it joins the value names with "-", such as "Red-M", for the
     * mTvSelect label.
     */
    private String getSpecStrName() {
        StringBuilder stringBuilder = new StringBuilder();
        List<GoodsSpecBean> beans = adapter.getData();
        for (int j = 0; j < beans.size(); j++) {
            List<GoodsSpecBean.SpevValueListBean> objects =
                    beans.get(j).getSpevValueList();
            for (int i = 0; i < objects.size(); i++) {
                GoodsSpecBean.SpevValueListBean bean = objects.get(i);
                if (bean.isSelect()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("-");
                    }
                    stringBuilder.append(bean.getItem());
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initView() {
        X.image().loadCenterImage(mIvGoods, listBean.getGoodsLogo());
        mTvMoney.setText("￥" + listBean.getGoodsPrice());
        // %d needs getInventory to return an integer type, or String.format throws
        // IllegalFormatConversionException.
        mTvInventory.setText(String.format("库存%d件", listBean.getInventory()));
        // The quantity starts at 1 each time the view is set up.
        mNumberButton.setCurrentNumber(1)
                .setInventory(listBean.getInventory());
        YHttp.create(mContent, Api.class)
                .getSpecList(goodsId)
                .subscribe(list -> {
                    // 每组规格默认选中第一项
                    for (int j = 0; j < list.size(); j++) {
                        List<GoodsSpecBean.SpevValueListBean> objects =
                                list.get(j).getSpevValueList();
                        for (int i = 0; i < objects.size(); i++) {
                            // Sets the first value to true and every other value to false, so each
                            // group with values contributes exactly one id; an empty group
                            // contributes none.
                            objects.get(i).setSelect(i == 0);
                        }
                    }
                    // The list is in the adapter before getSpecStrName and getPrice run, so both
                    // read the default selection.
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                    String s = getSpecStrName();
                    mTvSelect.setText(s);
                    getPrice();
                }, e -> {
                });
    }

    private void getPrice() {
        String s = getSpecString();
        YHttp.create(mContent, Api.class)
                .getPrice(goodsId, s.toString())
                .subscribe(s1 -> {
                    // A null or empty price shows ￥0. An error clears the price, so no price of
                    // another combination stays shown.
                    mTvMoney.setText(StringUtil.isEmpty(s1) ? "￥0" : "￥" + s1);
                }, e -> {
                    mTvMoney.setText("");
                });
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // Any posted object arrives here; only spec-change events refresh the price and the label.
        if (object instanceof SelectGoodsSpecLiveEvent) {// 选择规格后重新获取价格
            getPrice();
            String s = getSpecStrName();
            mTvSelect.setText(s);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After onStop, spec changes are no longer received until onStart registers the dialog
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_audience_buy_now_goods;
    }


}

/*
 * Shows the user's cart as groups, each with a businessId and type. It keeps a running total of
 * the selected items and either checks out or deletes the selection, depending on an edit toggle.
 * initView sets up an empty ShopCarAdapter and registers with EventBus. initData runs on every
 * onResume and after a deletion; it replaces the adapter data from carListbyGroup and recomputes
 * the total. countPrice, submit and delete all read the selection flags of the groups held by the
 * adapter. onDestroy unregisters from the bus.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.ShopCarAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.ShopCarBean;
import com.cyrovan.LiveShopping.entity.ShopCarSubmitOrderBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
@YContentView(R.layout.activity_shopcar)
public class ShopCarActivity extends BaseActivity {

    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mEditShoppingCar)
    TextView mEditShoppingCar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCheckbox)
    CheckBox mCheckbox;
    @BindView(R.id.mPriceNumTv)
    TextView mPriceNumTv;
    @BindView(R.id.mSubmitBtn)
    QMUIRoundButton mSubmitBtn;
    /**
     * Created with no data in initView. Its group list is the single source for the total, the
     * select-all state and the ids sent to the server.
     */
    private ShopCarAdapter adapter;
    /**
     * 是否是编辑模式
     */
    private boolean isDelete = false;
    /**
     * True only when every group reports isAllSelect. It drives the bottom checkbox.
     */
    private boolean isAllSelect = false;

    private String countId;


    /**
     * Starts the cart screen from any Context. No extras are passed, because the cart is fetched
     * by user id.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ShopCarActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Runs on the main thread when a List<ShopCarBean> is posted to EventBus. The posted list is
     * not read; the adapter's own data is used instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<ShopCarBean> shopCarBeans) {
        // The total is recomputed before the select-all state, so the label reflects the latest
        // selection.
        countPrice();
        List<ShopCarBean> data = adapter.getData();
        if (data == null && data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).getAllSelect();
            adapter.notifyDataSetChanged();
        }
        // Stops at the first group that is not fully selected. For example, flags true, false,
        // true leave isAllSelect false after the second group.
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isAllSelect()) {
                isAllSelect = false;
                break;
            } else {
                isAllSelect = true;
            }
        }
        // setChecked only shows the state; the box's click listener from initListener alone
        // applies a state to every group.
        mCheckbox.setChecked(isAllSelect);
    }

    /**
     * Adds up each group's getSelectTotalPrice and shows the sum with two decimals: groups of 12.5
     * and 3 give "¥15.50". With no data, the select-all box is unchecked and "¥0.00" is shown.
     */
    private void countPrice() {
        double total_price = 0;
        List<ShopCarBean> data = adapter.getData();
        if (data == null || data.size() == 0) {
            mCheckbox.setChecked(false);
            mPriceNumTv.setText(String.format("¥%.2f", total_price));
            return;
        }
        for (int i = 0; i < data.size(); i += 1) {
            total_price += data.get(i).getSelectTotalPrice();
        }
        mPriceNumTv.setText(String.format("¥%.2f", total_price));
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy. Without this registration, onEvent would never run.
        EventBus.getDefault().register(this);
        adapter = new ShopCarAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The adapter shows this empty view while the cart has no groups.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(view);

        // isDelete is false at this point, so the button starts in checkout mode ("结算").
        mSubmitBtn.setText(isDelete ? "删除" : "结算");

        countPrice();
    }


    @Override
    protected void initListener() {
        // Select-all: a tap pushes the new state into every group, then recomputes the total and
        // redraws the list. setChecked from code does not call it.
        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = mCheckbox.isChecked();
                List<ShopCarBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setAllSelect(isChecked);
                }
                countPrice();
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
    }

    /**
     * Reloads the cart from the server each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Loads the cart; also after a deletion.
     */
    @Override
    protected void initData() {
        // On success, the adapter data is replaced wholesale and the total is recomputed. The
        // select-all checkbox is not updated here. Errors are ignored, which leaves the previous
        // list in place.
        YHttp.create(mContext, Api.class)
                .carListbyGroup(X.user().getUid())
                .subscribe(shopCarBeans -> {
                    adapter.setNewData(shopCarBeans);
                    countPrice();
                    return;
                }, e -> {
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Back finishes the screen. Edit toggles between checkout and delete mode and relabels both
     * texts: "完成"/"删除" in delete mode, "编辑"/"结算" otherwise. Submit acts according to the current
     * mode.
     */
    @OnClick({R.id.mBackLl, R.id.mEditShoppingCar, R.id.mSubmitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mEditShoppingCar:
                isDelete = !isDelete;
                mEditShoppingCar.setText(isDelete ? "完成" : "编辑");
                mSubmitBtn.setText(isDelete ? "删除" : "结算");
                break;
            case R.id.mSubmitBtn:
                //删除
                if (isDelete) {
                    delete();
                } else {
                    //结算
                    submit();
                }

                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        ArrayList<ShopCarSubmitOrderBean> list = new ArrayList<>();
        List<ShopCarBean> data = adapter.getData();
        StringBuilder idBuilder = new StringBuilder();
        StringBuilder goodsNo = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarBean.GoodsCarDTOSBean> goodsCarDTOS = data.get(i).getGoodsCarDTOS();
            ShopCarSubmitOrderBean bean = new ShopCarSubmitOrderBean();
            bean.setBusinessId(data.get(i).getBusinessId());
            bean.setType(data.get(i).getType());
            List<Integer> gruopBuilder = new ArrayList<>();
            for (int j = 0; j < goodsCarDTOS.size(); j++) {
                ShopCarBean.GoodsCarDTOSBean goodsCarDTOSBean = goodsCarDTOS.get(j);
                if (goodsCarDTOSBean.isSelect()) {
                    gruopBuilder.add(goodsCarDTOSBean.getCarId());
                    // A comma goes only before the second and later entries, so the strings have
                    // no leading or trailing separator.
                    if (idBuilder.length() > 0) {
                        idBuilder.append(",");
                    }
                    idBuilder.append(goodsCarDTOSBean.getCarId());
                    if (goodsNo.length() > 0) {
                        goodsNo.append(",");
                    }
                    goodsNo.append(goodsCarDTOSBean.getGoodsNo());
                }
            }
            if (gruopBuilder.size() > 0) {
                bean.setCarids(gruopBuilder);
                list.add(bean);
            }
        }
        // An empty id string means nothing was selected in any group. A toast asks for a selection
        // and no request is made.
        if (idBuilder.length() == 0) {
            XToastUtil.showToast("请选择要结算的商品!");
            return;
        }
        // The per-group list is sent as JSON alongside the flat id and goodsNo strings. On
        // success, the confirmation screen receives both the server's order data and the same
        // list.
        String carJson = new Gson().toJson(list);
        YHttp.create(mContext, Api.class)
                .getOrder(idBuilder.toString(), carJson, goodsNo.toString(), X.user().getUid())
                .subscribe(shopConfirmOrderBean -> {
                    ShopCarConfirmOrderActivity.invoke(mContext, shopConfirmOrderBean, list);
                    return;
                });
    }

    //删除购物车
    private void delete() {
        // Collects the selected carIds across all groups into one comma-joined string, the same
        // way submit does.
        List<ShopCarBean> data = adapter.getData();
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarBean.GoodsCarDTOSBean> goodsCarDTOS = data.get(i).getGoodsCarDTOS();
            for (int j = 0; j < goodsCarDTOS.size(); j++) {
                ShopCarBean.GoodsCarDTOSBean goodsCarDTOSBean = goodsCarDTOS.get(j);
                if (goodsCarDTOSBean.isSelect()) {
                    if (idBuilder.length() > 0) {
                        idBuilder.append(",");
                    }
                    idBuilder.append(goodsCarDTOSBean.getCarId());
                }
            }
        }
        if (idBuilder.length() == 0) {
            XToastUtil.showToast("请选择要删除的商品!");
            return;
        }
        // Deletion waits for confirmation in a dialog; only the right button sends deleteCars.
        DialogManager.getUniversalDialogBuilder(mContext)
                .setContentTxt("确认删除这些商品吗？")
                .setRightBtnTxt("确定")
                .setLeftBtnTxt("取消")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        YHttp.create(mContext, Api.class)
                                .deleteCars(idBuilder.toString())
                                .subscribe(s -> {
                                    // Once the server accepts the deletion, the dialog closes and
                                    // initData reloads the cart, which also recomputes the total.
                                    dialog.dismiss();
                                    initData();
                                });
                    }
                })
                .build()
                .show();
    }
}

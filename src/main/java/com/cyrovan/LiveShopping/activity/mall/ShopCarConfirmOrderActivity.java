/*
 * Shows a checkout screen for cart items. The caller packs an order summary and the list of cart
 * items to submit into the Intent, and initView reads them back and fills in the goods list,
 * address block and totals. Address picks arrive as AddressBean events on the main thread and are
 * written into the same shopConfirmOrderBean that submit later reads, so that bean is the state
 * shared between display and submission. The event bus registration made in initView is undone in
 * onDestroy. Submitting sends the address fields and the cart list as JSON, then opens the payment
 * screen and closes this one.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.google.gson.Gson;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mine.MyCouponActivity;
import com.cyrovan.LiveShopping.adapter.ShopCarConfirmOrderAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.AddressBean;
import com.cyrovan.LiveShopping.entity.ShopCarSubmitOrderBean;
import com.cyrovan.LiveShopping.entity.ShopConfirmOrderBean;
import com.cyrovan.LiveShopping.event.AddOrderByCarEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_confirm_order)
public class ShopCarConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.mAddShippingAddressTv)
    TextView mAddShippingAddressTv;
    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;
    @BindView(R.id.mPhoneNumTv)
    TextView mPhoneNumTv;
    @BindView(R.id.mShippingAddressTv)
    TextView mShippingAddressTv;
    @BindView(R.id.mSelectShippingAddressRl)
    RelativeLayout mSelectShippingAddressRl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTotalPriceTv)
    TextView mTotalPriceTv;
    @BindView(R.id.mSubmitOrdersTv)
    TextView mSubmitOrdersTv;
    @BindView(R.id.mTotalNumTv)
    TextView mTotalNumTv;
    @BindView(R.id.mTvExpress)
    TextView mTvExpress;
    @BindView(R.id.mTotalSmallPriceTv)
    TextView mTotalSmallPriceTv;


    /**
     * Order summary read from the Intent; onEvent writes the chosen address into it, and submit
     * reads it back.
     */
    private ShopConfirmOrderBean shopConfirmOrderBean;
    /**
     * Cart items passed through untouched and sent to the server as JSON in submit.
     */
    private ArrayList<ShopCarSubmitOrderBean> shopCarSubmitOrderBeanList;
    private String goodsId;
    private String specKey;
    private String tid;
    private String type;
    private ShopCarConfirmOrderAdapter adapter;

    /**
     * Receives every posted event type because the parameter is Object; only AddressBean is acted
     * on. Returns early while no order bean exists, so an address posted before initView has read
     * the Intent is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object obj) {
        if (obj instanceof AddressBean) {
            if (shopConfirmOrderBean == null) return;
            AddressBean addressBean = (AddressBean) obj;
            String area = addressBean.getArea();
            String address = addressBean.getAddress();
            String consignee = addressBean.getConsignee();
            String phoneNumber = addressBean.getTel();
            shopConfirmOrderBean.setArea(area);
            shopConfirmOrderBean.setAddress(address);
            shopConfirmOrderBean.setConsignee(consignee);
            shopConfirmOrderBean.setPhoneNumber(phoneNumber);
            // Setting the flag lets submit's address check pass and swaps the add-address prompt
            // for the filled-in block below.
            shopConfirmOrderBean.setIsAddress(true);
            boolean isAddress = shopConfirmOrderBean.isIsAddress();
            mAddShippingAddressTv.setVisibility(isAddress ? View.GONE : View.VISIBLE);
            mSelectShippingAddressRl.setVisibility(isAddress ? View.VISIBLE : View.GONE);
            if (isAddress) {
                mUserNameTv.setText("收货人：" + shopConfirmOrderBean.getConsignee());
                mPhoneNumTv.setText(shopConfirmOrderBean.getPhoneNumber());
                mShippingAddressTv.setText("收货地址：" + shopConfirmOrderBean.getArea() + shopConfirmOrderBean.getAddress());
            }
        }
    }

    /**
     * Both extras go through the Serializable overload of putExtra, matching the
     * getSerializableExtra casts in initView; the list type must stay ArrayList for that cast to
     * hold.
     */
    public static void invoke(Context context,ShopConfirmOrderBean shopConfirmOrderBean, ArrayList<ShopCarSubmitOrderBean> shopCarSubmitOrderBeanList) {
        Intent intent = new Intent(context, ShopCarConfirmOrderActivity.class);
        intent.putExtra("shopConfirmOrderBean", shopConfirmOrderBean);
        intent.putExtra("shopCarSubmitOrderBeanList", shopCarSubmitOrderBeanList);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registered before the views are filled so an AddressBean posted while this screen is
        // alive reaches onEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("确认订单");
        shopConfirmOrderBean = (ShopConfirmOrderBean) getIntent().getSerializableExtra("shopConfirmOrderBean");
        shopCarSubmitOrderBeanList = (ArrayList<ShopCarSubmitOrderBean>) getIntent().getSerializableExtra("shopCarSubmitOrderBeanList");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and the item count below use this same list object.
        List<ShopConfirmOrderBean.OrderGoodsDTOSBeanX> orderBeans = shopConfirmOrderBean.getOrderGoodsDTOS();
        adapter = new ShopCarConfirmOrderAdapter(orderBeans);
        mRecyclerView.setAdapter(adapter);
        // The two address views are mutually exclusive: the prompt when no address is known, the
        // filled block otherwise; onEvent repeats this same logic after an address is picked.
        boolean isAddress = shopConfirmOrderBean.isIsAddress();
        mAddShippingAddressTv.setVisibility(isAddress ? View.GONE : View.VISIBLE);
        mSelectShippingAddressRl.setVisibility(isAddress ? View.VISIBLE : View.GONE);
        if (isAddress) {
            mUserNameTv.setText("收货人：" + shopConfirmOrderBean.getConsignee());
            mPhoneNumTv.setText(shopConfirmOrderBean.getPhoneNumber());
            mShippingAddressTv.setText("收货地址：" + shopConfirmOrderBean.getArea() + shopConfirmOrderBean.getAddress());
        }
        // Counts entries across the nested goods lists, not units bought: two groups holding 2 and
        // 3 entries show 共5件商品.
        int totalNum = 0;
        for (int i = 0; i < orderBeans.size(); i++) {
            totalNum = orderBeans.get(i).getOrderGoodsDTOS().size() + totalNum;
        }
        mTotalNumTv.setText(String.format("共%d件商品", totalNum));
        // Subtotal and shipping use two decimals; the total on the last line appends the same
        // getTotalMoney value through plain string concatenation.
        mTotalSmallPriceTv.setText(String.format("￥%.2f", shopConfirmOrderBean.getTotalMoney()));
        mTvExpress.setText(String.format("(含运费：￥%.2f)", shopConfirmOrderBean.getExpress()));
        mTotalPriceTv.setText("￥" + shopConfirmOrderBean.getTotalMoney());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.mAddShippingAddressTv, R.id.mSelectShippingAddressRl, R.id.mItemYhq, R.id.mSubmitOrdersTv})
    public void onViewClicked(View view) {
        // Both address views open the same address screen with the same true flag.
        switch (view.getId()) {
            case R.id.mAddShippingAddressTv:
            case R.id.mSelectShippingAddressRl:
                AddressManagementActivity.invoke(mContext, true);
                break;
            case R.id.mItemYhq:
                try {
                    // The coupon screen receives the order total as a string; any exception from
                    // this call is caught and shown as an error toast instead of ending the
                    // activity.
                    MyCouponActivity.start(mContext, true,String.valueOf(shopConfirmOrderBean.getTotalMoney()));
                } catch (Exception e) {
                    e.printStackTrace();
                    XToastUtil.showError("数字转换异常");
                }
                break;
            case R.id.mSubmitOrdersTv:
                submit();
                break;
        }
    }

    /**
     * Checks run in order, missing order bean first and then missing address; each shows a toast
     * and sends nothing to the server.
     */
    private void submit() {
        if (shopConfirmOrderBean == null) {
            XToastUtil.showToast("订单失效，请重新购买!");
            return;
        }
        boolean isAddress = shopConfirmOrderBean.isIsAddress();
        if (!isAddress) {
            XToastUtil.showToast("请添加收货地址!");
            return;
        }
        String consignee = shopConfirmOrderBean.getConsignee();
        // Area and detail address are joined with no separator, the same way the screen displays
        // them.
        String area = shopConfirmOrderBean.getArea() + shopConfirmOrderBean.getAddress();
        String phoneNumber = shopConfirmOrderBean.getPhoneNumber();
        Gson gson = new Gson();
        String shopCarJson = gson.toJson(shopCarSubmitOrderBeanList);
        // A loading dialog is handed to YHttp together with the Api interface; the lambda receives
        // the server's reply to addOrderByCar.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "生成订单中。。。"), Api.class)
                .addOrderByCar(area,consignee,phoneNumber,shopCarJson, X.user().getUid()).subscribe(bean -> {
                    if (bean == null) {
                        XToastUtil.showToast("创建订单失败，请重新提交订单!");
                        return;
                    }
                    // On a non-null reply the payment screen opens first, then AddOrderByCarEvent
                    // is posted for other subscribers, then this screen finishes.
                    PayOrderActivity.invoke(mContext, bean);
                    EventBus.getDefault().post(new AddOrderByCarEvent());
                    finish();
                });

    }

    @Override
    protected void onDestroy() {
        // Without this the default bus would keep a reference to the destroyed activity and go on
        // delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows an order before it is placed and sends it to the server. invoke packs a ConfirmOrderBean
 * and four id strings into the Intent, and initView reads them back under the same keys, fills the
 * goods list and draws the address and totals through showAddress. Address and coupon choices made
 * on other screens arrive as EventBus events and update either the bean or the couponId field, and
 * both showAddress and submit read them. submit checks the bean and the address, calls
 * addOrderByGoods, and passes the returned order and this bean to PayOrderActivity.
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
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mine.MyCouponActivity;
import com.cyrovan.LiveShopping.adapter.ConfirmOrderAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.AddressBean;
import com.cyrovan.LiveShopping.entity.ConfirmOrderBean;
import com.cyrovan.LiveShopping.event.CouponEvent;
import com.cyrovan.LiveShopping.view.SelectItemView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
@YContentView(R.layout.activity_confirm_order)
public class ConfirmOrderActivity extends BaseActivity {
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
    @BindView(R.id.mTotalSmallPriceTv)
    TextView mTotalSmallPriceTv;
    @BindView(R.id.mTvExpress)
    TextView mTvExpress;
    @BindView(R.id.mItemYhq)
    SelectItemView mItemYhq;
    /**
     * Order snapshot taken from the Intent; the address event writes the chosen address into it,
     * and showAddress and submit read it.
     */
    private ConfirmOrderBean confirmOrderBean;
    private ConfirmOrderAdapter adapter;
    /**
     * goodsId, specKey, type and tid come from the Intent and go unchanged into addOrderByGoods.
     */
    private String goodsId;
    private String specKey;
    private String type;
    private String tid;

    /**
     * Runs on the main thread for every object posted to the default bus while this screen is
     * registered; only AddressBean and CouponEvent are handled, and any other object is ignored.
     * An address event is dropped if no bean is loaded yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object instanceof AddressBean) {
            if (confirmOrderBean == null) {
                return;
            }
            AddressBean addressBean = (AddressBean) object;
            String area = addressBean.getArea();
            String address = addressBean.getAddress();
            String consignee = addressBean.getConsignee();
            String tel = addressBean.getTel();
            confirmOrderBean.setArea(area);
            confirmOrderBean.setAddress(address);
            confirmOrderBean.setConsignee(consignee);
            confirmOrderBean.setPhoneNumber(tel);
            // Setting the flag makes showAddress hide the add-address prompt and show the filled
            // address block.
            confirmOrderBean.setIsAddress(true);
            showAddress();
        } else if (object instanceof CouponEvent) {
            CouponEvent couponEvent = (CouponEvent) object;
            double couponMoney = couponEvent.getCouponMoney();
            // Kept so submit sends it and so showAddress stops overwriting the discounted total.
            couponId = couponEvent.getCouponId();
            // A coupon of 20.0, for example, shows as "-20.0元".
            mItemYhq.setRightTxt("-" + couponMoney + "元");
            double totalMoney = couponEvent.getTotalMoney();
            // The discounted total comes from the event, not from the order bean. It is subtracted
            // in decimal, so 100.0 - 20.0 shows "￥80.0" and 35.9 - 20.0 shows "￥15.9".
            mTotalPriceTv.setText("￥" + BigDecimal.valueOf(totalMoney).subtract(BigDecimal.valueOf(couponMoney)).toPlainString());
        }
    }

    /**
     * These extra keys must match the ones initView reads; the bean is read back with
     * getSerializableExtra.
     */
    public static void invoke(Context context, ConfirmOrderBean confirmOrderBean, String goodsId, String specKey, String type, String tid) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("confirmOrderBean", confirmOrderBean);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("specKey", specKey);
        intent.putExtra("type", type);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registered first so events from the address and coupon screens reach onEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setTitle("确认订单");
        confirmOrderBean = (ConfirmOrderBean) getIntent().getSerializableExtra("confirmOrderBean");
        goodsId = getIntent().getStringExtra("goodsId");
        specKey = getIntent().getStringExtra("specKey");
        type = getIntent().getStringExtra("type");
        tid = getIntent().getStringExtra("tid");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the bean's goods list directly.
        List<ConfirmOrderBean.OrderGoodsDTOSBean> list = confirmOrderBean.getOrderGoodsDTOS();
        adapter = new ConfirmOrderAdapter(list);
        mRecyclerView.setAdapter(adapter);
        showAddress();
    }

    /**
     * 展示收货地址
     */
    private void showAddress() {
        // The flag decides which of the two address views is visible, and exactly one of them is
        // shown.
        boolean address = confirmOrderBean.isIsAddress();//不为空
        mAddShippingAddressTv.setVisibility(address ? View.GONE : View.VISIBLE);
        mSelectShippingAddressRl.setVisibility(address ? View.VISIBLE : View.GONE);
        if (address) {
            mUserNameTv.setText("收货人：" + confirmOrderBean.getConsignee());
            mPhoneNumTv.setText(confirmOrderBean.getPhoneNumber());
            mShippingAddressTv.setText("收货地址：" + confirmOrderBean.getArea() + confirmOrderBean.getAddress());
        }
        // The small price view shows the full total; the main one keeps a chosen coupon's discount.
        if (couponId == 0) mTotalPriceTv.setText("￥" + confirmOrderBean.getTotalMoney());
        // Freight and item count come straight from the bean, so an express value of 10 shows
        // "（含运费：￥10）".
        mTvExpress.setText(String.format("（含运费：￥%s）", confirmOrderBean.getExpress()));
        mTotalSmallPriceTv.setText("￥" + confirmOrderBean.getTotalMoney());
        mTotalNumTv.setText(String.format("共%s件商品", confirmOrderBean.getTotal()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * All four bound views route here, and the switch on the view id picks the action; both
     * address views open AddressManagementActivity with the same arguments.
     */
    @OnClick({R.id.mAddShippingAddressTv, R.id.mItemYhq, R.id.mSubmitOrdersTv, R.id.mSelectShippingAddressRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAddShippingAddressTv:
            case R.id.mSelectShippingAddressRl:
                AddressManagementActivity.invoke(mContext, true);
                break;
            case R.id.mItemYhq:
                // Any exception thrown while opening the coupon list is caught, logged and shown
                // as a toast, so the screen stays open.
                try {
                    MyCouponActivity.start(mContext, true, confirmOrderBean.getTotalMoney());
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
     * Stops with a toast when the bean is missing or no address is set; otherwise it posts the
     * order.
     */
    private void submit() {
        if (confirmOrderBean == null) {
            XToastUtil.showToast("订单失效，请重新购买!");
            return;
        }
        boolean address = confirmOrderBean.isIsAddress();//不为空
        if (!address) {
            XToastUtil.showToast("请添加收货地址!");
            return;
        }

        List<ConfirmOrderBean.OrderGoodsDTOSBean> list = confirmOrderBean.getOrderGoodsDTOS();
        // The quantities of all goods lines are summed. A num that does not parse is logged and
        // adds nothing, so "2", "3" and "x" give a total of 5.
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            String num = list.get(i).getNum();
            try {
                sum += Integer.parseInt(num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        String total = sum + "";
        String consignee = confirmOrderBean.getConsignee();
        // Area and street are joined with no separator, the same way showAddress displays them
        // after its label.
        String address2 = confirmOrderBean.getArea() + confirmOrderBean.getAddress();
        String phoneNumber = confirmOrderBean.getPhoneNumber();
        // A loading dialog shows while the call runs. A couponId of 0 is sent as an empty string
        // and any other value as its digits, so 15 becomes "15".
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "生成订单中。。。"), Api.class).addOrderByGoods(goodsId, total, specKey, type, X.user().getUid(), tid, consignee, phoneNumber, address2, couponId == 0 ? "" : couponId + "").subscribe(entity -> {
            if (entity == null) {
                XToastUtil.showToast("创建订单失败，请重新提交订单!");
                return;
            }
            // The bean is passed along so PayOrderActivity can repost it after a successful
            // payment.
            PayOrderActivity.invoke(mContext, entity, confirmOrderBean);
        });
    }

    /**
     * Id of the selected coupon; 0, the int default, means no coupon has been chosen.
     */
    private int couponId;


    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView, so a finished screen no longer
        // gets bus events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

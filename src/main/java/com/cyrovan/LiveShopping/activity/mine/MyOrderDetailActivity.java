/*
 * Shows one order's details, fetched by the order id from the intent, and lets the user delete
 * that order after confirming. initView sets up the goods list adapter and reads orderId. initData
 * requests the order, and showUI fills in the goods list, price summary, consignee, status,
 * logistics, payment and refund views. The orderType value decides which of the logistics block,
 * the cancel (delete) button, the refund block and the refund time are visible. The delete path
 * shows a loading dialog, calls orderDel and closes the screen when it succeeds.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.MyOrderDetailGoodsAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.OrderDetailBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

/**
 *  订单详情
 */
@YContentView(R.layout.activity_order_detail)
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_totle_price)
    TextView mTvTotlePrice;
    @BindView(R.id.tv_yunf)
    TextView mTvYunf;

    @BindView(R.id.tv_shr)
    TextView mTvShr;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_paytype)
    TextView mTvPaytype;
    @BindView(R.id.mTvwldh)
    TextView mTvwldh;
    @BindView(R.id.mTvWlgs)
    TextView mTvWlgs;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_because)
    TextView tvBecause;

    @BindView(R.id.mTvCancel)
    QMUIRoundButton mTvCancel;
    @BindView(R.id.ll_wlxx)
    LinearLayout mllWlxx;

    private MyOrderDetailGoodsAdapter adapter;

    private String orderId;

    /**
     * The id is passed to the next screen as the "orderId" string extra, which initView reads
     * back.
     */
    public static void invoke(Context mContext, String orderId) {
        Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // If the extra is missing this is null, and that null is passed unchanged to orderDetails
        // and orderDel.
        orderId = getIntent().getStringExtra("orderId");
        // The adapter starts with no data. showUI fills it once the order arrives.
        adapter = new MyOrderDetailGoodsAdapter(null);
        mRecyclerView.setLayoutManager( new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // On success, the result goes to showUI. On failure, only the error message is shown as a
        // toast, and every view keeps its layout content.
        YHttp.create(mContext, Api.class)
                .orderDetails(orderId)
                .subscribe(orderDetailBean -> showUI(orderDetailBean),e -> XToastUtil.showToast(e.getMessage()));
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.mTvCancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                // Only the right-hand button has a listener here, and that is the button that
                // starts the delete.
                DialogManager.getUniversalDialogBuilder(mContext)
                        .setContentTxt("确认删除订单吗?")
                        .setLeftBtnTxt("考虑一下")
                        .setRightBtnTxt("确认删除")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context context, View v) {
                                dialog.dismiss();
                                // The loading dialog, not the context, is handed to YHttp.create
                                // for the delete request.
                                Dialog loadDialog = CustomDialogUtil.showLoadDialog(mContext, "正在删除...");
                                YHttp.create(loadDialog, Api.class)
                                        .orderDel(orderId)
                                        .subscribe(s -> {
                                            XToastUtil.showToast("订单已删除");
                                            // Closing the screen after a successful delete returns
                                            // the user to whichever screen opened it.
                                            finish();
                                        },
                                                e -> XToastUtil.showToast(e.getMessage()));
                            }
                        }).build()
                        .show();
                break;
        }
    }

    private void showUI(OrderDetailBean orderDetailBean) {
        // A null response leaves the whole screen as laid out.
        if (orderDetailBean == null) {
            return;
        }


        List<OrderDetailBean.OrderGoodsDTOSListBean> datas = orderDetailBean.getOrderGoodsDTOSList();
        // A null goods list keeps the adapter's current (initially empty) data instead of clearing
        // it.
        if(datas != null){
            adapter.setNewData(datas);
        }

        // %d needs an integer total. For example, a total of 3 gives "共3件商品   合计：".
        mTvAll.setText(String.format("共%d件商品   合计：",orderDetailBean.getTotal()));
        // Two decimals are forced here. For example, 12.5 shows as "￥12.50".
        mTvTotlePrice.setText(String.format("￥%.2f",orderDetailBean.getTotalMoney()));
        // For example, a freight value of 8 shows as "(含运费8.00)".
        mTvYunf.setText(String.format("(含运费%.2f)",orderDetailBean.getExpress()));

        mTvShr.setText(String.format("收货人：%s",orderDetailBean.getConsignee()));
        mTvPhone.setText(String.format("联系电话：%s",orderDetailBean.getPhoneNumber()));
        mTvAddress.setText(String.format("收货地址：%s",orderDetailBean.getAddress()));

        mTvStatus.setText(String.format("订单状态：%s",getOrderStatusStr(orderDetailBean.getOrderType())));

        mTvNum.setText(String.format("订单编号：%s",orderDetailBean.getOrderNo()));
        mTvTime.setText(String.format("下单时间：%s",orderDetailBean.getCreateTime()));
        mTvwldh.setText(String.format("物流单号：%s",orderDetailBean.getYdh()));
        mTvWlgs.setText(String.format("物流公司：%s",orderDetailBean.getCompany()));

        // Only "1" and "2" set the payment text. Any other value, or null, leaves the layout's
        // text in place.
        if (orderDetailBean.getPayType() != null) {
            if (orderDetailBean.getPayType().equals("1")) {
                mTvPaytype.setText(String.format("支付方式：%s","支付宝"));
            } else if (orderDetailBean.getPayType().equals("2")) {
                mTvPaytype.setText(String.format("支付方式：%s","微信"));
            }
        }
        /*orderStatus 0订单刚创建,未付款
        1已付款状态未发货
        2判断状态已发货状态未收货
        3收货状态未评价
        4订单终止(已经评价)
        5订单取消
        6退款申请状态
        7退款成功
        8退款失败*/
        if (orderDetailBean.getOrderType() == 0) {
            /*未支付，隐藏支付类型,隐藏取消订单,隐藏物流单号，物流公司*/
            mTvPaytype.setVisibility(View.GONE);
            // Each branch changes only the views it names; any view it leaves out keeps its layout
            // visibility. So for types 3, 4 and 5 the cancel button and refund block stay as the
            // layout declares them, and a type outside 0 to 8 changes nothing here.
            mTvCancel.setVisibility(View.GONE);
            mllWlxx.setVisibility(View.GONE);


        }else if (orderDetailBean.getOrderType() == 1) {

            //已支付，隐藏物流单号，物流公司 隐藏取消订单

            mllWlxx.setVisibility(View.GONE);
            // For type 1 the payment text set above stays visible, unlike type 0.
            mTvCancel.setVisibility(View.GONE);
        }else if (orderDetailBean.getOrderType() == 2) {

            // For type 2 the logistics block is shown here, but the missing-tracking check at the
            // end can still hide it.
            mTvCancel.setVisibility(View.GONE);
            //已发货，显示物流单号，物流公司,隐藏取消订单
            mllWlxx.setVisibility(View.VISIBLE);
        }else if (orderDetailBean.getOrderType() == 3) {
            //已收货，显示物流单号，物流公司
            mllWlxx.setVisibility(View.VISIBLE);
        }else if (orderDetailBean.getOrderType() == 4) {
            //已完成，显示物流单号，物流公司
            mllWlxx.setVisibility(View.VISIBLE);
        }else if (orderDetailBean.getOrderType() == 5) {
          //订单取消,隐藏物流单号，物流公司
            mllWlxx.setVisibility(View.GONE);
        }else if (orderDetailBean.getOrderType() == 6) {//退款申请状态

            // 显示物流单号，物流公司,显示退款原因和退款金额
            //退款中页面，隐藏取消订单，隐藏退款时间
            mllWlxx.setVisibility(View.VISIBLE);
            // For type 6 the refund block is shown without its time line. The time text is still
            // filled in below, but it stays hidden.
            mTvCancel.setVisibility(View.GONE);
            llRefund.setVisibility(View.VISIBLE);
            tvRefundTime.setVisibility(View.GONE);

        }else if (orderDetailBean.getOrderType() == 7) {//退款成功

            // 显示物流单号，物流公司,显示退款原因和退款金额
            mllWlxx.setVisibility(View.VISIBLE);
            // For type 7 the refund time is not hidden, so it shows the text set below. The
            // repeated call that follows has no further effect.
            llRefund.setVisibility(View.VISIBLE);


            llRefund.setVisibility(View.VISIBLE);
        }else if (orderDetailBean.getOrderType() == 8) {//退款失败

            // 显示物流单号，物流公司,显示退款原因和退款金额
            // 退款失败页面，隐藏退款时间
            mllWlxx.setVisibility(View.VISIBLE);
            // Type 8 gets the same layout as type 6, except that the cancel button is left as laid
            // out.
            llRefund.setVisibility(View.VISIBLE);
            tvRefundTime.setVisibility(View.GONE);

        }

        //退款相关展示
        tvRefundMoney.setText("退款金额：￥"+ orderDetailBean.getTotalMoney());
        // The refund texts are set for every type, even when the block is hidden. The money here
        // is joined as a plain number, not formatted, so 12.5 shows as "退款金额：￥12.5" rather than
        // "￥12.50".
        tvBecause.setText("退款原因："+ orderDetailBean.getReason());
        // When StringUtil.isEmpty reports the refund time empty, the label ends right after the
        // colon.
        tvRefundTime.setText("退款时间："+ (StringUtil.isEmpty(orderDetailBean.getRefundTime()) ? "":orderDetailBean.getRefundTime()));

        // This runs after the type branches, so a null tracking number or null company hides the
        // logistics block even for the types that showed it above.
        if (orderDetailBean.getYdh() == null || orderDetailBean.getCompany() == null) {
            mllWlxx.setVisibility(View.GONE);
        }
    }


    /**
     * Maps order types 0 to 8 to status labels. Any other value returns "", which makes the status
     * line read just "订单状态：".
     */
    private String getOrderStatusStr(int orderType) {
        String res = "";
        switch (orderType) {
            case 0:
                res = "待付款";
                break;
            case 1:
                res = "待发货";
                break;
            case 2:
                res = "待收货";
                break;
            case 3:
                res = "待评论";
                break;
            case 4:
                res = "交易成功";
                break;
            case 5:
                res = "已关闭";
                break;
            case 6:
                res = "退款中";
                break;
            case 7:
                res = "已退款";
                break;
            case 8:
                res = "退款失败";
                break;

        }

        return res;
    }

}

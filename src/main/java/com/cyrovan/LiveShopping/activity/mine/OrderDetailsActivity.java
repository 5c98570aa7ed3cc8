/*
 * Shows one order's details and offers the actions allowed by its current status. initView reads
 * the order id from the launching intent. initData fetches the order under a loading dialog, and
 * showUI fills the text rows, the status-dependent button groups and the goods list. Each action
 * button opens a confirm or input dialog whose callback calls the order API and posts
 * RefreshManageOrderListEvent so list screens reload; cancel, delete and an agreed refund also
 * finish the activity. The contact row goes through a CALL_PHONE permission check that ends in
 * onNext dialing the stored number, and a RefundEvent re-runs initData.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.DialogTwoInput;
import com.cyrovan.LiveShopping.entity.OrderDetailBean;
import com.cyrovan.LiveShopping.event.RefreshManageOrderListEvent;
import com.cyrovan.LiveShopping.event.RefundEvent;
import com.cyrovan.LiveShopping.listener.OnTwoTextListener;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */
@YContentView(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity implements XPermissionUtil.OnNext {

    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;
    @BindView(R.id.mUserPhoneTv)
    TextView mUserPhoneTv;
    @BindView(R.id.mAddressTv)
    TextView mAddressTv;
    @BindView(R.id.mLLDfh)
    LinearLayout mLLDfh;
    @BindView(R.id.mDeliverGoodsBtnDfh)
    QMUIRoundButton mDeliverGoodsBtnDfh;
    @BindView(R.id.mCancelOrderBtnDfh)
    QMUIRoundButton mCancelOrderBtnDfh;
    @BindView(R.id.ll_ydh)
    LinearLayout mLLYdh;
    @BindView(R.id.mCancelOrderBtn)
    QMUIRoundButton mCancelOrderBtn;
    @BindView(R.id.mDeleteOrderBtn)
    QMUIRoundButton mDeleteOrderBtn;
    @BindView(R.id.mLLGoodsInfo)
    LinearLayout mLLGoodsInfo;
    @BindView(R.id.mTvPayStatus)
    TextView mTvPayStatus;
    @BindView(R.id.ll_contact_seller)
    LinearLayout mLLContactSeller;
    @BindView(R.id.tv_ordernum)
    TextView mTvOrdernum;
    @BindView(R.id.tv_delivernum)
    TextView mTvDelivernum;
    @BindView(R.id.tv_delivercompany)
    TextView mTvDelivercompany;
    @BindView(R.id.tv_createtime)
    TextView mTvCreatetime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_delivertime)
    TextView mTvDelivertime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_activitydeduction)
    TextView mTvActivitydeduction;
    @BindView(R.id.tv_coupondeduction)
    TextView mTvCoupondeduction;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;

    @BindView(R.id.ll_company)
    LinearLayout mLLCompany;
    @BindView(R.id.mDeleteOrderBtnYtk)
    QMUIRoundButton mDeleteOrderBtnYtk;
    @BindView(R.id.mLLYtk)
    LinearLayout mLLYtk;
    @BindView(R.id.mTkBtnYtk)
    QMUIRoundButton mTkBtnYtk;
    @BindView(R.id.mRefuseBtnYtk)
    QMUIRoundButton mRefuseBtnYtk;
    @BindView(R.id.mLLReason)
    LinearLayout mLLReason;
    @BindView(R.id.mRefundBtn)
    QMUIRoundButton mRefundBtn;
    @BindView(R.id.mRlPayWay)
    RelativeLayout mRlPayWay;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;

    private String orderType;
    /**
     * Passed unchanged to every order API call in this class: fetch, cancel, delete, ship, refund
     * and the refund-handling screen.
     */
    private String orderId;
    private XPermissionUtil xPermissionUtil;
    /**
     * Set by showUI from the fetched order. It stays null until the first successful fetch, and
     * while it is null onNext does nothing.
     */
    private String phoneNumber;

    /**
     * The fromActivity argument is stored under the "orderType" key and orderId under "orderId".
     * initView reads both keys back.
     */
    public static void invoke(Context mContext, String fromActivity, String orderId) {
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("orderType",fromActivity);
        intent.putExtra("orderId",orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Must be created here, because callPhone and onRequestPermissionsResult both use it and
        // assume initView has already run.
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        orderType = getIntent().getStringExtra("orderType");
        orderId = getIntent().getStringExtra("orderId");
        setTitle("订单管理");

    }

    /**
     * Maps the order status, as a string, to the status label and to the visibility of four
     * controls: the cancel button, the to-ship group, the refund group and the delete button. Each
     * case sets all four, so a re-fetch fully replaces the earlier state. "3" and "4" share one
     * branch. A value outside "0" to "8" matches no case and leaves the label and buttons
     * unchanged. Example: status 6 shows the refunding label with only the refund group visible.
     */
    private void showOrderStatusUI(String type){
        switch (type){
            case "0":
                mTvPayStatus.setText("待支付");
                mCancelOrderBtn.setVisibility(View.VISIBLE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.GONE);
                break;
            case "1":
                mTvPayStatus.setText("待发货");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.VISIBLE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.GONE);
                break;
            case "2":
                mTvPayStatus.setText("待收货");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.GONE);

                break;
            case "3":
            case "4":
                mTvPayStatus.setText("已完成");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.VISIBLE);
                break;
            case "5":
                mTvPayStatus.setText("已关闭");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.VISIBLE);
                break;
            case "6":
                mTvPayStatus.setText("退款中");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.VISIBLE);
                mDeleteOrderBtn.setVisibility(View.GONE);
                break;
            case "7":
                mTvPayStatus.setText("已退款");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.VISIBLE);
                break;
            // Refund-failed is the only case that hides all four controls, so no action is
            // offered.
            case "8":
                mTvPayStatus.setText("退款失败");
                mCancelOrderBtn.setVisibility(View.GONE);
                mLLDfh.setVisibility(View.GONE);
                mLLYtk.setVisibility(View.GONE);
                mDeleteOrderBtn.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void initData() {
        // Success goes to showUI. Failure only toasts the error message, leaving whatever was
        // shown before. handleEvent calls this again to refresh after a refund.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
                .orderDetails(orderId)
                .subscribe(bean -> showUI(bean), e -> XToastUtil.showToast(e.getMessage()));
    }

    @OnClick({R.id.ll_contact_seller, R.id.mCancelOrderBtn, R.id.mDeleteOrderBtn,
            R.id.mRefundBtn, R.id.mCancelOrderBtnDfh,R.id.mDeliverGoodsBtnDfh,
            R.id.mDeleteOrderBtnYtk})
    public void onViewClicked(View view) {
        // Each pair of cancel ids and each pair of delete ids sit in different status groups but
        // lead to the same action.
        switch (view.getId()) {
            case R.id.ll_contact_seller:
                callPhone();
                break;
            case R.id.mCancelOrderBtn:
            case R.id.mCancelOrderBtnDfh:
                // Cancellation runs only from the right-hand button. The dialog is dismissed
                // whether the request succeeds or fails, and only success notifies list screens
                // and closes this screen.
                DialogManager.getUniversalDialogBuilder(mContext)
                        .setContentTxt("确定取消该订单吗?")
                        .setLeftBtnTxt("考虑一下")
                        .setRightBtnTxt("取消订单")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog, Context mContext, View v) {
                                // The callback's own mContext parameter shadows the activity
                                // field, so the outer field must be named explicitly to create the
                                // request with the activity context.
                                YHttp.create(OrderDetailsActivity.this.mContext, Api.class)
                                        .orderCancel(orderId)
                                        .subscribe(s -> {
                                            mDialog.dismiss();
                                            XToastUtil.showToast("订单已取消");
                                            EventBus.getDefault().post(new RefreshManageOrderListEvent());
                                            finish();
                                        }, e -> {
                                            mDialog.dismiss();
                                            XToastUtil.showToast(e.getMessage());
                                        });
                            }
                        }).build().show();
                break;
            case R.id.mDeleteOrderBtn:
            case R.id.mDeleteOrderBtnYtk:
                DialogManager.getUniversalDialogBuilder(mContext)
                        .setContentTxt("确定删除该订单吗？")
                        .setRightBtnTxt("删除订单")
                        .setLeftBtnTxt("考虑一下")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog, Context mContext, View v) {
                                // Mirrors cancellation but calls orderDelByJy, with the same
                                // dismiss, toast, refresh and finish order on success.
                                YHttp.create(OrderDetailsActivity.this.mContext, Api.class)
                                        .orderDelByJy(orderId)
                                        .subscribe(s -> {
                                            mDialog.dismiss();
                                            XToastUtil.showToast("订单已删除");
                                            EventBus.getDefault().post(new RefreshManageOrderListEvent());
                                            finish();
                                        }, e -> {
                                            mDialog.dismiss();
                                            XToastUtil.showToast(e.getMessage());
                                        });
                            }
                        })
                        .build().show();
                break;
            case R.id.mDeliverGoodsBtnDfh:
                // The listener receives the two entered strings. The second (consignments) is
                // passed first to orderSendGoods, then orderId, then the first (contacts). On
                // success this screen stays open and only list screens are told to refresh.
                final DialogTwoInput dialogTwoInput = new DialogTwoInput(mContext);
                dialogTwoInput.show();
                dialogTwoInput.setOnTwoTextListener(new OnTwoTextListener() {
                    @Override
                    public void onTwoText(String contacts, String consignments) {
                        YHttp.create(OrderDetailsActivity.this.mContext, Api.class)
                                .orderSendGoods(consignments, orderId, contacts)
                                .subscribe(bean -> {
                                    XToastUtil.showToast("发货成功");
                                    EventBus.getDefault().post(new RefreshManageOrderListEvent());
                                }, e -> XToastUtil.showToast(e.getMessage()));
                    }
                });
                break;
            case R.id.mRefundBtn:
                // The left "reject" button dismisses and opens RefundHandleActivity for this
                // order. The right "agree" button dismisses first, then shows its own loading
                // dialog with a custom message while the refund request runs, and on success
                // toasts, posts the refresh event and finishes.
                DialogManager.getUniversalDialogBuilder(mContext)
                        .setContentTxt("是否同意退款?")
                        .setLeftBtnTxt("拒绝")
                        .setRightBtnTxt("同意")
                        .setLeftListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog, Context mContext, View v) {
                                mDialog.dismiss();
                                RefundHandleActivity.start(OrderDetailsActivity.this.mContext, orderId);
                            }
                        })
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog mDialog, Context mContext, View v) {
                                mDialog.dismiss();
                                YHttp.create(CustomDialogUtil.showLoadDialog(OrderDetailsActivity.this.mContext, "同意退款..."), Api.class)
                                        .orderRefund(orderId)
                                        .subscribe(s -> {
                                            XToastUtil.showToast("退款成功");
                                            EventBus.getDefault().post(new RefreshManageOrderListEvent());
                                            finish();
                                        });
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }

    private void callPhone() {
        // Passes this activity, which implements the helper's OnNext callback, so a successful
        // check continues in onNext.
        xPermissionUtil.checkRun(this, Manifest.permission.CALL_PHONE);
    }

    /**
     * A null bean leaves the screen unchanged. The status is turned into text by concatenation, so
     * a status of 2 becomes "2" and selects the awaiting-receipt branch. Each optional row below
     * is shown or hidden by whether its field is null, so an empty string still shows an empty
     * row.
     */
    private void showUI(OrderDetailBean bean) {
        if(bean==null){
            return;
        }

        showOrderStatusUI(bean.getOrderType() + "");
        phoneNumber = bean.getPhoneNumber();

        mUserNameTv.setText(bean.getConsignee());
        mUserPhoneTv.setText(bean.getPhoneNumber());
        mAddressTv.setText(bean.getAddress());
        mTvOrdernum.setText(bean.getOrderNo());
        mTvDelivernum.setText(bean.getYdh());
        mTvDelivercompany.setText(bean.getCompany());
        mTvCreatetime.setText(bean.getCreateTime());
        tvReason.setText(bean.getReason());
        mTvPayTime.setText(bean.getPayTime());
        mTvDelivertime.setText(bean.getUpdateTime());
        // payType "1" and "2" select the two payment-method labels. Any other non-null value shows
        // the pending-payment text, and a null payType hides the whole pay-way row.
        if(bean.getPayType()!=null){
            mRlPayWay.setVisibility(View.VISIBLE);
            if(bean.getPayType().equals("1"))
                mTvPayType.setText("支付宝支付");
            else if(bean.getPayType().equals("2"))
                mTvPayType.setText("微信支付");
            else mTvPayType.setText("待支付");
        }
        else
            mRlPayWay.setVisibility(View.GONE);

        // Pay-time visibility follows payType, not the pay time value itself.
        if(bean.getPayType()!=null)
            mTvPayTime.setVisibility(View.VISIBLE);
        else
            mTvPayTime.setVisibility(View.GONE);

        if(bean.getUpdateTime()!=null)
            mTvDelivertime.setVisibility(View.VISIBLE);
        else
            mTvDelivertime.setVisibility(View.GONE);

        if(bean.getCompany()!=null)
            mLLCompany.setVisibility(View.VISIBLE);
        else
            mLLCompany.setVisibility(View.GONE);

        if(bean.getYdh()!=null)
            mLLYdh.setVisibility(View.VISIBLE);
        else
            mLLYdh.setVisibility(View.GONE);

        if(bean.getReason()!=null)
            mLLReason.setVisibility(View.VISIBLE);
        else
            mLLReason.setVisibility(View.GONE);


        //金额要重新处理
        mTvGoodsMoney.setText(bean.getTotalMoney()+"");    // 商品总额
        // All three amounts show the same total, turned into text by plain concatenation with no
        // currency formatting. The per-item prices below use two decimals instead.
        mTvOrderMoney.setText(bean.getTotalMoney() + "");    // 订单总额
        mTvPayMoney.setText(bean.getTotalMoney()+"");

        showGoodsListUI(bean.getOrderGoodsDTOSList());

    }

    /**
     * Only the first entry of the outer list is used, and each goods entry inside it becomes one
     * inflated row. Example: two groups with three goods in the first give three rows. A null or
     * empty outer list returns before the container is cleared, so existing rows stay, while an
     * empty inner list clears the container and then returns.
     */
    private void showGoodsListUI(List<OrderDetailBean.OrderGoodsDTOSListBean> orderGoodsList) {
        if (orderGoodsList == null || orderGoodsList.size() == 0)
            return;

        List<OrderDetailBean.OrderGoodsDTOSListBean.OrderGoodsDTOSBean> orderGoodsDTOS= orderGoodsList.get(0).getOrderGoodsDTOS();

        // Clearing before adding keeps a re-fetch from duplicating rows.
        mLLGoodsInfo.removeAllViews();
        if (orderGoodsDTOS == null || orderGoodsDTOS.size() <= 0) {
            return;
        }
        for (int i = 0; i < orderGoodsDTOS.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_goods_info, null);
            ImageView imgGoods = view.findViewById(R.id.img_goods);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvNum = view.findViewById(R.id.tv_num);
            TextView tvSpecifications = view.findViewById(R.id.tv_specifications);
            TextView tvMoney = view.findViewById(R.id.tv_money);

            OrderDetailBean.OrderGoodsDTOSListBean.OrderGoodsDTOSBean detailGoodsInfo = orderGoodsDTOS.get(i);
            X.image().loadFitImage(imgGoods, detailGoodsInfo.getGoodsLogo());
            tvName.setText(detailGoodsInfo.getGoodsName());
            // %d needs an integer-typed num and %.2f a floating-point price, otherwise
            // String.format throws; a price of 12.5 shows as ￥12.50.
            tvNum.setText(String.format("数量：%d", detailGoodsInfo.getNum()));
            tvSpecifications.setText(String.format("规格：%s", detailGoodsInfo.getKeyName()));
            tvMoney.setText(String.format("￥%.2f", detailGoodsInfo.getGoodsPrice()));

            mLLGoodsInfo.addView(view);
        }
    }

    /**
     * Forwards the result to the permission helper; without this, the helper never learns whether
     * CALL_PHONE was granted after a prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onNext() {
        if (phoneNumber == null) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * MAIN delivery lets initData show its loading dialog on the UI thread. The handler accepts
     * any event type and reacts only to RefundEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Object event) {
        if (event instanceof RefundEvent) {
            initData();
        }
    }
}

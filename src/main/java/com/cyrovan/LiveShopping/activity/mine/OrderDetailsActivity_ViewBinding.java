/*
 * Connects OrderDetailsActivity's view fields to the views in a layout and sends clicks on seven
 * of them to the activity's single onViewClicked(View) handler, then undoes both in unbind. The
 * constructor finds each view by resource id under the source view, casts it to the field's
 * declared type and writes it straight into the activity's fields, so those fields must not be
 * private. The clickable views are also stored in this object's own fields so that unbind can
 * detach their listeners. Binding has to happen after the layout is inflated, and unbind may be
 * called only once.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

/**
 * Keeps the bound activity plus the seven clickable views. Display-only views are stored only in
 * the activity's fields, because they have no listener to remove later.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private OrderDetailsActivity target;

    /**
     * These seven fields hold only the views that got a click listener. unbind needs them to reset
     * each listener after the activity's own fields are gone.
     */
    private View view7f09017c;
    private View view7f0901be;
    private View view7f0901da;
    private View view7f0901bf;
    private View view7f0901dd;
    private View view7f0901db;
    private View view7f090276;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole window. This
     * must run after setContentView, or the required lookups throw.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id, or a view of another class, makes
     * findRequiredViewAsType or castView throw, and the quoted field name goes into the message.
     * Layout ids and activity fields therefore have to change together.
     */
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
        target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.mUserPhoneTv, "field 'mUserPhoneTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.mAddressTv, "field 'mAddressTv'", TextView.class);
        // Clickable views are bound in two steps. findRequiredView fetches the plain View so a
        // listener can be attached, and castView then narrows it to the field's type.
        View view = Utils.findRequiredView(source, R.id.ll_contact_seller, "field 'mLLContactSeller' and method 'onViewClicked'");
        target.mLLContactSeller = Utils.castView(view, R.id.ll_contact_seller, "field 'mLLContactSeller'", LinearLayout.class);
        view7f09017c = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap reaches the activity once. All seven listeners call the same onViewClicked,
        // which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'mTvOrdernum'", TextView.class);
        target.mTvDelivernum = Utils.findRequiredViewAsType(source, R.id.tv_delivernum, "field 'mTvDelivernum'", TextView.class);
        target.mTvDelivercompany = Utils.findRequiredViewAsType(source, R.id.tv_delivercompany, "field 'mTvDelivercompany'", TextView.class);
        target.mTvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'mTvCreatetime'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvDelivertime = Utils.findRequiredViewAsType(source, R.id.tv_delivertime, "field 'mTvDelivertime'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'mTvGoodsMoney'", TextView.class);
        target.mTvCoupondeduction = Utils.findRequiredViewAsType(source, R.id.tv_coupondeduction, "field 'mTvCoupondeduction'", TextView.class);
        target.mTvActivitydeduction = Utils.findRequiredViewAsType(source, R.id.tv_activitydeduction, "field 'mTvActivitydeduction'", TextView.class);
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.mTvPayStatus, "field 'mTvPayStatus'", TextView.class);
        // Reusing the local variable is harmless, because each listener captures target and is
        // given the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.mCancelOrderBtn, "field 'mCancelOrderBtn' and method 'onViewClicked'");
        target.mCancelOrderBtn = Utils.castView(view, R.id.mCancelOrderBtn, "field 'mCancelOrderBtn'", QMUIRoundButton.class);
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mDeleteOrderBtn, "field 'mDeleteOrderBtn' and method 'onViewClicked'");
        target.mDeleteOrderBtn = Utils.castView(view, R.id.mDeleteOrderBtn, "field 'mDeleteOrderBtn'", QMUIRoundButton.class);
        view7f0901da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container rows such as mLLDfh and mLLYtk are bound only as fields and get no listener.
        target.mLLDfh = Utils.findRequiredViewAsType(source, R.id.mLLDfh, "field 'mLLDfh'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mCancelOrderBtnDfh, "field 'mCancelOrderBtnDfh' and method 'onViewClicked'");
        target.mCancelOrderBtnDfh = Utils.castView(view, R.id.mCancelOrderBtnDfh, "field 'mCancelOrderBtnDfh'", QMUIRoundButton.class);
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mDeliverGoodsBtnDfh, "field 'mDeliverGoodsBtnDfh' and method 'onViewClicked'");
        target.mDeliverGoodsBtnDfh = Utils.castView(view, R.id.mDeliverGoodsBtnDfh, "field 'mDeliverGoodsBtnDfh'", QMUIRoundButton.class);
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLLYtk = Utils.findRequiredViewAsType(source, R.id.mLLYtk, "field 'mLLYtk'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mDeleteOrderBtnYtk, "field 'mDeleteOrderBtnYtk' and method 'onViewClicked'");
        target.mDeleteOrderBtnYtk = Utils.castView(view, R.id.mDeleteOrderBtnYtk, "field 'mDeleteOrderBtnYtk'", QMUIRoundButton.class);
        view7f0901db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTkBtnYtk and mRefuseBtnYtk are buttons but get no listener here. Any click handling for
        // them has to be set by the activity itself.
        target.mTkBtnYtk = Utils.findRequiredViewAsType(source, R.id.mTkBtnYtk, "field 'mTkBtnYtk'", QMUIRoundButton.class);
        target.mRefuseBtnYtk = Utils.findRequiredViewAsType(source, R.id.mRefuseBtnYtk, "field 'mRefuseBtnYtk'", QMUIRoundButton.class);
        target.mLLGoodsInfo = Utils.findRequiredViewAsType(source, R.id.mLLGoodsInfo, "field 'mLLGoodsInfo'", LinearLayout.class);
        target.mRlPayWay = Utils.findRequiredViewAsType(source, R.id.mRlPayWay, "field 'mRlPayWay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mRefundBtn, "field 'mRefundBtn' and method 'onViewClicked'");
        target.mRefundBtn = Utils.castView(view, R.id.mRefundBtn, "field 'mRefundBtn'", QMUIRoundButton.class);
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field names need not match id names: mLLYdh binds R.id.ll_ydh and mLLCompany binds
        // R.id.ll_company. Renaming one side is safe only if the other stays the same.
        target.mLLYdh = Utils.findRequiredViewAsType(source, R.id.ll_ydh, "field 'mLLYdh'", LinearLayout.class);
        target.mLLCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLLCompany'", LinearLayout.class);
        target.mLLReason = Utils.findRequiredViewAsType(source, R.id.mLLReason, "field 'mLLReason'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the view tree. Activity code
        // that touches these fields after unbind gets a NullPointerException.
        target.mUserNameTv = null;
        target.mUserPhoneTv = null;
        target.mAddressTv = null;
        target.mLLContactSeller = null;
        target.mTvOrdernum = null;
        target.mTvDelivernum = null;
        target.mTvDelivercompany = null;
        target.mTvCreatetime = null;
        target.mTvPayTime = null;
        target.mTvDelivertime = null;
        target.mTvPayType = null;
        target.mTvGoodsMoney = null;
        target.mTvCoupondeduction = null;
        target.mTvActivitydeduction = null;
        target.mTvFreight = null;
        target.mTvOrderMoney = null;
        target.mTvPayMoney = null;
        target.mTvPayStatus = null;
        target.mCancelOrderBtn = null;
        target.mDeleteOrderBtn = null;
        target.mLLDfh = null;
        target.mCancelOrderBtnDfh = null;
        target.mDeliverGoodsBtnDfh = null;
        target.mLLYtk = null;
        target.mDeleteOrderBtnYtk = null;
        target.mTkBtnYtk = null;
        target.mRefuseBtnYtk = null;
        target.mLLGoodsInfo = null;
        target.mRlPayWay = null;
        target.mRefundBtn = null;
        target.mLLYdh = null;
        target.mLLCompany = null;
        target.mLLReason = null;
        target.tvReason = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture the activity and would otherwise keep it reachable from the views.
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f0901db.setOnClickListener(null);
        view7f0901db = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
    }
}

/*
 * Robolectric tests that play a buyer (user 3) and a merchant (user 1) through the order screens,
 * against the fake server that AppTestCase provides. Before each test, placeOrders seeds orders 81
 * to 88 into the server's "orders" table through order(). Each test logs in, launches MainActivity
 * and taps into the order or management screen. open() then takes the next started intent, builds
 * that activity and records its controller in screens, and leaveScreens uses that list to
 * unregister EventBus subscribers. Results are read back two ways: from the list adapters through
 * ids() and text(), and from the server records through status().
 */
package com.cyrovan.LiveShopping.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.PayOrderActivity;
import com.cyrovan.LiveShopping.activity.mall.PayResultActivity;
import com.cyrovan.LiveShopping.activity.mine.*;
import com.cyrovan.LiveShopping.entity.UserOrderListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 我的订单(买家 3)与订单管理(商家 1, 店铺 1): 从"我的"进入, 按状态分页, 每个操作改变订单状态 */
public class OrderJobsTest extends AppTestCase {

    /**
     * Every controller built by open(), in the order it was opened. JUnit gives each test a fresh
     * instance, so index 0 is the first screen that test opened; in the merchant tests that is
     * ManagementActivity.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Orders the buy jobs and the payment service would have left (paid ones can't be paid here). */
    @Before
    public void placeOrders() {
        // Status 0 is unpaid, so order() leaves payType and payTime empty. The day "05" has only
        // two characters, so the time gets " 10:00:00" appended.
        order(81, "3", "15", 1, 0, "05");
        // "04 09" is longer than two characters, so only ":00:00" is appended and the hour is 09.
        // The seeded times make the buyer's expected list run newest first: 81, 86, 82, 83, 84,
        // 85, 88.
        order(82, "3", "13", 2, 1, "04 09");
        order(83, "3", "73", 1, 2, "03", "company", "顺丰速运", "ydh", "SF1000083", "updateTime", "2026-01-03 15:00:00");
        // Order 84 is in status 6 (refunding). The trailing key/value pairs are added after the
        // base fields, so they add to or override them.
        order(84, "3", "15", 1, 6, "02", "reason", "尺码偏小", "refundFrom", "1");
        order(85, "3", "13", 3, 4, "01", "company", "中通快递", "ydh", "ZT1000085", "updateTime", "2026-01-01 15:00:00");
        order(86, "3", "12", 1, 1, "04 12");
        // Order 87 belongs to user 4, so it never shows in buyer 3's lists. It does appear in the
        // shop's lists.
        order(87, "4", "73", 2, 6, "04 08", "reason", "拍错了", "refundFrom", "1");
        // Order 88 is in status 8 (refund refused) and carries a remark; a later test checks that
        // confirming receipt on it is refused.
        order(88, "3", "12", 1, 8, "01 08", "reason", "不想要了", "refundFrom", "1", "remark", "已打包");
    }

    @After
    public void leaveScreens() {
        // 没走到 onDestroy 的页面和它们的 Fragment 仍挂在 EventBus 上
        for (ActivityController<?> c : screens) {
            // The fragment list is copied into a new ArrayList so the activity itself can be
            // appended and checked in the same pass.
            List<Object> subscribers = new ArrayList<>(((FragmentActivity) c.get()).getSupportFragmentManager().getFragments());
            subscribers.add(c.get());
            // Only subscribers still registered are unregistered. Pages that did reach onDestroy
            // have already left the bus.
            for (Object o : subscribers) if (EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o);
        }
    }

    @Test
    public void buyerListsOrdersByStatusPaysAgainUnpaidCancelsAndReadsDetails() {
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mAllOrderRl));
        ActivityController<MyOrderActivity> screen = open(MyOrderActivity.class);
        RecyclerView all = tab(screen.get(), 0);
        // The all-orders tab lists user 3's seven orders; 87 belongs to another user.
        waitUntil("all orders", () -> ids(all).equals("81 86 82 83 84 85 88"));
        assertEquals("订单号：LS0081 等待买家付款 付款", text(row(all, 0), R.id.mOrderNumTv) + " " + text(row(all, 0), R.id.mOrderStatusTv)
                + " " + text(row(all, 0), R.id.mOrderHandle2));
        // Row 2 is order 82 with num 2. The 39.8 is totalMoney, which order() computes as price
        // times num, rounded to cents.
        assertEquals("共2件商品 ￥39.8", text(row(all, 2), R.id.mGoodsTotalNumTv) + " " + text(row(all, 2), R.id.mGoodsTotalPriceTv));

        RecyclerView unpaid = select(screen.get(), 1);
        waitUntil("unpaid", () -> ids(unpaid).equals("81"));
        tap(row(unpaid, 0).findViewById(R.id.mOrderHandle2)); // 付款
        PayOrderActivity pay = open(PayOrderActivity.class).get();
        // "LS0081" is "LS00" plus the id, and 59.0 is the totalMoney seeded for 81.
        assertEquals("LS0081 ￥59.0", text(pay, R.id.tv_num) + " " + text(pay, R.id.tv_money));
        tap(pay.findViewById(R.id.mAliPay));
        tap(pay.findViewById(R.id.tv_sure));
        PayResultActivity result = open(PayResultActivity.class).get();
        assertEquals("支付失败", text(result, R.id.tv_content)); // the served Alipay answers 5000
        assertEquals("失败原因 ", left(result.findViewById(R.id.ll_pay_failure_reason)) + " " + text(result, R.id.tv_pay_failure_reason));
        // A failed payment leaves order 81 in status 0.
        assertEquals(0, status(81));

        // The screen is paused and resumed before the unpaid tab is read again, and the list is
        // expected to still hold 81.
        screen.pause().resume();
        waitUntil("unpaid again", () -> ids(unpaid).equals("81"));
        tap(row(unpaid, 0).findViewById(R.id.mOrderHandle1)); // 取消订单
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("cancelled", () -> ids(unpaid).isEmpty());
        assertTrue(ShadowToast.showedToast("订单已取消"));
        // Cancelling moves the order from status 0 to 5. That is why the all tab then labels row 0
        // as closed.
        assertEquals(5, status(81));

        select(screen.get(), 0);
        waitUntil("closed", () -> text(row(all, 0), R.id.mOrderStatusTv).equals("已关闭"));
        // In the all tab, row 3 is order 83, because the list order is 81, 86, 82, 83.
        tap(row(all, 3)); // 83 待收货
        MyOrderDetailActivity details = open(MyOrderDetailActivity.class).get();
        waitUntil("details", () -> text(details, R.id.tv_status).equals("订单状态：待收货"));
        assertEquals("物流单号：SF1000083 物流公司：顺丰速运", text(details, R.id.mTvwldh) + " " + text(details, R.id.mTvWlgs));
        assertEquals("共1件商品   合计： ￥45.00", text(details, R.id.tv_all) + " " + text(details, R.id.tv_totle_price));
        assertEquals("收货人：王小明", text(details, R.id.tv_shr));
        assertTrue(details.findViewById(R.id.ll_wlxx).isShown());
        assertFalse(details.findViewById(R.id.ll_refund).isShown()); // 退款只在 6/7/8

        // recreate() builds a new activity instance, so the tab has to be looked up again on
        // screen.recreate().get().
        RecyclerView toReceive = select(screen.recreate().get(), 3); // the phone turned: each page keeps its status
        waitUntil("to receive", () -> ids(toReceive).equals("83"));
    }

    @Test
    public void buyerRemindsToShipConfirmsReceiptAndDeletesAFinishedOrder() {
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mOrderPendingDeliveryLl));
        MyOrderActivity screen = open(MyOrderActivity.class).get();
        RecyclerView toShip = tab(screen, 2);
        // The to-ship tab holds the status-1 orders, 86 and 82. Row 1 is 82, whose goods belong to
        // the shop, so merchantId is "1".
        waitUntil("to ship", () -> ids(toShip).equals("86 82"));
        tap(row(toShip, 1).findViewById(R.id.mOrderHandle2)); // 提醒发货
        waitUntil("reminded", () -> ShadowToast.showedToast("提醒成功"));
        // The reminder is stored as a message for userId "1", the merchant on order 82, and names
        // the buyer and the order number.
        assertEquals("观众小王提醒您尽快发货，订单号：LS0082", server.filter("messages", m -> m.get("title").getAsString().equals("发货提醒")
                && m.get("userId").getAsString().equals("1")).get(0).get("content").getAsString());

        RecyclerView toReceive = select(screen, 3);
        waitUntil("to receive", () -> ids(toReceive).equals("83"));
        tap(row(toReceive, 0).findViewById(R.id.mOrderHandle2)); // 确认收货
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("received", () -> ids(toReceive).isEmpty());
        assertTrue(ShadowToast.showedToast("收货成功"));
        // Confirming receipt moves 83 from status 2 to 4, which the all tab shows as a finished
        // trade.
        assertEquals(4, status(83));

        RecyclerView all = select(screen, 0);
        waitUntil("all", () -> ids(all).equals("81 86 82 83 84 85 88"));
        assertEquals("交易成功", text(row(all, 3), R.id.mOrderStatusTv));
        // Row 5 of the all tab is 85 (status 4), whose first handle deletes it.
        tap(row(all, 5).findViewById(R.id.mOrderHandle1)); // 85 删除订单
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("deleted", () -> ids(all).equals("81 86 82 83 84 88"));
        assertTrue(ShadowToast.showedToast("订单已删除"));
        // Once 85 is gone, row 5 is 88. Its confirm-receipt is refused by the server and its
        // status stays 8.
        tap(row(all, 5).findViewById(R.id.mOrderHandle0)); // 88 退款失败 但未发货: 确认收货
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("refused", () -> ShadowToast.showedToast("收货失败"));
        assertEquals(8, status(88));
    }

    @Test
    public void anOrderAwaitingReviewShowsItsStatusAndNoActionButtons() {
        // Order 89 is seeded only for this test. Its day "06" is the newest, so it is row 0.
        order(89, "3", "12", 1, 3, "06", "company", "顺丰速运", "ydh", "SF1000089");
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mAllOrderRl));
        RecyclerView all = tab(open(MyOrderActivity.class).get(), 0);
        waitUntil("all orders", () -> ids(all).equals("89 81 86 82 83 84 85 88"));
        // 待评论: 两个按钮在这个状态都没有操作
        assertEquals("待评论", text(row(all, 0), R.id.mOrderStatusTv));
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.mOrderHandle1).getVisibility());
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.mOrderHandle2).getVisibility());
    }

    @Test
    public void buyerAsksARefundWithAReasonAfterConfirming() {
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mOrderCancelLl));
        ActivityController<MyOrderActivity> screen = open(MyOrderActivity.class);
        // The refunds tab shows only 84. Order 88 (status 8) and 87 (another user) are absent.
        RecyclerView refunds = tab(screen.get(), 4);
        waitUntil("refunds", () -> ids(refunds).equals("84"));
        // A refunding order shows no first action button.
        assertEquals(View.GONE, row(refunds, 0).findViewById(R.id.mOrderHandle1).getVisibility());

        RecyclerView toShip = select(screen.get(), 2);
        waitUntil("to ship", () -> ids(toShip).equals("86 82"));
        tap(row(toShip, 1).findViewById(R.id.mOrderHandle1)); // 退款
        RefundActivity refund = open(RefundActivity.class).get();
        // The latest dialog is remembered so the test can prove that a blank reason opens no
        // confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) refund.findViewById(R.id.mInput)).setText("  ");
        tap(refund.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.showedToast("请输入退款原因"));
        assertSame(before, ShadowDialog.getLatestDialog());
        ((EditText) refund.findViewById(R.id.mInput)).setText("不想要了");
        tap(refund.findViewById(R.id.tv_right));
        assertEquals("确认申请退款吗?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.uilibrary_content));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("asked", refund::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject o = server.find("orders", "id", "82");
        // A refund request sets orderType to 6 and stores the typed reason with refundFrom "1".
        assertEquals("6 不想要了 1", status(82) + " " + o.get("reason").getAsString() + " " + o.get("refundFrom").getAsString());

        screen.pause().resume();
        waitUntil("no longer to ship", () -> ids(toShip).equals("86"));
        select(screen.get(), 4);
        // Order 82 has now left the to-ship tab and joins 84 in the refunds tab.
        waitUntil("refunding", () -> ids(refunds).equals("82 84"));
    }

    @Test
    public void merchantSeesShopFiguresAndOrdersByStatusAndShipsWithAWaybill() {
        ManagementActivity manage = management();
        waitUntil("figures", () -> text(manage, R.id.mBalanceTv).equals("59.7"));
        assertEquals("共交易（5）笔 今日成交：￥0.00元", text(manage, R.id.mTransactionCountTv) + " " + text(manage, R.id.mTodayTurnoverTv));
        RecyclerView all = tab(manage, 0), toShip = tab(manage, 2), shipped = tab(manage, 3);
        // The shop's lists hold only orders whose merchantId is "1". Orders 86 and 88 use goods 12
        // and are left out, which leaves 82 as the only one to ship.
        waitUntil("shop orders", () -> ids(all).equals("81 82 83 84 85 87") && ids(toShip).equals("82") && ids(shipped).equals("83"));
        assertEquals("自营商品 待发货 共2件 ￥39.80", text(row(all, 1), R.id.mGoodsType) + " " + text(row(all, 1), R.id.mTvStatus)
                + " " + text(row(all, 1), R.id.mTvTotal));

        // Row 0 of the to-ship tab is order 82, which opens the merchant's order details.
        tap(row(toShip, 0));
        OrderDetailsActivity details = open(OrderDetailsActivity.class).get();
        waitUntil("details", () -> text(details, R.id.mTvPayStatus).equals("待发货"));
        assertEquals("王小明 LS0082", text(details, R.id.mUserNameTv) + " " + text(details, R.id.tv_ordernum));
        assertEquals("运费", text(details, R.id.tv_freight)); // no amount that nothing computed
        assertFalse(details.findViewById(R.id.mRefundBtn).isShown());
        tap(details.findViewById(R.id.mDeliverGoodsBtnDfh));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.mEtCompany)).setText("顺丰速运");
        // With only the company filled in, the dialog refuses to submit and stays open.
        tap(input.findViewById(R.id.rightBtn));
        assertTrue(ShadowToast.showedToast("请输入运单号"));
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.mEtYdh)).setText("SF2000082");
        tap(input.findViewById(R.id.rightBtn));
        waitUntil("shipped", () -> ShadowToast.showedToast("发货成功"));
        JsonObject o = server.find("orders", "id", "82");
        // Shipping sets orderType to 2 and stores the typed company and waybill number on the
        // order.
        assertEquals("2 顺丰速运 SF2000082", status(82) + " " + o.get("company").getAsString() + " " + o.get("ydh").getAsString());
        waitUntil("lists refreshed", () -> ids(toShip).isEmpty() && ids(shipped).equals("82 83"));

        // screens.get(0) is the ManagementActivity opened by management(); recreating it checks
        // that the shipped tab reloads 82 and 83.
        RecyclerView shippedAgain = tab((FragmentActivity) screens.get(0).recreate().get(), 3); // management, the phone turned
        waitUntil("shipped after turning the phone", () -> ids(shippedAgain).equals("82 83"));
    }

    @Test
    public void merchantRefusesOneRefundWithAReasonAndAgreesToAnother() {
        ManagementActivity manage = management();
        RecyclerView all = tab(manage, 0), refunded = tab(manage, 5);
        // Tab 5 holds refunded (status 7) orders and starts empty.
        waitUntil("shop orders", () -> ids(all).equals("81 82 83 84 85 87") && ids(refunded).isEmpty());
        // Row 3 of the shop list is 84, which is in status 6.
        tap(row(all, 3)); // 84 退款中
        OrderDetailsActivity details = open(OrderDetailsActivity.class).get();
        waitUntil("details", () -> text(details, R.id.mTvPayStatus).equals("退款中"));
        assertEquals("尺码偏小", text(details, R.id.tv_reason));
        tap(details.findViewById(R.id.mRefundBtn));
        // In the refund dialog, the left button refuses and leads to RefundHandleActivity for a
        // reason; the right button agrees.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_left_btn)); // 拒绝
        RefundHandleActivity handle = open(RefundHandleActivity.class).get();
        tap(handle.findViewById(R.id.mBtnCommit));
        assertTrue(ShadowToast.showedToast("请输入拒绝原因"));
        ((EditText) handle.findViewById(R.id.mEtReason)).setText("吊牌已拆，不支持退款");
        tap(handle.findViewById(R.id.mBtnCommit));
        waitUntil("refused", handle::isFinishing);
        assertTrue(ShadowToast.showedToast("拒绝成功"));
        waitUntil("details reloaded", () -> text(details, R.id.mTvPayStatus).equals("退款失败"));
        // Refusing sets status 8 and stores the reason in remark.
        assertEquals("8 吊牌已拆，不支持退款", status(84) + " " + server.find("orders", "id", "84").get("remark").getAsString());

        // Row 5 of the shop list is 87. Agreeing sets it to status 7 and moves it into tab 5.
        tap(row(all, 5)); // 87 退款中
        OrderDetailsActivity other = open(OrderDetailsActivity.class).get();
        waitUntil("details", () -> text(other, R.id.mTvPayStatus).equals("退款中"));
        tap(other.findViewById(R.id.mRefundBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn)); // 同意
        waitUntil("refunded", other::isFinishing);
        assertTrue(ShadowToast.showedToast("退款成功"));
        assertEquals(7, status(87));
        waitUntil("refund tab", () -> ids(refunded).equals("87"));
    }

    @Test
    public void merchantCancelsAnUnpaidOrderAndDeletesAFinishedOne() {
        ManagementActivity manage = management();
        RecyclerView all = tab(manage, 0), unpaid = tab(manage, 1), done = tab(manage, 4);
        // Tab 1 holds order 81 (status 0), and tab 4 holds order 85 (status 4).
        waitUntil("shop orders", () -> ids(unpaid).equals("81") && ids(done).equals("85"));
        tap(row(unpaid, 0));
        OrderDetailsActivity details = open(OrderDetailsActivity.class).get();
        waitUntil("details", () -> text(details, R.id.mTvPayStatus).equals("待支付"));
        tap(details.findViewById(R.id.mCancelOrderBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("cancelled", details::isFinishing);
        // A merchant cancel gives the same status 5 as a buyer cancel.
        assertEquals(5, status(81));
        waitUntil("unpaid tab", () -> ids(unpaid).isEmpty());

        tap(row(done, 0));
        OrderDetailsActivity finished = open(OrderDetailsActivity.class).get();
        waitUntil("details", () -> text(finished, R.id.mTvPayStatus).equals("已完成"));
        tap(finished.findViewById(R.id.mDeleteOrderBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("deleted", finished::isFinishing);
        assertTrue(ShadowToast.showedToast("订单已删除"));
        waitUntil("gone from the shop's lists", () -> ids(done).isEmpty() && ids(all).equals("81 82 83 84 87"));
        // Deleting drops 85 from the shop's lists, but the server record keeps orderType 4.
        assertEquals(4, status(85)); // the buyer still has it
    }

    // ---- playing the user ----

    private ManagementActivity management() {
        // User 1 is the merchant who owns the shop orders. The management entry is waited for
        // because it may not be showing yet when the Mine tab opens.
        loginAs("1");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        View entry = main.findViewById(R.id.mManagementItemView);
        waitUntil("management entry", entry::isShown);
        tap(entry);
        return open(ManagementActivity.class).get();
    }

    /**
     * Fails if no activity start is queued in time, or if the next one is a different class.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> expected) {
        // The intent is only peeked here, so waiting does not consume it before the class check.
        waitUntil(expected.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the real intent, so it sees the extras the app passed.
        // setup() takes it through to resumed and visible.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        screens.add(c);
        return c;
    }

    /**
     * ViewPager fragment adapters tag each page "android:switcher:<pager id>:<position>". A page
     * that has not been created yet gives null and fails the assertion.
     */
    private static RecyclerView tab(FragmentActivity screen, int tab) {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + tab);
        assertNotNull("no tab " + tab, page);
        return page.getView().findViewById(R.id.mRecyclerView);
    }

    /** Swipes to the tab. */
    private static RecyclerView select(FragmentActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.mViewPager)).setCurrentItem(tab);
        // idle() lets the pager add the selected page's fragment before tab() looks it up by tag.
        idle();
        return tab(screen, tab);
    }

    /** Ids of the list's orders, in its order. */
    private static String ids(RecyclerView list) {
        // The ids are joined with a leading space that trim() removes. An empty adapter gives "",
        // which is what the isEmpty checks expect.
        StringBuilder ids = new StringBuilder();
        // The cast assumes every list item is a UserOrderListBean.DataBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.append(" ").append(((UserOrderListBean.DataBean) o).getId());
        return ids.toString().trim();
    }

    private static String text(View root, int id) {
        // The cast assumes the view is a TextView; any other view type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int status(int orderId) {
        // orderType is the status field that order() sets and that the app's actions change.
        return server.find("orders", "id", String.valueOf(orderId)).get("orderType").getAsInt();
    }

    /** An order of one goods line as ShopRoutes places it, in the given status, placed on 2026-01-{day}. */
    private void order(int id, String userId, String goodsId, int num, int status, String day, String... extra) {
        // The goods record supplies the name, logo, price and type. The user record supplies
        // userName.
        JsonObject g = server.find("goods", "id", goodsId), o = new JsonObject(), line = new JsonObject();
        // Goods of type 1 make a shop order with merchantId "1" and the shop name; any other type
        // gets no merchant and the platform name.
        boolean shop = g.get("type").getAsInt() == 1;
        double price = g.get("goodsPrice").getAsDouble();
        // A day such as "03" becomes "2026-01-03 10:00:00", while "04 12" becomes "2026-01-04
        // 12:00:00".
        String time = "2026-01-" + day + (day.length() > 2 ? ":00:00" : " 10:00:00");
        // The goods line copies name and logo from the goods record, but the order itself stores
        // an empty goodsLogo.
        for (String key : new String[]{"goodsName", "goodsLogo"}) line.add(key, g.get(key));
        line.addProperty("goodsId", goodsId);
        line.addProperty("keyName", "");
        line.addProperty("goodsPrice", price);
        line.addProperty("num", num);
        JsonArray goods = new JsonArray();
        goods.add(line);
        // The fields are key/value pairs. A status of 0 leaves payType and payTime empty; any
        // other status pays by type "1" at the creation time.
        Object[] fields = {"id", id, "orderNo", "LS00" + id, "userId", userId, "userName", server.find("users", "id", userId).get("name").getAsString(),
                "orderType", status, "type", g.get("type").getAsInt(), "isMerge", 0, "merchantId", shop ? "1" : "", "anchorUserId", "",
                "shopName", shop ? "主播小美" : "平台自营", "goodsName", line.get("goodsName").getAsString(), "goodsLogo", "", "goodsPrice", price,
                "goodsNum", num, "total", num, "totalMoney", Math.round(price * num * 100) / 100.0, "express", 0, "couponId", "", "couponMoney", 0,
                "consignee", "王小明", "phoneNumber", "13800000003", "address", "重庆市 重庆市 渝北区金开大道88号",
                "payType", status == 0 ? "" : "1", "createTime", time, "payTime", status == 0 ? "" : time};
        // Number values go in as JSON numbers and every other value is cast to String, so any
        // other type would throw.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) o.addProperty((String) fields[i], (Number) fields[i + 1]);
            else o.addProperty((String) fields[i], (String) fields[i + 1]);
        }
        // extra must hold whole pairs; an odd count throws ArrayIndexOutOfBoundsException at the
        // last key. A key already set, such as updateTime, is overwritten.
        for (int i = 0; i < extra.length; i += 2) o.addProperty(extra[i], extra[i + 1]);
        o.add("goods", goods);
        // The record is added to the server's table directly, so the app sees it on its next load.
        server.table("orders").add(o);
    }
}

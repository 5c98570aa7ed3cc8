/*
 * Drives the shopping screens end to end under Robolectric as a logged-in user would. Each test
 * taps views, builds every newly started activity from its intent, waits for answers to load, and
 * then checks both the screen texts and rows of the inherited server object's tables. The helpers
 * in the lower half split view lookup in two ways: own() and text() find screen-level views and
 * never look inside list rows, while row(), goods() and pick() reach into list rows and their
 * nested lists. openController() consumes started intents in start order and records each
 * controller, so the @After step can take leftover activities off EventBus. The tests depend on
 * the fixture data the comment above the class describes.
 */
package com.cyrovan.LiveShopping.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.education.EducationGoodsDetailsActivity;
import com.cyrovan.LiveShopping.activity.mall.*;
import com.cyrovan.LiveShopping.activity.mine.CargoAreaActivity;
import com.cyrovan.LiveShopping.activity.mine.GoodsVisitActivity;
import com.cyrovan.LiveShopping.activity.mine.MyCouponActivity;
import com.cyrovan.LiveShopping.activity.mine.MyOrderActivity;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;
import com.google.gson.JsonObject;
import com.renvaren.mob.utils.PayEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.AddressPicker;

/** 商品详情、购物车、立即购买与支付、收货地址、优惠券: 从首页/我的进入; 用户 3 有两个地址、三个店的购物车和各状态的优惠券 */
public class ShopJobsTest extends AppTestCase {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void leaveScreens() {
        // 没走到 onDestroy 的页面仍挂在 EventBus 上, 不让它们收到下一个测试的事件
        for (ActivityController<?> c : screens) {
            // Screens that never subscribed, or are already off the bus, are skipped, so only live
            // subscribers are unregistered.
            if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
        }
    }

    /**
     * Opens goods 15 from the home hot list. A sold-out spec is refused and a stocked one is added
     * to the cart. Sharing builds an invite link for the user, and the cart link lists three
     * shops.
     */
    @Test
    public void detailsShowTheGoodsAddToCartWithASpecAndShare() {
        loginAs("3");
        CommodityDetailsActivity details = hotGoods(launch(), "15");
        waitUntil("details", () -> text(details, R.id.mGoodsNameTv).equals("纯棉T恤"));
        assertEquals("¥59.0", text(details, R.id.mGoodsPriceTv));
        assertEquals("精梳棉，宽松版型", text(details, R.id.mGoodsDescriptionTv));

        tap(details.findViewById(R.id.mAddShoppingCartBtn));
        // The dialog counts as loaded only once it shows the first combination's price; a pick
        // made earlier could hit an empty spec list.
        Dialog spec = specDialog("￥59.0");
        pick(spec, 0, 2); // XL, 售罄
        // Picking a spec only reprices the dialog; the stock check and refusal come when the
        // button is pressed.
        waitUntil("XL price", () -> text(spec.getWindow().getDecorView(), R.id.mGoodsPriceTv).equals("￥65.0"));
        tap(spec.findViewById(R.id.mBuyNowBtn));
        waitUntil("refused", () -> ShadowToast.showedToast("库存不足"));

        // The refused dialog is not reused: the cart button opens a fresh one, which must load
        // again before picking.
        tap(details.findViewById(R.id.mAddShoppingCartBtn));
        Dialog spec2 = specDialog("￥59.0");
        pick(spec2, 0, 1); // L
        tap(spec2.findViewById(R.id.mBuyNowBtn));
        waitUntil("added", () -> ShadowToast.showedToast("添加成功!"));
        assertFalse(spec2.isShowing());
        // The two attempts leave one cart row, with spec key "2" and quantity 1; spec key "3" has
        // no row.
        assertEquals("1", cartRow("15", "2").get("num").getAsString());
        assertNull(cartRow("15", "3"));

        // Options menu item 2 of the details screen opens the share dialog, which is then read
        // back as the latest dialog.
        shadowOf(details).clickMenuItem(2);
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("纯棉T恤", share.getmTitle());
        // The link carries the goods id, the logged-in user id 3 and the invite flag; the URL is
        // also the assertion message, so a mismatch prints it.
        assertTrue(share.getmUrl(), share.getmUrl().endsWith("goodsDetail/index.html?id=15&userId=3&isInvited=1"));
        tap(share.findViewById(R.id.btn_qq));
        // Both parts must be false: after btn_qq the dialog is closed, and no share-failure toast
        // appeared.
        assertFalse(share.isShowing() || ShadowToast.showedToast("分享失败"));

        tap(details.findViewById(R.id.mShoppingCartLl));
        ShopCarActivity cart = open(ShopCarActivity.class);
        RecyclerView shops = own(cart, R.id.mRecyclerView);
        waitUntil("cart", () -> count(shops) == 3);
        // Shop order follows the server's answer; the second shop row holds two goods in its
        // nested list.
        assertEquals("主播小美", text(row(shops, 1), R.id.mUserNameTv));
        assertEquals(2, count(row(shops, 1).findViewById(R.id.mRecyclerView)));
    }

    /**
     * Buys two of goods 14 directly with two spec choices, applies a coupon and switches the
     * address before submitting. It then pays with the Alipay option, after which the result
     * screen reports failure.
     */
    @Test
    public void buyNowWithSpecQuantityCouponAndAnotherAddressStaysUnpaidWithAlipay() {
        loginAs("3");
        CommodityDetailsActivity details = hotGoods(launch(), "14");
        waitUntil("details", () -> text(details, R.id.mGoodsNameTv).equals("陶瓷马克杯"));
        ViewGroup number = details.findViewById(R.id.mNumberButton);
        // Child 2 of the number button is the increase control and child 1 shows the count; one
        // tap takes the count from 1 to 2.
        tap(number.getChildAt(2));
        assertEquals("2", ((TextView) number.getChildAt(1)).getText().toString());
        tap(details.findViewById(R.id.mBuyNowBtn));
        Dialog spec = specDialog("￥29.9");
        pick(spec, 0, 1); // 蓝色
        // Each pick reprices the dialog (29.9, then 31.9 for the second colour, then 35.9 with the
        // second size); waiting each time keeps the next pick on a settled dialog.
        waitUntil("price", () -> text(spec.getWindow().getDecorView(), R.id.mGoodsPriceTv).equals("￥31.9"));
        pick(spec, 1, 1); // 500ml
        waitUntil("price", () -> text(spec.getWindow().getDecorView(), R.id.mGoodsPriceTv).equals("￥35.9"));
        tap(spec.findViewById(R.id.mBuyNowBtn));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        assertEquals("收货人：王小明", text(confirm, R.id.mUserNameTv));
        assertEquals("￥77.80", text(confirm, R.id.mTotalPriceTv)); // 35.9 x 2 + 运费 6
        assertEquals("共2件商品", text(confirm, R.id.mTotalNumTv));
        assertEquals("优惠券", left(confirm.findViewById(R.id.mItemYhq)));

        // Opened from the order, the coupon list works in choose mode: a usable coupon closes it
        // and hands the discount back.
        tap(confirm.findViewById(R.id.mItemYhq));
        MyCouponActivity coupons = open(MyCouponActivity.class);
        RecyclerView unused = couponList(coupons, 0);
        waitUntil("coupons", () -> count(unused) == 2);
        tap(row(unused, 0)); // 满100减20
        // The order total of 77.80 is below this coupon's 100 threshold, so it is refused and the
        // list stays open.
        assertTrue(ShadowToast.showedToast("未达到使用要求"));
        tap(row(unused, 1)); // 满30减5
        // The 30-threshold coupon fits and closes the list; 77.80 − 5 gives the 72.8 now on the
        // order.
        assertTrue(coupons.isFinishing());
        assertEquals("￥72.8", text(confirm, R.id.mTotalPriceTv));

        tap(confirm.findViewById(R.id.mSelectShippingAddressRl));
        AddressManagementActivity addresses = open(AddressManagementActivity.class);
        RecyclerView rows = own(addresses, R.id.mRecyclerView);
        waitUntil("addresses", () -> count(rows) == 2);
        // Opened from the order, the address list returns on a row tap; the second address changes
        // the consignee but not the total.
        tap(row(rows, 1));
        assertTrue(addresses.isFinishing());
        assertEquals("收货人：王小红", text(confirm, R.id.mUserNameTv));
        assertEquals("￥72.8", text(confirm, R.id.mTotalPriceTv)); // the coupon still counts

        tap(confirm.findViewById(R.id.mSubmitOrdersTv));
        PayOrderActivity pay = open(PayOrderActivity.class);
        JsonObject order = server.table("orders").get(0);
        // The order number on the pay screen is the one the server stored for the single new
        // order.
        assertEquals(order.get("orderNo").getAsString(), text(pay, R.id.tv_num));
        assertEquals("￥72.80", text(pay, R.id.tv_money));
        // One string compares the stored consignee, goods name and quantity; goodsNum is appended
        // as a JSON element's text.
        assertEquals("王小红 陶瓷马克杯 2", order.get("consignee").getAsString() + " " + order.get("goodsName").getAsString() + " " + order.get("goodsNum"));
        // Submitting sets coupon 42 to status 1 and leaves spec entry 3 of goods 14 with a stock
        // of 2.
        assertEquals(1, server.find("coupons", "couponId", "42").get("status").getAsInt());
        assertEquals(2, sku("14", 3).get("storeCount").getAsInt());

        tap(pay.findViewById(R.id.mAliPay));
        tap(pay.findViewById(R.id.tv_sure));
        PayResultActivity result = open(PayResultActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("支付失败", text(result, R.id.tv_content));
        assertEquals("支付宝", text(result, R.id.tv_pay_type));
        // The result screen loads its order number after opening, so the test waits for it instead
        // of asserting at once.
        waitUntil("order no", () -> text(result, R.id.tv_ordernum).equals(order.get("orderNo").getAsString()));
        // After the failed payment the stored order keeps orderType 0.
        assertEquals(0, order.get("orderType").getAsInt());

        tap(result.findViewById(R.id.mGoHomeBtn));
        // Going home finishes the result screen together with the confirm and details screens
        // opened before it.
        assertTrue(result.isFinishing() && confirm.isFinishing() && details.isFinishing());
    }

    /**
     * Buys three of a ¥35.9 spec and checks the per-shop row on the confirm screen. 35.9 × 3 must
     * show as 107.7 plus freight, not as a long binary-fraction tail.
     */
    @Test
    public void buyNowRowTotalsThreeOfADecimalPrice() {
        loginAs("3");
        CommodityDetailsActivity details = hotGoods(launch(), "14");
        waitUntil("details", () -> text(details, R.id.mGoodsNameTv).equals("陶瓷马克杯"));
        ViewGroup number = details.findViewById(R.id.mNumberButton);
        tap(number.getChildAt(2));
        // Two taps on the increase control take the count from 1 to 3.
        tap(number.getChildAt(2));
        assertEquals("3", ((TextView) number.getChildAt(1)).getText().toString());
        tap(details.findViewById(R.id.mBuyNowBtn));
        Dialog spec = specDialog("￥29.9");
        pick(spec, 0, 1); // 蓝色
        pick(spec, 1, 1); // 500ml
        // Both picks are made before waiting; this one wait for 35.9 shows that both took effect.
        waitUntil("price", () -> text(spec.getWindow().getDecorView(), R.id.mGoodsPriceTv).equals("￥35.9"));
        tap(spec.findViewById(R.id.mBuyNowBtn));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        RecyclerView goods = own(confirm, R.id.mRecyclerView);
        waitUntil("goods", () -> count(goods) == 1);
        // Unlike the buy-now test, these values are read from the goods row inside the list, which
        // own() would not search.
        assertEquals("共3件商品", text(row(goods, 0), R.id.mTotalNumTv));
        assertEquals("￥113.7", text(row(goods, 0), R.id.mTotalPriceTv)); // 35.9 x 3 + 运费 6
    }

    /**
     * Opens the cart from home, raises a quantity and deletes the third shop's goods in edit mode.
     * It then checks out the other two shops as two orders and pays with the WeChat option, ending
     * with a success result posted over EventBus.
     */
    @Test
    public void cartChangesQuantityDeletesAndChecksOutOneOrderPerShop() {
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mShoppingCarRl));
        ShopCarActivity cart = open(ShopCarActivity.class);
        RecyclerView shops = own(cart, R.id.mRecyclerView);
        waitUntil("cart", () -> count(shops) == 3);
        // the cart loads on create and again on resume: the user looks at it a moment first
        look();
        assertEquals("平台自营", text(row(shops, 0), R.id.mUserNameTv));

        // own() skips list rows, so this is the screen's select-all box and not a box inside a
        // goods row.
        tap(own(cart, R.id.mCheckbox)); // 全选
        assertEquals("¥219.80", text(cart, R.id.mPriceNumTv)); // 35.9x2 + 59 + 89
        // The increase control in the first shop's first goods row takes the mugs from 2 to 3. The
        // total grows by one unit, 219.80 + 35.9 = 255.70, and cart row 51 on the server records
        // 3.
        tap(((ViewGroup) row(goods(shops, 0), 0).findViewById(R.id.mNumberButton)).getChildAt(2));
        waitUntil("3 mugs", () -> text(cart, R.id.mPriceNumTv).equals("¥255.70"));
        assertEquals(3, server.find("cart", "id", "51").get("num").getAsInt());

        // A second tap on select-all clears every tick, so only the goods ticked next get deleted.
        tap(own(cart, R.id.mCheckbox)); // 全不选
        // In edit mode, submit deletes the ticked goods after the confirm dialog's right button.
        // The third shop had one goods, so its shop row goes too.
        tap(cart.findViewById(R.id.mEditShoppingCar));
        tap(row(goods(shops, 2), 0).findViewById(R.id.mCheckbox));
        tap(cart.findViewById(R.id.mSubmitBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("deleted", () -> count(shops) == 2);
        assertNull(server.find("cart", "id", "53"));

        // Leaving edit mode turns submit back into checkout; with nothing ticked it only shows a
        // toast.
        tap(cart.findViewById(R.id.mEditShoppingCar));
        tap(cart.findViewById(R.id.mSubmitBtn));
        assertTrue(ShadowToast.showedToast("请选择要结算的商品!"));
        // One goods row ticked in each remaining shop gives a confirm list of two shops.
        tap(row(goods(shops, 0), 0).findViewById(R.id.mCheckbox));
        tap(row(goods(shops, 1), 0).findViewById(R.id.mCheckbox));
        tap(cart.findViewById(R.id.mSubmitBtn));
        ShopCarConfirmOrderActivity confirm = open(ShopCarConfirmOrderActivity.class);
        assertEquals("收货人：王小明", text(confirm, R.id.mUserNameTv));
        assertEquals("￥172.7", text(confirm, R.id.mTotalPriceTv)); // 35.9x3 + 运费 6 + 59
        assertEquals(2, count(own(confirm, R.id.mRecyclerView)));

        tap(confirm.findViewById(R.id.mSubmitOrdersTv));
        PayOrderActivity pay = open(PayOrderActivity.class);
        assertEquals("￥172.70", text(pay, R.id.tv_money));
        // Submitting from the cart empties the cart table and stores one order per shop.
        assertTrue(server.filter("cart", c -> true).isEmpty());
        assertEquals(2, server.table("orders").size());

        tap(pay.findViewById(R.id.mWxPay));
        tap(pay.findViewById(R.id.tv_sure));
        // no WeChat app here: the SDK is asked and the payment goes nowhere (registering fails,
        // and each attempt says so in a toast)
        waitUntil("WeChat pay parameters issued", () -> server.table("orders").stream().allMatch(o -> "2".equals(o.get("payType").getAsString())));
        idle();
        // Once the pay parameters are issued, the pay screen stays open and both orders keep
        // orderType 0 until a result is posted.
        assertFalse(pay.isFinishing());
        for (JsonObject o : server.table("orders")) assertEquals(0, o.get("orderType").getAsInt());

        // the payment SDK's callback, played by the test: the payment went through
        PayEntity paid = new PayEntity();
        paid.setPayType(PayEntity.PayType.Wx_PAY);
        paid.setStatus(PayEntity.Status.PAY_SUCCESS);
        EventBus.getDefault().post(paid);
        PayResultActivity result = open(PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.tv_content));
        assertEquals("微信", text(result, R.id.tv_pay_type));
        waitUntil("order no", () -> !text(result, R.id.tv_ordernum).isEmpty());
        // Confirming on the result screen closes it and the cart but keeps home, and starts the
        // order list that open() then checks by class.
        tap(result.findViewById(R.id.tv_sure));
        assertTrue(result.isFinishing() && cart.isFinishing() && !main.isFinishing());
        open(MyOrderActivity.class);
    }

    @Test
    public void untickingOneItemOfAFullySelectedCartKeepsTheOthersSelected() {
        loginAs("3");
        tap(launch().findViewById(R.id.mShoppingCarRl));
        ShopCarActivity cart = open(ShopCarActivity.class);
        RecyclerView shops = own(cart, R.id.mRecyclerView);
        waitUntil("cart", () -> count(shops) == 3);
        look();
        tap(own(cart, R.id.mCheckbox)); // 全选
        // Unticking the third shop's goods takes its 89 off 219.80, leaving 130.80. The select-all
        // box must clear while the other two goods stay ticked.
        tap(row(goods(shops, 2), 0).findViewById(R.id.mCheckbox));
        assertEquals("¥130.80", text(cart, R.id.mPriceNumTv)); // 35.9x2 + 59
        assertFalse(((CheckBox) own(cart, R.id.mCheckbox)).isChecked());
    }

    @Test
    public void addressesAreListedSetDefaultAddedEditedAndDeleted() {
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mItem5));
        // The controller is kept so the test can play coming back to this screen with
        // pause().resume(), after which the list shows fresh data.
        ActivityController<AddressManagementActivity> screen = openController(AddressManagementActivity.class);
        AddressManagementActivity addresses = screen.get();
        RecyclerView rows = own(addresses, R.id.mRecyclerView);
        waitUntil("addresses", () -> count(rows) == 2);
        assertEquals("收货人：王小明", text(row(rows, 0), R.id.mUserNameTv));
        tap(row(rows, 1)); // 管理模式: 点行不返回
        assertFalse(addresses.isFinishing());

        // Making the second address default moves it to the top row and flips the server flags of
        // addresses 32 and 31.
        tap(row(rows, 1).findViewById(R.id.mDefaultLl));
        waitUntil("default", () -> text(row(rows, 0), R.id.mUserNameTv).equals("收货人：王小红"));
        // The two isDefault JSON texts are joined, so "1 0" means 32 is now default and 31 is not.
        assertEquals("1 0", server.find("addresses", "id", "32").get("isDefault") + " " + server.find("addresses", "id", "31").get("isDefault"));

        tap(addresses.findViewById(R.id.mAddAddressTv));
        AddReceiveAddressActivity add = open(AddReceiveAddressActivity.class);
        // The name is left empty on purpose: each press of tv_sure reports the first missing
        // field, the name before the region.
        type(add, R.id.ed_phone, "13700000007");
        type(add, R.id.ed_address, "观音桥步行街1号");
        tap(add.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast("请输入联系人"));
        type(add, R.id.ed_name, "李四");
        tap(add.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast("请选择所在地区"));
        View picker = pickRegion(add);
        ((ListView) picker.findViewWithTag("county")).performItemClick(null, 1, 1);
        tap(byText(picker, "确定"));
        assertEquals("重庆市 重庆市 江北区", text(add, R.id.tv_area));
        tap(add.findViewById(R.id.tv_sure));
        waitUntil("added", add::isFinishing);
        assertTrue(ShadowToast.showedToast("添加成功!"));
        // After the resume, the list holds three addresses; the new one is last, with its region
        // and street joined into one line.
        screen.pause().resume();
        waitUntil("3 addresses", () -> count(rows) == 3);
        assertEquals("收货地址：重庆市 重庆市 江北区观音桥步行街1号", text(row(rows, 2), R.id.mShippingAddressTv));

        tap(row(rows, 2).findViewById(R.id.mEditTv));
        // The edit link opens the same form, filled with that row's data.
        AddReceiveAddressActivity edit = open(AddReceiveAddressActivity.class);
        assertEquals("李四", text(edit, R.id.ed_name));
        type(edit, R.id.ed_phone, "1370000");
        tap(edit.findViewById(R.id.tv_sure));
        // A seven-digit phone is refused, and the form stays open until a full number is given.
        waitUntil("refused", () -> ShadowToast.showedToast("请输入正确的手机号"));
        assertFalse(edit.isFinishing());
        type(edit, R.id.ed_phone, "13700000008");
        tap(edit.findViewById(R.id.tv_sure));
        waitUntil("saved", edit::isFinishing);
        screen.pause().resume();
        waitUntil("edited", () -> text(row(rows, 2), R.id.mPhoneNumTv).equals("13700000008"));

        // The new default moved to the top, so row 1 is now address 31, and deleting it removes 31
        // from the server.
        tap(row(rows, 1).findViewById(R.id.mDeleteTv));
        waitUntil("deleted", () -> count(rows) == 2);
        assertNull(server.find("addresses", "id", "31"));
    }

    @Test
    public void buyingWithoutAnAddressIsRefusedUntilOneIsAddedAndChosen() {
        // User 4 has no saved address, so the confirm screen starts with the add prompt.
        loginAs("4");
        CommodityDetailsActivity details = hotGoods(launch(), "16");
        waitUntil("details", () -> text(details, R.id.mGoodsNameTv).equals("土蜂蜜"));
        tap(details.findViewById(R.id.mBuyNowBtn));
        tap(specDialog("￥49.0").findViewById(R.id.mBuyNowBtn));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        assertTrue(confirm.findViewById(R.id.mAddShippingAddressTv).isShown());
        tap(confirm.findViewById(R.id.mSubmitOrdersTv));
        assertTrue(ShadowToast.showedToast("请添加收货地址!"));
        // The refused submit stored no order.
        assertTrue(server.table("orders").isEmpty());

        tap(confirm.findViewById(R.id.mAddShippingAddressTv));
        // From the order, the add link opens the address list; its controller is kept to play the
        // return from the form.
        ActivityController<AddressManagementActivity> screen = openController(AddressManagementActivity.class);
        tap(screen.get().findViewById(R.id.mAddAddressTv));
        AddReceiveAddressActivity add = open(AddReceiveAddressActivity.class);
        type(add, R.id.ed_name, "小李");
        type(add, R.id.ed_phone, "13800000004");
        type(add, R.id.ed_address, "解放碑1号");
        // Confirming the region picker without touching its lists keeps its initial selection,
        // which the stored order address later shows.
        tap(byText(pickRegion(add), "确定"));
        tap(add.findViewById(R.id.tv_sure));
        waitUntil("added", add::isFinishing);
        screen.pause().resume();
        RecyclerView rows = own(screen.get(), R.id.mRecyclerView);
        waitUntil("address", () -> count(rows) == 1);
        // Opened from the order, a row tap returns the new address to the confirm screen.
        tap(row(rows, 0));
        assertEquals("收货人：小李", text(confirm, R.id.mUserNameTv));
        tap(confirm.findViewById(R.id.mSubmitOrdersTv));
        open(PayOrderActivity.class);
        JsonObject order = server.table("orders").get(0);
        assertEquals("重庆市 重庆市 渝中区解放碑1号", order.get("address").getAsString());
        // The order records the goods' anchor user 2, and spec entry 0 of goods 16 is left with a
        // stock of 19.
        assertEquals("2", order.get("anchorUserId").getAsString());
        assertEquals(19, sku("16", 0).get("storeCount").getAsInt());
    }

    @Test
    public void couponsAreListedByStatus() {
        loginAs("3");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mItem4));
        ActivityController<MyCouponActivity> screen = openController(MyCouponActivity.class);
        MyCouponActivity coupons = screen.get();
        String[] names = {"满100减20", "新人券", "夏日券"};
        // Each tab is made current first so its page fragment exists under the pager's tag. Tab 0
        // holds two coupons and the others one each.
        for (int tab = 0; tab < 3; tab++) {
            ((ViewPager) coupons.findViewById(R.id.mViewPager)).setCurrentItem(tab);
            RecyclerView list = couponList(coupons, tab);
            waitUntil("tab " + tab, () -> count(list) > 0);
            assertEquals(tab == 0 ? 2 : 1, count(list));
            assertEquals(names[tab], text(row(list, 0), R.id.tv_name));
        }
        tap(row(couponList(coupons, 0), 1)); // 不是选券: 不返回
        assertFalse(coupons.isFinishing());

        RecyclerView shown = couponList(screen.recreate().get(), 2); // the phone turned: each page keeps its status
        waitUntil("the shown page after turning the phone", () -> count(shown) == 1);
        assertEquals("夏日券", text(row(shown, 0), R.id.tv_name));
    }

    @Test
    public void bringGoodsDetailsShowWhatBringingAndSharingEarn() {
        loginAs("2");
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        tap(main.findViewById(R.id.mBringGoodsArea));
        CargoAreaActivity area = open(CargoAreaActivity.class);
        RecyclerView rows = own(area, R.id.mRecyclerView);
        waitUntil("area", () -> count(rows) > 0);
        // The cargo list is scanned by goods name with no bound, so the mug must be in the loaded
        // list.
        int at = 0;
        while (!"陶瓷马克杯".equals(text(row(rows, at), R.id.mGoodsNameTv))) at++;
        tap(row(rows, at));
        BringGoodsDetailsActivity details = open(BringGoodsDetailsActivity.class);
        waitUntil("details", () -> text(details, R.id.mGoodsNameTv).equals("陶瓷马克杯"));
        // Both earnings texts are checked in one assertion: ¥2.99 for bringing the goods and ¥0.60
        // for sharing.
        assertEquals("￥2.99 ￥0.60", text(details, R.id.mTvDh) + " " + text(details, R.id.mTvShare));
    }

    /** No shown screen opens these two (LiveListFragment, the only way to the education list, is on no tab; the goods
     *  management list is tested in MerchantJobsTest): they start from their own invoke/startAction. */
    @Test
    public void educationDetailsBuyAndMerchantPreviewShowTheGoods() {
        loginAs("3");
        EducationGoodsDetailsActivity.invoke(launch(), "16");
        EducationGoodsDetailsActivity edu = open(EducationGoodsDetailsActivity.class);
        waitUntil("details", () -> text(edu, R.id.mGoodsNameTv).equals("土蜂蜜"));
        tap(edu.findViewById(R.id.mBuyNowBtn));
        tap(specDialog("￥49.0").findViewById(R.id.mBuyNowBtn));
        assertEquals("收货人：王小明", text(open(ConfirmOrderActivity.class), R.id.mUserNameTv));

        // Switching to user 1 affects what loads next; the education screen only serves as the
        // context for startAction.
        loginAs("1");
        GoodsVisitActivity.startAction(edu, false, "15");
        GoodsVisitActivity visit = open(GoodsVisitActivity.class);
        waitUntil("preview", () -> text(visit, R.id.mGoodsNameTv).equals("纯棉T恤"));
        assertEquals("¥59.0", text(visit, R.id.mGoodsPriceTv));
        shadowOf(visit).clickMenuItem(2);
        assertEquals("纯棉T恤", ((ShareDialog) ShadowDialog.getLatestDialog()).getmTitle());
    }

    // ---- playing the user ----

    /** Taps the home screen's hot goods row of that goods. */
    private CommodityDetailsActivity hotGoods(MainActivity main, String goodsId) {
        // Goods are matched by id through the adapter's data rather than by row text.
        RecyclerView hot = main.findViewById(R.id.mHotRecyclerView);
        waitUntil("hot goods", () -> count(hot) > 0);
        int at = 0;
        while (!goodsId.equals(String.valueOf(((HotGoodsBean.DataBean) data(hot).get(at)).getId()))) at++;
        tap(row(hot, at));
        return open(CommodityDetailsActivity.class);
    }

    private <T extends Activity> T open(Class<T> expected) {
        // Same as openController, but returns only the activity, for screens the test never pauses
        // or recreates.
        return openController(expected).get();
    }

    /** The screen the app started last, created as the system would (the controller plays returning to it). */
    private <T extends Activity> ActivityController<T> openController(Class<T> expected) {
        // Waits until some activity start is queued. getNextStartedActivity then consumes it, so
        // each call must name the next screen started, in order.
        waitUntil(expected.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Any other next screen fails here, and both class names are printed.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the activity from create through resume, as the system would when showing
        // it.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        screens.add(c);
        return c;
    }

    /** The spec dialog once its specs and the first combination's price arrived. */
    private static Dialog specDialog(String firstPrice) {
        // The latest dialog must be the spec dialog, so call this right after the tap that opens
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil("specs", () -> text(dialog.getWindow().getDecorView(), R.id.mGoodsPriceTv).equals(firstPrice));
        return dialog;
    }

    private static void pick(Dialog spec, int group, int value) {
        // group selects a spec-group row in the dialog's outer list, and value selects a row in
        // that group's nested list. findViewById is used because, unlike own(), it searches inside
        // rows.
        tap(row(row(spec.findViewById(R.id.mRecyclerView), group).findViewById(R.id.mRecyclerView), value));
    }

    private static View pickRegion(Activity form) {
        tap(form.findViewById(R.id.rl_loacation));
        // Waits until the newest dialog is the AddressPicker, then returns its decor view for
        // lookups by tag or text.
        waitUntil("region picker", () -> ShadowDialog.getLatestDialog() instanceof AddressPicker);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static RecyclerView couponList(MyCouponActivity coupons, int tab) {
        // The tag follows the FragmentPagerAdapter naming "android:switcher:<pager
        // id>:<position>". The page's fragment and view must already exist, or this throws.
        return coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + tab)
                .getView().findViewById(R.id.mRecyclerView);
    }

    private static RecyclerView goods(RecyclerView shops, int shop) {
        // The nested goods list inside one shop row of the cart.
        return row(shops, shop).findViewById(R.id.mRecyclerView);
    }

    private JsonObject cartRow(String goodsId, String specKey) {
        // Matches goodsId and specKey as strings; returns the first match, or null when no cart
        // row has both.
        List<JsonObject> rows = server.filter("cart", c -> goodsId.equals(c.get("goodsId").getAsString()) && specKey.equals(c.get("specKey").getAsString()));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject sku(String goodsId, int index) {
        // The index-th entry of that goods' specJson array in the server's goods table.
        return server.find("goods", "id", goodsId).getAsJsonArray("specJson").get(index).getAsJsonObject();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<?> data(RecyclerView list) {
        // Assumes a BaseQuickAdapter and returns its data list, whose size can differ from the
        // adapter's item count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Rows of data in the list (an empty list shows one empty-view row). */
    private static int count(RecyclerView list) {
        return data(list).size();
    }

    /** The screen's own text: a view of the screen, not one inside a list's rows. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A missing id makes own() return null, so this call fails with a NullPointerException
        // rather than returning a text.
        return ((TextView) own(root, id)).getText().toString();
    }

    private static <V extends View> V own(Activity activity, int id) {
        return own(activity.getWindow().getDecorView(), id);
    }

    /** The view with that id, not one inside a list's rows. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V own(View view, int id) {
        // The search is depth-first in child order, and the first match wins. A RecyclerView is
        // treated as a leaf, so ids inside list rows are never returned.
        if (view.getId() == id) return (V) view;
        if (view instanceof RecyclerView || !(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = own(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return (V) found;
        }
        return null;
    }

    private static View byText(View root, String text) {
        // contentEquals compares character content, so styled text with the same characters
        // matches; the search is depth-first, and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The user looks at the screen a moment: answers still in flight arrive. */
    private static void look() {
        // A wall-clock deadline 500 ms ahead, reached through waitUntil rather than a plain sleep.
        long end = System.currentTimeMillis() + 500;
        waitUntil("a moment", () -> System.currentTimeMillis() > end);
    }
}

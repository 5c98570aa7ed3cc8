/*
 * Plays merchant jobs from the app's home screen: checking in a shop, editing the store, moving
 * goods between shelves, adding shop, agent and homemade goods with categories and specifications,
 * and managing the goods a user brings on air. Expected counts, names and values are read from the
 * backend tables through `server.find` and `server.filter`, so the assertions follow the seeded
 * data instead of fixed numbers. Picking images is played by writing small files into the app
 * cache and handing them to `PictureSelectionConfig.listener`, then waiting for the upload dialog
 * to close. Private screen state is read through `ReflectionHelpers`. Results of screens started
 * for a result are handed back with `receiveResult`, because Robolectric does not deliver them by
 * itself. The session is logged out after every test.
 */
package com.cyrovan.LiveShopping.merchant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.BringGoodsDetailsActivity;
import com.cyrovan.LiveShopping.activity.mine.*;
import com.cyrovan.LiveShopping.entity.SpecItemBean;
import com.cyrovan.LiveShopping.event.AddAgentEvent;
import com.cyrovan.LiveShopping.fragment.addgoods.MyShopFragment;
import com.cyrovan.LiveShopping.fragment.goodsmanagement.OffShelfFragment;
import com.cyrovan.LiveShopping.fragment.goodsmanagement.SellFragment;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.ItemEditTextView;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

/** 商家: 入驻、店铺、商品管理、添加商品和规格、带货商品, played from the app's start. */
public class MerchantJobsTest extends AppTestCase {

    /**
     * After each test, the session is dropped so the next test's `loginAs` or `launch` does not
     * inherit this user.
     */
    @After
    public void logOut() {
        X.user().logOut();
    }

    /**
     * With a null user, the current session is kept, which lets a test reopen the app as the same
     * user. Tapping `mTabMine` shows the Mine page whose entries the callers tap next.
     */
    private MainActivity mine(String user) {
        if (user != null) loginAs(user);
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        return main;
    }

    /** Taps a view that opens the picker and plays the gallery. */
    private void pick(View view, String... names) throws Exception {
        openGallery(view);
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a real file in the app cache holding "picture " plus the name, so
            // the upload has bytes to send.
            File file = new File(app.getCacheDir(), name);
            Files.write(file.toPath(), ("picture " + name).getBytes());
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            picked.add(media);
        }
        // The latest dialog is remembered so a different latest dialog marks the start of the
        // upload. Its closing marks the end; `names` must hold at least one name because
        // `names[0]` labels the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        PictureSelectionConfig.listener.onResult(picked);
        waitUntil("upload starts", () -> ShadowDialog.getLatestDialog() != before);
        Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("upload of " + names[0], () -> !upload.isShowing());
    }

    /**
     * Delegates to the window's root view so the same typing helper also works inside dialogs and
     * list rows.
     */
    private static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void toasted(String text) {
        // Waits because most toasts follow a reply. `showedToast` matches any toast shown so far,
        // not only the latest, so an identical earlier toast also satisfies it.
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
    }

    private static String right(Activity a, int id) {
        return ((SelectItemView) a.findViewById(id)).getRightTxt();
    }

    /** A screen's private state (a list for a dialog built later, a bound view). */
    private static Object field(Object owner, String name) {
        // Used where no view shows the state: the shop-type list loaded for a later picker dialog,
        // or an add button held in a field.
        return ReflectionHelpers.getField(owner, name);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than the laid-out children, so rows scrolled out of
        // view are counted too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The page of that class (and shop type, for the add-goods pages). */
    private static View page(FragmentActivity a, Class<? extends Fragment> page, String... shopType) {
        // Scans every fragment of the activity. With a shop type given, the fragment's private
        // `shopType` must match it, because the add-goods screen holds several `MyShopFragment`
        // pages that differ only there. The first match wins, and having none fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && (shopType.length == 0 || shopType[0].equals(field(f, "shopType")))) return f.getView();
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> page, String... shopType) {
        return page(a, page, shopType).findViewById(R.id.mRecyclerView);
    }

    private static void tapTab(Activity a, int index) {
        CommonTabLayout tabs = a.findViewById(R.id.mCommonTabLayout);
        View tab = tabs.getTitleView(index);
        while (tab.getParent().getParent() != tabs) tab = (View) tab.getParent();
        tap(tab);
    }

    private static boolean counts(Activity a, int on, int off) {
        CommonTabLayout tabs = a.findViewById(R.id.mCommonTabLayout);
        // Both tab titles joined with a space, e.g. on=3 and off=1 must read "出售中(3) 已下架(1)".
        return (tabs.getTitleView(0).getText() + " " + tabs.getTitleView(1).getText()).equals("出售中(" + on + ") 已下架(" + off + ")");
    }

    private static String str(JsonObject row, String key) {
        // A missing key reads as "", so callers can compare without null checks.
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /** Goods of merchant 1's shop on sale ("0") or off shelf ("1"), in list order. */
    private List<JsonObject> shelf(String isOn) {
        // A row without `isOn` gives "" + "0" = "0" and counts as on sale. A row with `isOn` "1"
        // gives "1" + "" = "1". Rows keep the table's order, which the tests take as list order.
        return server.filter("goods", g -> "1".equals(str(g, "merchantId")) && "1".equals(str(g, "type")) && isOn.equals(str(g, "isOn") + (g.has("isOn") ? "" : "0")));
    }

    private List<JsonObject> under(String parentId) {
        return server.filter("categories", c -> parentId.equals(str(c, "parentId")));
    }

    private MyShopActivity myShop() {
        MainActivity main = mine("1");
        tap(main.findViewById(R.id.mItem2));
        return follow(main, MyShopActivity.class);
    }

    private AddGoodsActivity addGoods(MainActivity main) {
        tap(main.findViewById(R.id.mBringGoodsLl));
        BringGoodsActivity bring = follow(main, BringGoodsActivity.class);
        tap(bring.findViewById(R.id.mAddGoodsBtn));
        return follow(bring, AddGoodsActivity.class);
    }

    /** The screen started for a result closed with RESULT_OK: the system hands it back. */
    private static void returnOk(Activity from, Activity closed) {
        // Robolectric does not return the result itself. `receiveResult` matches the closed
        // screen's start intent against the requests `from` made and calls its `onActivityResult`
        // with RESULT_OK and no data.
        assertTrue(closed.isFinishing());
        shadowOf(from).receiveResult(closed.getIntent(), Activity.RESULT_OK, null);
    }

    /** 下一步, then the sale agreement: submit unticked once, then ticked. */
    private static void agreeAndSubmit(Activity form) {
        // The first submit, with the box unticked, must be refused with the sale-agreement toast
        // before the ticked submit is sent.
        tap(form.findViewById(R.id.mNextBtn));
        Dialog agreement = ShadowDialog.getLatestDialog();
        tap(agreement.findViewById(R.id.mSubmitBtn));
        toasted("请先阅读并同意《商品售卖协议》");
        ((CheckBox) agreement.findViewById(R.id.mAgreeAgreementCtx)).setChecked(true);
        tap(agreement.findViewById(R.id.mSubmitBtn));
        // The form closing marks the end of the request; the success toast is checked after it.
        waitUntil("goods submitted", form::isFinishing);
        toasted("提交成功!");
    }

    private static void confirm(int wheelRow) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A negative row skips the wheel, for plain confirm dialogs and text-input dialogs. The
        // right button confirms.
        if (wheelRow >= 0) ((NumberPicker) dialog.findViewById(R.id.uilibrary_wheel)).setValue(wheelRow);
        tap(dialog.findViewById(R.id.uilibrary_right_btn));
    }

    @Test
    public void checkInWaitsForReview() throws Exception {
        MainActivity main = mine("5");
        // User 5 has no shop, so the same `mItem2` entry opens check-in once the page has drawn
        // it.
        waitUntil("shop entry", () -> main.findViewById(R.id.mItem2).isShown());
        tap(main.findViewById(R.id.mItem2));
        CheckInShopActivity a = follow(main, CheckInShopActivity.class);

        ((CheckBox) a.findViewById(R.id.mAgreeAgreementCtx)).setChecked(true);
        // With only the agreement ticked, submitting stops at the first missing field, the logo.
        tap(a.findViewById(R.id.mSubmitBtn));
        toasted("请上传店铺logo!");

        pick(a.findViewById(R.id.mLogoIv), "logo.png");
        // The shop-type picker is built from `merchantTypeList`, which fills after a request, so
        // the test waits for it before tapping.
        waitUntil("merchant types", () -> !((List<?>) field(a, "merchantTypeList")).isEmpty());
        tap(a.findViewById(R.id.mShopTypeItemView));
        // Wheel row 1 is "企业店铺", which the item then shows on its right.
        confirm(1);
        assertEquals("企业店铺", right(a, R.id.mShopTypeItemView));
        type(a, R.id.mShopNameEv, "小陈的店");
        type(a, R.id.mShopIntroductionEv, "手作小物");
        type(a, R.id.mCompanyNameEv, "小陈手作有限公司");
        type(a, R.id.mCreditCodeEv, "91310000MA1234567X");
        pick(a.findViewById(R.id.mBusinessLicenseIv), "license.png");
        type(a, R.id.mUserNameEv, "陈一");
        type(a, R.id.mCardNumEv, "310101199001011234");
        pick(a.findViewById(R.id.mCardZIv), "front.png");
        pick(a.findViewById(R.id.mCardFIv), "back.png");
        pick(a.findViewById(R.id.mCardHandheldIv), "hand.png");
        tap(a.findViewById(R.id.mSubmitBtn));
        waitUntil("check-in sent", a::isFinishing);
        toasted("上传成功，待后台审核!");

        // The check-in is stored with status "0", and each uploaded picture's URL points under the
        // backend's `files/` path.
        JsonObject merchant = server.find("merchants", "userId", "5");
        assertEquals("0", str(merchant, "status"));
        assertEquals("小陈的店", str(merchant, "name"));
        assertTrue(str(merchant, "handIdCard").startsWith(server.url() + "files/"));

        // the app opened again: the shop entry leads to the waiting screen
        MainActivity again = mine(null);
        // Reopened as user 5, the entry only leads to the waiting screen once the refreshed user
        // info holds merchant status "0".
        waitUntil("status", () -> "0".equals(((UserInfoEntity) X.user().getUserInfo()).getMerchantStatus()));
        tap(again.findViewById(R.id.mItem2));
        WaitCheckForShopActivity wait = follow(again, WaitCheckForShopActivity.class);
        tap(wait.findViewById(R.id.mBtnBack));
        assertTrue(wait.isFinishing());
    }

    @Test
    public void shopTypeTappedBeforeTheTypesArriveCanBeChosenOnceTheyDo() {
        CountDownLatch slowNetwork = new CountDownLatch(1);
        // Replaces the shop-type route with one that blocks for up to 10 seconds until the latch
        // opens. An interrupt becomes an `ApiError` for the app.
        server.route("app/merchant/type", r -> {
            try {
                slowNetwork.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new BackendServer.ApiError(e.toString());
            }
            return server.table("merchantTypes");
        });
        MainActivity main = mine("5");
        waitUntil("shop entry", () -> main.findViewById(R.id.mItem2).isShown());
        tap(main.findViewById(R.id.mItem2));
        CheckInShopActivity a = follow(main, CheckInShopActivity.class);
        tap(a.findViewById(R.id.mShopTypeItemView)); // the types are still on their way
        // Releases the blocked request; the tap before it found `merchantTypeList` still empty.
        slowNetwork.countDown();
        waitUntil("merchant types", () -> !((List<?>) field(a, "merchantTypeList")).isEmpty());
        // The second tap, after the types arrived, must offer them in the wheel.
        tap(a.findViewById(R.id.mShopTypeItemView));
        confirm(1);
        assertEquals("企业店铺", right(a, R.id.mShopTypeItemView));
    }

    @Test
    public void storeAdminChangesNameLogoAndIntroduction() throws Exception {
        MyShopActivity shop = myShop();
        JsonObject store = server.find("merchants", "id", "1");
        // Name and introduction are taken from the backend row before any change, to check the
        // screens against them.
        String name = str(store, "name"), introduction = str(store, "introduce");
        tap(shop.findViewById(R.id.mStoreManagementLl));
        StoreAdminActivity a = follow(shop, StoreAdminActivity.class);
        waitUntil("store info", () -> name.equals(right(a, R.id.mStoreNameTv)));
        assertEquals(str(store, "classifyName"), right(a, R.id.mStoreTypeTv));

        tap(a.findViewById(R.id.mStoreNameTv));
        // Confirming with nothing typed keeps the old name.
        confirm(-1); // nothing typed: the name stays
        assertEquals(name, right(a, R.id.mStoreNameTv));
        tap(a.findViewById(R.id.mStoreNameTv));
        // The input lives in the dialog's own window, so it is found from that window's root view.
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.uilibrary_input, "小美严选");
        confirm(-1);
        // Waits on the backend row itself, which `find` returned and the save updates.
        waitUntil("name saved", () -> "小美严选".equals(str(store, "name")));
        toasted("修改成功!");

        pick(a.findViewById(R.id.mUserIconIv), "shop.png");
        waitUntil("logo saved", () -> str(store, "logo").endsWith(".png"));

        tap(a.findViewById(R.id.mStoreDescTv));
        StoreIntroductionActivity intro = follow(a, StoreIntroductionActivity.class);
        assertEquals(introduction, text(intro, R.id.mInput));
        // The counter reads the text length over 200, e.g. a 4-character introduction shows
        // "4/200".
        assertEquals(introduction.length() + "/200", text(intro, R.id.input_number));
        // Whitespace-only text is refused like empty text.
        type(intro, R.id.mInput, "  ");
        tap(intro.findViewById(R.id.tv_right));
        toasted("请输入店铺简介");
        type(intro, R.id.mInput, "原创家居杂货");
        tap(intro.findViewById(R.id.tv_right));
        waitUntil("introduction saved", intro::isFinishing);
        assertEquals("原创家居杂货", str(store, "introduce"));
    }

    @Test
    public void goodsManagementMovesGoodsBetweenShelves() {
        MyShopActivity shop = myShop();
        tap(shop.findViewById(R.id.mGoodsManagementRl));
        GoodsManagementActivity a = follow(shop, GoodsManagementActivity.class);
        // The first on-sale row is the one shown at the top of the sale list.
        JsonObject soap = shelf("0").get(0);
        int on = shelf("0").size(), offShelf = shelf("1").size();
        waitUntil("counts", () -> counts(a, on, offShelf));
        RecyclerView sell = list(a, SellFragment.class), off = list(a, OffShelfFragment.class);
        waitUntil("on sale", () -> rows(sell) == on);
        assertEquals(str(soap, "goodsName"), rowText(sell, 0, R.id.tv_goods_name));
        assertEquals("累计销量：" + str(soap, "sales"), rowText(sell, 0, R.id.tv_goods_sales));

        // The first 下架 is cancelled with the left button and changes nothing; the second is
        // confirmed.
        tap(row(sell, 0).findViewById(R.id.updownBtn)); // 下架, then thought better of it
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_left_btn));
        tap(row(sell, 0).findViewById(R.id.updownBtn));
        confirm(-1);
        // One item moves from on sale to off shelf, and its backend row now has `isOn` "1".
        waitUntil("taken off", () -> counts(a, on - 1, offShelf + 1) && rows(sell) == on - 1);
        assertEquals("1", str(soap, "isOn"));

        tapTab(a, 1);
        waitUntil("off shelf", () -> rows(off) == offShelf + 1);
        // After the move, the taken-off item heads the off-shelf list, which puts "香薰蜡烛" in row 1.
        assertEquals("香薰蜡烛", rowText(off, 1, R.id.tv_goods_name));
        tap(row(off, 1).findViewById(R.id.updownBtn)); // 香薰蜡烛 back on sale
        confirm(-1);
        waitUntil("put on", () -> rows(sell) == on && rows(off) == offShelf && counts(a, on, offShelf));
        toasted("上架成功");
        // Row 0 of the off-shelf list is the item taken off earlier, and deleting it removes its
        // backend row.
        tap(row(off, 0).findViewById(R.id.delBtn));
        confirm(-1);
        waitUntil("deleted", () -> rows(off) == offShelf - 1 && counts(a, on, offShelf - 1));
        assertNull(server.find("goods", "id", str(soap, "id")));

        tap(row(sell, 0));
        // `getNextStartedActivity` takes the intent from the queue: a tap on a sale row opens
        // `GoodsVisitActivity` for the item now first on sale.
        Intent visit = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsVisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(str(shelf("0").get(0), "id"), visit.getStringExtra("goodsId"));
    }

    @Test
    public void bringGoodsFromMyShopPinnedAndRemoved() {
        MainActivity main = mine("1");
        AddGoodsActivity add = addGoods(main);
        RecyclerView shop = list(add, MyShopFragment.class, "1");
        // Counts user 1's `liveBring` rows each time it is called, so it measures the backend
        // before and after.
        IntSupplier mine = () -> server.filter("liveBring", b -> "1".equals(str(b, "userId"))).size();
        int before = mine.getAsInt();
        // Only on-sale goods are offered, so the row count matches `shelf("0")`.
        waitUntil("shop goods", () -> rows(shop) == shelf("0").size()); // 香薰蜡烛 is off shelf
        for (int i = 0; i < 2; i++) {
            // A final copy of the loop index for the lambdas below.
            int row = i;
            assertEquals("添加", rowText(shop, row, R.id.mAddGoodsBtn));
            tap(row(shop, row).findViewById(R.id.mAddGoodsBtn));
            waitUntil("added", () -> row(shop, row).findViewById(R.id.mIsBringTv).isShown());
            toasted("添加成功!");
        }
        // The page is found again by shop type "1" on the turned screen, and row 1 still shows as
        // brought.
        RecyclerView turned = list(turn(add), MyShopFragment.class, "1"); // the page keeps its shop type
        waitUntil("shop goods after turning the phone", () -> rows(turned) == shelf("0").size());
        assertTrue(row(turned, 1).findViewById(R.id.mIsBringTv).isShown());

        tap(main.findViewById(R.id.mBringGoodsLl)); // back on 我的, opened again
        BringGoodsActivity again = follow(main, BringGoodsActivity.class);
        RecyclerView list = again.findViewById(R.id.mRecyclerView);
        // The bring list holds the earlier goods plus the two added.
        waitUntil("goods on air", () -> rows(list) == before + 2);
        String second = rowText(list, 1, R.id.mGoodsNameTv);
        tap(row(list, 1).findViewById(R.id.mTopBtn));
        confirm(-1);
        // Pinning row 1 moves its goods to the top, where the button then reads "置顶中".
        waitUntil("pinned", () -> second.equals(rowText(list, 0, R.id.mGoodsNameTv)));
        assertEquals("置顶中", rowText(list, 0, R.id.mTopBtn));
        Dialog last = ShadowDialog.getLatestDialog();
        tap(row(list, 0).findViewById(R.id.mTopBtn)); // already pinned: nothing to confirm
        // Tapping an already pinned row opens no dialog, so the latest dialog is the same object.
        assertSame(last, ShadowDialog.getLatestDialog());

        tap(row(list, 1).findViewById(R.id.mRemoveBtn));
        confirm(-1);
        waitUntil("removed", () -> rows(list) == before + 1);
        toasted("移除成功!");
        // Removing one of the two added goods leaves one more `liveBring` row for user 1 than
        // before.
        assertEquals(before + 1, mine.getAsInt());
    }

    @Test
    public void myShopGoodsPageOnAfterAFailedLoad() throws IOException {
        // Ten copies under new ids push the on-sale goods past the first page of 10 rows.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = shelf("0").get(0).deepCopy();
            copy.addProperty("id", server.newId());
            server.table("goods").add(copy);
        }
        RecyclerView shop = list(addGoods(mine("1")), MyShopFragment.class, "1");
        waitUntil("first page", () -> rows(shop) == 10);
        SmartRefreshLayout layout = (SmartRefreshLayout) shop.getParent();
        // The socket takes a free port and closes when the try block ends, so the host URL points
        // at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            XUriUtil.setHostUrl("http://localhost:" + closed.getLocalPort() + "/"); // 断网
        }
        layout.autoLoadMore();
        // The load-more over the dead host must end with the layout back in the `None` state.
        waitUntil("load-more ended", () -> layout.getState() == RefreshState.None);
        XUriUtil.setHostUrl(server.url());
        // With the real host back, another load-more must still bring the second page, so all
        // on-sale goods end up listed.
        layout.autoLoadMore();
        waitUntil("the second page after all", () -> rows(shop) == shelf("0").size());
    }

    @Test
    public void cargoAreaAddsGoodsAndShowsItsCommission() {
        MainActivity main = mine("1");
        tap(main.findViewById(R.id.mBringGoodsArea));
        CargoAreaActivity area = follow(main, CargoAreaActivity.class);
        RecyclerView list = area.findViewById(R.id.mRecyclerView);
        // Platform goods are those with type "0" and status "1".
        List<JsonObject> platformGoods = server.filter("goods", g -> "0".equals(str(g, "type")) && "1".equals(str(g, "status")));
        // The first page shows at most 10 rows.
        waitUntil("goods area", () -> rows(list) == Math.min(10, platformGoods.size())); // a page of 10
        assertEquals(str(platformGoods.get(1), "goodsName"), rowText(list, 1, R.id.mGoodsNameTv));
        tap(row(list, 1).findViewById(R.id.mAddGoodsBtn));
        // Once added, the row shows the brought label and hides its add button.
        waitUntil("added", () -> row(list, 1).findViewById(R.id.mIsBringTv).isShown());
        assertFalse(row(list, 1).findViewById(R.id.mAddGoodsBtn).isShown());

        tap(row(list, 0));
        BringGoodsDetailsActivity details = follow(area, BringGoodsDetailsActivity.class);
        // The top goods of the area shows its name, price and the two commission amounts in the
        // detail screen.
        waitUntil("details", () -> "保温杯".equals(text(details, R.id.mGoodsNameTv)));
        assertEquals("¥39.9", text(details, R.id.mGoodsPriceTv));
        assertEquals("￥3.99", text(details, R.id.mTvDh));
        assertEquals("￥2.00", text(details, R.id.mTvShare));
        ViewGroup bar = (ViewGroup) details.findViewById(R.id.mTvDh).getParent();
        // The label is the view just before `mTvDh` in its parent.
        assertEquals("带货赚", ((TextView) bar.getChildAt(bar.indexOfChild(details.findViewById(R.id.mTvDh)) - 1)).getText().toString());
        tap(details.findViewById(R.id.mCustomerServiceLl));
        // No QQ client is installed in the test environment, so customer service answers with this
        // toast.
        toasted("请安装QQ客户端");
    }

    @Test
    public void homemadeGoodsWithCategoryAndSpecifications() throws Exception {
        AddGoodsActivity add = addGoods(mine("1"));
        tapTab(add, 3);
        // Tab 3 shows the shop-type "3" page, whose add button opens the homemade form.
        tap(page(add, MyShopFragment.class, "3").findViewById(R.id.mAddGoodsBtn));
        AddHomemadeGoodsActivity a = follow(add, AddHomemadeGoodsActivity.class);
        pick(a.findViewById(R.id.mLicenseImgIv), "licence.png");
        ((ItemEditTextView) a.findViewById(R.id.mItemGoodsName)).setRightText("手工香皂礼盒");
        tap(a.findViewById(R.id.mNextBtn));
        toasted("请选择商品类别");

        tap(a.findViewById(R.id.mItemGoodsCategory));
        SelectGoodsCategoryActivity1 top = follow(a, SelectGoodsCategoryActivity1.class);
        RecyclerView tops = top.findViewById(R.id.mRecyclerView);
        // The top level lists the children of category "1", and row 0 opens the children of "11".
        waitUntil("categories", () -> rows(tops) == under("1").size()); // the kinds of 商城
        tap(row(tops, 0));
        SelectGoodsCategoryActivity2 sub = follow(top, SelectGoodsCategoryActivity2.class);
        RecyclerView subs = sub.findViewById(R.id.mRecyclerView);
        waitUntil("sub categories", () -> rows(subs) == under("11").size());
        tap(row(subs, 1));
        // Returning OK from the second level finishes the first level too and fills the category
        // as "家居日用-清洁".
        returnOk(top, sub);
        assertTrue(top.isFinishing());
        assertEquals("家居日用-清洁", right(a, R.id.mItemGoodsCategory));

        type(a, R.id.mEtOriPrice, "69");
        tap(a.findViewById(R.id.mNextBtn));
        toasted("请输入商品直播价");
        type(a, R.id.mEtPrice, "49.999");
        // The price field keeps two decimals, so "49.999" becomes "49.99".
        assertEquals("49.99", text(a, R.id.mEtPrice));
        type(a, R.id.mEtYjbl, "10");

        tap(a.findViewById(R.id.mLLGoodsSpecification));
        AddSpecificationsNewTestActivity specs = follow(a, AddSpecificationsNewTestActivity.class);
        RecyclerView specRows = specs.findViewById(R.id.mRecyclerView);
        String[][] entered = {{"香型", "玫瑰"}, {"香型", "薰衣草"}, {"规格", "3块装"}};
        for (int i = 0; i < entered.length; i++) {
            tap((View) field(specs, "mBtnAdd")); // the screen's own (rows have one too)
            type(row(specRows, i), R.id.mEtSpecType, entered[i][0]);
            type(row(specRows, i), R.id.mEtSpecName, entered[i][1]);
        }
        tap(specs.findViewById(R.id.tv_right));
        AddSpecificationNextStepActivity next = follow(specs, AddSpecificationNextStepActivity.class);
        RecyclerView combos = next.findViewById(R.id.mRecyclerView);
        // The rows are every combination of values: 2 香型 values times 1 规格 value gives 2 rows.
        assertEquals(2, rows(combos)); // every combination: 2 scents x 1 size
        for (int i = 0; i < 2; i++) {
            // Each combination lists "香型:" either at the start or after a space, since the order
            // of the two parts is not fixed.
            assertTrue(rowText(combos, i, R.id.mTvSpecType).matches(".*香型:.* .*|.* 香型:.*"));
            // A price of 0 in row 0 makes the save refused with "填写不符合规则"; after it is set to
            // 49.99 the save goes through.
            type(row(combos, i), R.id.mEtSpecPrice, i == 0 ? "0" : "52");
            type(row(combos, i), R.id.mEtSpecInventory, "10");
        }
        tap(next.findViewById(R.id.tv_right));
        toasted("填写不符合规则");
        type(row(combos, 0), R.id.mEtSpecPrice, "49.99");
        tap(next.findViewById(R.id.tv_right));
        // Saving returns OK from the combinations screen and finishes the specification screen
        // under it.
        returnOk(specs, next);
        assertTrue(specs.isFinishing());
        assertTrue(text(a, R.id.mItemGoodsSpecification).contains("香型:薰衣草"));

        ((ItemEditTextView) a.findViewById(R.id.mItemGoodsInventory)).setRightText("20");
        tap(a.findViewById(R.id.mNextBtn));
        toasted("请设置商品主图");
        pick(a.findViewById(R.id.mGoodsMainIv), "main.png");
        RecyclerView images = a.findViewById(R.id.mRVGoodsDetail);
        pick(row(images, 0).findViewById(R.id.img_logo), "detail1.png");
        pick(row(images, 1).findViewById(R.id.img_logo), "detail2.png");
        // Two detail pictures were picked into rows 0 and 1, after which the list holds three
        // rows.
        assertEquals(3, rows(images));
        agreeAndSubmit(a);

        JsonObject goods = server.find("goods", "goodsName", "手工香皂礼盒");
        // `get` prints the JSON form, so type, status and price must be stored as numbers; a
        // string would print with quotes. Type 3 and status 0 mark homemade goods waiting for
        // review, in category 112.
        assertEquals("3 0 112 49.99", goods.get("type") + " " + goods.get("status") + " " + str(goods, "goodsCategory") + " " + goods.get("goodsPrice")); // waits for review
        // Only the two detail pictures go into `goodsImgs`; the main picture is not among them.
        assertEquals(2, str(goods, "goodsImgs").split(",").length);
        // The price typed for row 1 is kept as the string "52" in the stored specification JSON.
        assertTrue(str(goods, "specJson").contains("\"price\":\"52\""));
    }

    @Test
    public void agentGoodsEditedFromTheList() {
        AddGoodsActivity add = addGoods(mine("1"));
        // The agent page is shop type "2", shown by tab 2.
        RecyclerView agent = list(add, MyShopFragment.class, "2");
        tapTab(add, 2);
        waitUntil("agent goods", () -> rows(agent) == 1);
        assertEquals("审核中", rowText(agent, 0, R.id.mAddGoodsBtn));
        tap(row(agent, 0));
        AddAgentGoodsActivity a = follow(add, AddAgentGoodsActivity.class);
        waitUntil("goods loaded", () -> "有机红茶".equals(((ItemEditTextView) a.findViewById(R.id.mItemGoodsName)).getRightText()));
        // The seeded agent goods loads into the form with its price, category and specification.
        assertEquals("88.0", text(a, R.id.mEtPrice));
        assertEquals("杯壶", right(a, R.id.mItemGoodsCategory));
        assertEquals("规格:500g", text(a, R.id.mItemGoodsSpecification));

        type(a, R.id.mEtPrice, "");
        tap(a.findViewById(R.id.mNextBtn));
        toasted("请输入商品直播价");
        type(a, R.id.mEtPrice, "100");
        tap(a.findViewById(R.id.mNextBtn));
        // A live price above the original price is refused; 79 is below it and is accepted.
        toasted("原价必须大于直播价");
        type(a, R.id.mEtPrice, "79");
        agreeAndSubmit(a);
        assertEquals(79.0, server.find("goods", "id", "93").get("goodsPrice").getAsDouble(), 0);
    }

    public static class Posted {
        AddAgentEvent event;

        @Subscribe
        public void on(AddAgentEvent event) {
            this.event = event;
        }
    }

    @Test
    public void specificationBlocksFromTheirOwnStart() {
        // nothing in the app opens these screens: run from their start()
        loginAs("1");
        MainActivity main = launch();
        // Block 0 holds four items keyed "specList[0].0" to "specList[0].3": type, name, price and
        // inventory.
        HashMap<Integer, List<SpecItemBean>> saved = new HashMap<>();
        saved.put(0, new ArrayList<>());
        for (String value : new String[]{"颜色", "红", "9.9", "5"}) {
            saved.get(0).add(new SpecItemBean("specList[0]." + saved.get(0).size(), value));
        }
        AddSpecificationsActivity.start(main, saved);
        AddSpecificationsActivity a = follow(main, AddSpecificationsActivity.class);
        ViewGroup blocks = a.findViewById(R.id.mLLContainer);
        // The saved block is drawn as the first child of `mLLContainer`.
        assertEquals("红", ((TextView) blocks.getChildAt(0).findViewById(R.id.mEtSpecName)).getText().toString());
        tap((View) field(a, "mBtnAdd"));
        View second = blocks.getChildAt(1);
        type(second, R.id.mEtSpecType, "颜色");
        type(second, R.id.mEtSpecName, "蓝");
        // The new block lacks price and inventory, so saving is refused.
        tap(a.findViewById(R.id.tv_right));
        toasted("请把前面的填写完整");
        type(second, R.id.mEtSpecPrice, "10.5");
        type(second, R.id.mEtSpecInventory, "3");
        Posted posted = new Posted();
        // Registered only around the final save. A default `@Subscribe` method runs on the posting
        // thread, so the event is captured before `unregister`.
        EventBus.getDefault().register(posted);
        tap(a.findViewById(R.id.tv_right));
        EventBus.getDefault().unregister(posted);
        assertTrue(a.isFinishing());
        // Two blocks of four items each give 8 items, and block 1's item 2 is the price typed into
        // it.
        assertEquals(8, posted.event.getSpecItemBeans().size());
        assertEquals("10.5", posted.event.getSpecMap().get(1).get(2).getSpecValue());

        AddSpecificationsNewActivity.start(main, new ArrayList<>());
        AddSpecificationsNewActivity b = follow(main, AddSpecificationsNewActivity.class);
        // With no specification at all, saving asks for one.
        tap(b.findViewById(R.id.tv_right));
        toasted("请添加规格");
        tap((View) field(b, "mBtnAdd"));
        tap(b.findViewById(R.id.tv_right));
        // The empty block is refused locally, so the latest toast is read at once without waiting.
        assertEquals("请把前面的填写完整", ShadowToast.getTextOfLatestToast());
    }
}

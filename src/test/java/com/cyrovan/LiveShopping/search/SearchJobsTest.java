/*
 * Drives the app's category, product-list, lesson and search screens from the main tabs under
 * Robolectric, and checks what they show against the in-memory tables of the test server, which
 * some tests also seed or change. Each test logs in as user "3", reaches a screen by tapping,
 * waits for the asynchronous loads, and then asserts. The helpers fall into two groups: ones that
 * act as the user (tapping rows and banners, pulling lists, searching, buying) and ones that read
 * the screen after forcing a layout pass, so that RecyclerView rows exist as views. The fields
 * main and tab are set only by start, so start must run before any test or helper reads them.
 */
package com.cyrovan.LiveShopping.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.WebActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorShopActivity;
import com.cyrovan.LiveShopping.activity.audience.AudienceListActivity;
import com.cyrovan.LiveShopping.activity.education.EducationGoodsDetailsActivity;
import com.cyrovan.LiveShopping.activity.education.EducationListActivity;
import com.cyrovan.LiveShopping.activity.education.EducationSearchActivity;
import com.cyrovan.LiveShopping.activity.home.HomeSearchActivity;
import com.cyrovan.LiveShopping.activity.home.ProductListActivity;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.activity.mall.ConfirmOrderActivity;
import com.cyrovan.LiveShopping.activity.mall.SearchCommodityActivity;
import com.cyrovan.LiveShopping.entity.AnchorShopBean;
import com.cyrovan.LiveShopping.entity.HomeLiveListBean;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import backend.BackendServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类、商品列表和搜索: each job from the app's start (tabs and search bars) against the stand-in.
 */
public class SearchJobsTest extends AppTestCase {

    /**
     * The activity launched by start; tests pass it to follow and next as the screen whose started
     * activities are read.
     */
    private MainActivity main;
    /**
     * Root view of the fragment that is visible after the tab tap; it stays null if no fragment is
     * visible, and the next findViewById on it would then throw.
     */
    private View tab;

    /** Logs in, starts the app and taps the tab; tab is the page it shows. */
    private void start(int tabId) {
        loginAs("3");
        main = launch();
        tap(main.findViewById(tabId));
        // When several fragments are visible, the last one in the manager's list wins, because
        // each match overwrites tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) tab = f.getView();
        }
    }

    @Test
    public void categoryTabShowsSubcategoriesAndOpensTheirGoods() {
        start(R.id.mTabCategory);
        RecyclerView left = tab.findViewById(R.id.mLeftRecyclerView), right = tab.findViewById(R.id.mRightRecyclerView);
        // Three rows on the right mean the first category's subcategories have arrived; the left
        // list is read only after that.
        waitUntil("categories", () -> count(right) == 3);
        assertEquals(Arrays.asList("家居日用", "数码电器", "美妆护肤"), texts(left));
        assertEquals(Arrays.asList("杯壶", "清洁", "收纳"), texts(right));
        Banner banner = tab.findViewById(R.id.mBannerView);
        waitUntil("banner of 家居日用", () -> banner.getRealCount() == 3);

        // Tapping the second top category reloads both the banner and the right list; this
        // category has no banner slides, so the banner is hidden rather than left showing the old
        // slides.
        tap(left.getChildAt(1).findViewById(R.id.mTitleBtn));
        waitUntil("banner of 数码电器 (none)", () -> banner.getVisibility() == View.GONE);
        assertEquals("数码电器", ((TextView) tab.findViewById(R.id.mCategoryTitleTv)).getText().toString());
        assertEquals(Arrays.asList("耳机"), texts(right));

        // rowOnScreen scrolls and lays out first, because a row that has never been laid out has
        // no view to tap.
        tap(rowOnScreen(right, 0));
        ProductListActivity list = follow(main, ProductListActivity.class);
        assertEquals("耳机", text(list, R.id.mTitleTv));
        waitUntil("goods of 耳机", () -> count(list.findViewById(R.id.mRecyclerView)) == 1);
        assertTrue(texts(list.findViewById(R.id.mRecyclerView)).contains("蓝牙耳机"));
    }

    @Test
    public void productListPagesByPriceWithBannerAndCartCount() {
        // Two cart lines for user 3 are added before the app starts, so the cart badge on the list
        // can be checked.
        for (String goodsId : new String[]{"12", "13"}) {
            JsonObject line = new JsonObject();
            line.addProperty("id", server.newId());
            line.addProperty("userId", "3");
            line.addProperty("goodsId", goodsId);
            line.addProperty("specKey", "");
            line.addProperty("num", 1);
            server.table("cart").add(line);
        }
        // The expected badge is counted back from the table, so it also includes any lines already
        // present for user 3; with none, it is "2". It is kept as a String because the badge is
        // compared as TextView text.
        String lines = String.valueOf(server.filter("cart", c -> "3".equals(c.get("userId").getAsString())).size());
        ProductListActivity list = openProductList(0);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // A full first page is 10 rows; after one pull up the list holds 11, so this subcategory
        // has 11 goods.
        waitUntil("first page", () -> count(rv) == 10);
        assertEquals("玻璃杯", goodsName(rv, 0)); // orderBy 1: cheapest first
        waitUntil("cart count", () -> lines.equals(text(list, R.id.mShoppingCarNum)));
        waitUntil("banner", () -> list.findViewById(R.id.mLLBanner).getVisibility() == View.VISIBLE);

        // false makes pull load more instead of refreshing.
        pull(list.findViewById(R.id.mSmartRefreshLayout), false);
        waitUntil("second page", () -> count(rv) == 11);
        assertEquals("焖烧壶", goodsName(rv, 10));

        // 横幅 ctype 3 → 店铺(没有商品的店铺显示空视图)
        tapBanner(list.findViewById(R.id.mBannerView), 0);
        // The shop opened from the banner has no goods, so its list shows only the empty view.
        AnchorShopActivity shop = follow(list, AnchorShopActivity.class);
        waitUntil("shop info", () -> "阿强数码".equals(text(shop, R.id.mTvShopName)));
        waitUntil("empty shop", () -> isEmptyShown(shop.findViewById(R.id.mRecyclerView)));

        // Row 0 of the product list is the cheapest item, whose details must show 12.9.
        tap(rowOnScreen(rv, 0));
        buyOneSpec(follow(list, CommodityDetailsActivity.class), "玻璃杯", "12.9");
    }

    @Test
    public void homeMenuOpensTheGoodsOfACategoryAndItsSubcategories() {
        start(R.id.mTabHome);
        RecyclerView menu = tab.findViewById(R.id.mMenuRecyclerView);
        // The home menu should hold one entry per category whose parentId is "1".
        int shelves = server.filter("categories", c -> "1".equals(c.get("parentId").getAsString())).size(); // 第一个一级分类的下级
        waitUntil("menu", () -> menu.getAdapter().getItemCount() == shelves);
        tap(rowOnScreen(menu, 0));
        ProductListActivity list = follow(main, ProductListActivity.class);
        assertEquals("家居日用", text(list, R.id.mTitleTv));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitUntil("first page", () -> count(rv) == 10);
        pull(list.findViewById(R.id.mSmartRefreshLayout), false);
        // The top-category list spans its subcategories: two pages give 12 goods, with 焖烧壶 last at
        // index 11.
        waitUntil("second page: 杯壶 and 清洁", () -> count(rv) == 12);
        assertEquals("焖烧壶", goodsName(rv, 11));
    }

    @Test
    public void subcategoryWithoutGoodsShowsEmptyView() {
        // Index 2 is the third subcategory row, which has no goods.
        ProductListActivity list = openProductList(2);
        assertEquals("收纳", text(list, R.id.mTitleTv));
        // the goods and the banner arrive by separate requests
        waitUntil("empty view, no banner", () -> isEmptyShown(list.findViewById(R.id.mRecyclerView))
                && list.findViewById(R.id.mLLBanner).getVisibility() == View.GONE);
    }

    @Test
    public void categoryBannerOpensGoodsArticleAndShop() {
        start(R.id.mTabCategory);
        Banner banner = tab.findViewById(R.id.mBannerView);
        waitUntil("banner", () -> banner.getRealCount() == 3);

        // Slides 0, 1 and 2 open a goods page, a web page and a shop. next only reads the started
        // intent's extras, while follow is used where the opened screen is read afterwards.
        tapBanner(banner, 0);
        assertEquals("11", next(main, CommodityDetailsActivity.class).getStringExtra("goodsId"));
        tapBanner(banner, 1);
        assertEquals("<p>家居好物指南</p>", next(main, WebActivity.class).getStringExtra("content"));
        tapBanner(banner, 2);
        AnchorShopActivity shop = follow(main, AnchorShopActivity.class);
        waitUntil("shop info", () -> "小美的小店".equals(text(shop, R.id.mTvShopName)));
        assertEquals("小美亲手挑的好物", text(shop, R.id.mTvShopIntroduce));
        RecyclerView goods = shop.findViewById(R.id.mRecyclerView);
        // String.valueOf on a JsonElement yields its JSON text, so only a numeric isOn of 1
        // excludes a good; a missing isOn gives "null" and counts as on sale. The has check skips
        // goods without merchantId before get would return null.
        int onSale = server.filter("goods", g -> g.has("merchantId") && "1".equals(g.get("merchantId").getAsString()) && g.get("status").getAsInt() == 1
                && !"1".equals(String.valueOf(g.get("isOn")))).size();
        waitUntil("shop goods", () -> count(goods) == onSale);
        assertTrue(position(goods, "手工皂") >= 0);
        assertEquals(-1, position(goods, "香薰蜡烛")); // 已下架
        // The index is looked up rather than fixed, because row order comes from the server's
        // answer.
        int cup = position(goods, "咖啡杯");
        assertEquals("咖啡杯", goodsName(goods, cup));
        tap(rowOnScreen(goods, cup));
        assertEquals("73", next(shop, CommodityDetailsActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void liveTabListsLessonsOfACategoryWithPaging() {
        start(R.id.mTabLive);
        RecyclerView left = tab.findViewById(R.id.mLeftRecyclerView), right = tab.findViewById(R.id.mRightRecyclerView);
        // On the live tab the right list holds two subcategories of the first course category.
        waitUntil("course categories", () -> count(right) == 2);
        assertEquals(Arrays.asList("美妆课", "厨艺课"), texts(left));
        assertEquals(Arrays.asList("护肤", "彩妆"), texts(right));

        tap(rowOnScreen(right, 0));
        EducationListActivity lessons = follow(main, EducationListActivity.class);
        // The lesson list shows the subcategory name as its activity title, not in a TextView read
        // by id.
        assertEquals("护肤", lessons.getTitle().toString());
        RecyclerView rv = lessons.findViewById(R.id.mRecyclerView);
        waitUntil("first page", () -> count(rv) == 10);
        pull(lessons.findViewById(R.id.mSmartRefreshLayout), false);
        waitUntil("second page", () -> count(rv) == 11);

        // The first lesson is unpaid at this point, so tapping it opens the lesson's details.
        tap(rowOnScreen(rv, 0)); // 未购买 → 课程详情
        buyOneSpec(follow(lessons, EducationGoodsDetailsActivity.class), "护肤入门 清洁篇", "9.9");
        // a paid order of the lesson (待发货), shaped as the stand-in's orders
        server.table("orders").add(BackendServer.GSON.fromJson("{\"userId\":\"3\",\"orderType\":1,\"goods\":[{\"goodsId\":\"31\",\"num\":1}]}", JsonObject.class));
        // A pull-down refresh reloads the rows, so isPay now reflects the order just added.
        pull(lessons.findViewById(R.id.mSmartRefreshLayout), true);
        // lessonIsPay reads the data bean of row 0, not its on-screen text.
        waitUntil("paid lesson", () -> "1".equals(lessonIsPay(rv)));
        tap(rowOnScreen(rv, 0)); // 已购买且已开播 → 进直播间
        assertEquals("200002", next(lessons, AudienceListActivity.class).getStringExtra("number"));

        // right still belongs to the main activity's tab; its second subcategory has no lessons.
        tap(rowOnScreen(right, 1));
        EducationListActivity empty = follow(main, EducationListActivity.class);
        waitUntil("empty view", () -> isEmptyShown(empty.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void lessonSearchByKeywordWithPaging() {
        start(R.id.mTabLive);
        tap(tab.findViewById(R.id.mSearchLl));
        EducationSearchActivity search = follow(main, EducationSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.mRecyclerView);
        // Before any keyword is entered, the first page of all lessons is listed.
        waitUntil("all lessons", () -> count(rv) == 10);

        search(search, "烘焙");
        waitUntil("one lesson", () -> count(rv) == 1);
        assertTrue(texts(rv).contains("烘焙入门 戚风蛋糕"));
        search(search, "护肤");
        waitUntil("first page", () -> count(rv) == 10);
        pull(search.findViewById(R.id.mSmartRefreshLayout), false);
        // Eleven rows, which is the 护肤 total, show that the next-page request kept the keyword.
        waitUntil("keyword kept on the next page", () -> count(rv) == 11);
        // Adding a paid order and searching again reloads isPay for the same keyword.
        server.table("orders").add(BackendServer.GSON.fromJson("{\"userId\":\"3\",\"orderType\":1,\"goods\":[{\"goodsId\":\"31\",\"num\":1}]}", JsonObject.class));
        search(search, "护肤");
        waitUntil("paid lesson", () -> "1".equals(lessonIsPay(rv)));
        tap(rowOnScreen(rv, 0)); // 已购买且已开播 → 进直播间, as from the lesson list
        assertEquals("200002", next(search, AudienceListActivity.class).getStringExtra("number"));
        // A keyword with no match leaves only the empty view.
        search(search, "火箭");
        waitUntil("empty view", () -> isEmptyShown(rv));
    }

    @Test
    public void homeSearchHandsTheKeywordToTheShownPage() {
        start(R.id.mTabHome);
        tap(tab.findViewById(R.id.mSearchLl));
        HomeSearchActivity search = follow(main, HomeSearchActivity.class);
        List<RecyclerView> lists = new ArrayList<>();
        // Both pages of the search screen use the id mRecyclerView, so findViewById would find
        // only one of them. collect walks the tree depth-first, and the code relies on that order
        // giving rooms first and goods second.
        collect(search.getWindow().getDecorView(), R.id.mRecyclerView, lists);
        RecyclerView rooms = lists.get(0), goods = lists.get(1);

        List<String> titles = new ArrayList<>();
        // The expected room titles come from the rooms table, filtered by the same keyword.
        server.filter("rooms", r -> r.get("title").getAsString().contains("好物")).forEach(r -> titles.add(r.get("title").getAsString()));
        search(search, "好物");
        waitUntil("rooms", () -> count(rooms) == titles.size());
        assertTrue(titles.contains("阿强的好物直播") && texts(rooms).containsAll(titles));
        search(search, "火箭");
        waitUntil("no room", () -> isEmptyShown(rooms));

        // Child 0 of the tab layout holds the tab views; its child 1 is the second tab, the goods
        // page.
        tap(((ViewGroup) ((ViewGroup) search.findViewById(R.id.mCommonTabLayout)).getChildAt(0)).getChildAt(1));
        int cups = cups();
        search(search, "杯");
        waitUntil("cups", () -> count(goods) == cups);
        // The room list still shows the empty view from the 火箭 search, so the new keyword reloaded
        // only the page on screen.
        assertTrue(isEmptyShown(rooms)); // 直播间页不受影响
        search(search, "火箭");
        waitUntil("no goods", () -> isEmptyShown(goods));
    }

    @Test
    public void homeSearchGoodsPagesOnAfterFailedLoads() throws IOException {
        start(R.id.mTabHome);
        tap(tab.findViewById(R.id.mSearchLl));
        HomeSearchActivity search = follow(main, HomeSearchActivity.class);
        List<RecyclerView> lists = new ArrayList<>();
        collect(search.getWindow().getDecorView(), R.id.mRecyclerView, lists);
        RecyclerView goods = lists.get(1);
        // The goods list sits directly inside its own refresh layout, so its parent is the layout
        // to pull.
        SmartRefreshLayout layout = (SmartRefreshLayout) goods.getParent();
        tap(((ViewGroup) ((ViewGroup) search.findViewById(R.id.mCommonTabLayout)).getChildAt(0)).getChildAt(1));
        waitUntil("first page", () -> count(goods) == 10);

        // 断网: 下拉刷新和上拉加载都失败, 列表不变, 刷新和加载都结束
        int closedPort;
        // Port 0 asks for any free port; the socket closes when the try block ends, so later
        // connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        XUriUtil.setHostUrl("http://localhost:" + closedPort + "/");
        // The first pass refreshes (down) and the second loads more; each must fail with a toast,
        // end in RefreshState.None and keep all 10 rows.
        for (boolean down : new boolean[]{true, false}) {
            // The toast count is taken before the pull, so only a new toast ends the wait.
            int toasts = ShadowToast.shownToastCount();
            pull(layout, down);
            waitUntil("failure shown", () -> ShadowToast.shownToastCount() > toasts);
            // Idling one more second lets the failed refresh or load finish closing before its
            // state is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(RefreshState.None, layout.getState());
            assertEquals(10, count(goods));
        }

        // 网络恢复: 再上拉得到第二页
        XUriUtil.setHostUrl(server.url());
        // Goods with status 1 in table order; the assertion below expects page two to begin at
        // index 10 of this list.
        List<JsonObject> onSale = server.filter("goods", g -> g.get("status").getAsInt() == 1);
        pull(layout, false);
        waitUntil("second page", () -> count(goods) == 20);
        // The data bean is compared rather than the row view, because row 10 may not be laid out.
        assertEquals(onSale.get(10).get("goodsName").getAsString(), ((HotGoodsBean.DataBean) ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().get(10)).getGoodsName());
    }

    @Test
    public void goodsSearchWithSortingHistoryAndClear() {
        start(R.id.mTabCategory);
        tap(tab.findViewById(R.id.mSearchLl));
        SearchCommodityActivity search = follow(main, SearchCommodityActivity.class);
        RecyclerView history = search.findViewById(R.id.mHistorySearchRecyclerView), result = search.findViewById(R.id.mSearchResultRecyclerView);
        waitUntil("no history yet", () -> isEmptyShown(history));
        // With no history, clear shows a toast instead of the confirm dialog.
        tap(search.findViewById(R.id.tv_clear));
        assertEquals("暂无历史记录", toast());

        int cups = cups();
        search(search, "杯");
        waitUntil("cups", () -> count(result) == cups);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mSearchResultLl).getVisibility());
        // The first price tap sorts dearest first and the second cheapest first; the sales button,
        // tapped twice below, goes least sold first and then most sold first.
        tap(search.findViewById(R.id.ll_price));
        waitUntil("dearest first", () -> "咖啡杯".equals(goodsName(result, 0)));
        tap(search.findViewById(R.id.ll_price));
        waitUntil("cheapest first", () -> "玻璃杯".equals(goodsName(result, 0)));
        tap(search.findViewById(R.id.ll_sales));
        waitUntil("least sold first", () -> "咖啡杯".equals(goodsName(result, 0)));
        tap(search.findViewById(R.id.ll_sales));
        waitUntil("most sold first", () -> "马克杯".equals(goodsName(result, 0)));
        tap(rowOnScreen(result, 0));
        // Row 0 after the sales sort is 马克杯, whose details open with goodsId "71".
        assertEquals("71", next(search, CommodityDetailsActivity.class).getStringExtra("goodsId"));
        search(search, "火箭");
        waitUntil("no goods", () -> isEmptyShown(result));

        // 再次打开: 历史(最新在前), 点历史再搜, 清除
        search.finish();
        tap(tab.findViewById(R.id.mSearchLl));
        SearchCommodityActivity again = follow(main, SearchCommodityActivity.class);
        RecyclerView history2 = again.findViewById(R.id.mHistorySearchRecyclerView);
        waitUntil("history", () -> count(history2) == 2);
        assertEquals(Arrays.asList("火箭", "杯"), texts(history2));
        // Row 1 is the older keyword, 杯; tapping its title runs that search again.
        tap(rowOnScreen(history2, 1).findViewById(R.id.mTitleBtn));
        RecyclerView result2 = again.findViewById(R.id.mSearchResultRecyclerView);
        waitUntil("cups again", () -> count(result2) == cups);
        // 下拉刷新仍搜点过的历史词 (a cup went off sale meanwhile)
        server.find("goods", "goodsName", "酒杯").addProperty("status", 0);
        pull(again.findViewById(R.id.mSmartRefreshLayout), true);
        waitUntil("cups on refresh", () -> count(result2) == cups - 1);

        tap(again.findViewById(R.id.tv_clear));
        // The right button of the confirm dialog confirms the clear.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
        waitUntil("cleared", () -> "清除成功".equals(toast()) && isEmptyShown(history2));
        // The clear must also remove user 3's rows from the server's searchHistory table.
        assertTrue(server.filter("searchHistory", h -> "3".equals(h.get("userId").getAsString())).isEmpty());
    }

    // ---- playing the user ----

    private ProductListActivity openProductList(int subcategory) {
        // Opens the category tab, waits for its three subcategories and taps the one at the given
        // row index.
        start(R.id.mTabCategory);
        RecyclerView right = tab.findViewById(R.id.mRightRecyclerView);
        waitUntil("subcategories", () -> count(right) == 3);
        tap(rowOnScreen(right, subcategory));
        return follow(main, ProductListActivity.class);
    }

    /** Goods on sale whose name holds 杯 (the stand-in's state). */
    private int cups() {
        // Counted from the table at call time, so call it before changing the goods' status.
        return server.filter("goods", g -> g.get("status").getAsInt() == 1 && g.get("goodsName").getAsString().contains("杯")).size();
    }

    /**
     * Sets the keyword in the search box and taps the search button.
     */
    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.mSearchEv)).setText(keyword);
        tap(screen.findViewById(R.id.mSearchBtn));
    }

    /** Pulls the list down (refresh) or up at its end (next page), after the last pull has settled. */
    private static void pull(SmartRefreshLayout layout, boolean down) {
        // Idling first lets any earlier refresh or load settle before the next auto call; idling
        // after gives the new one time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (down) layout.autoRefresh(); else layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Swipes the banner to the slide and taps it. */
    private static void tapBanner(Banner banner, int position) {
        // With several slides the banner adds a copy at each end for looping, so with 3 slides the
        // pages are 0 to 4 and slide 0 is page 1; a single slide gets no copies and keeps its
        // position.
        int page = banner.getRealCount() > 1 ? position + 1 : position; // 多张时首尾各加一张循环
        // Child 0 of the ViewPager2 is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        layout(banner);
        pages.scrollToPosition(page);
        // After scrolling, the pages are measured and laid out again at their own size so the
        // target page is bound; without that, findViewByPosition can return null.
        pages.measure(View.MeasureSpec.makeMeasureSpec(pages.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pages.getHeight(), View.MeasureSpec.EXACTLY));
        pages.layout(pages.getLeft(), pages.getTop(), pages.getRight(), pages.getBottom());
        tap(pages.getLayoutManager().findViewByPosition(page));
    }

    /** The details show the goods with its picture (the logo); its one spec goes to the cart, and to the confirm screen. */
    private void buyOneSpec(Activity details, String name, String price) {
        // Details arrive asynchronously, so the name is awaited before anything is read.
        waitUntil("details", () -> name.equals(text(details, R.id.mGoodsNameTv)));
        // Price and slide count are joined so one assertion checks both: "¥12.9 1" means the price
        // shows ¥12.9 and the banner holds one picture.
        assertEquals("¥" + price + " 1", text(details, R.id.mGoodsPriceTv) + " " + ((Banner) details.findViewById(R.id.mBannerView)).getRealCount());
        // Both buttons open the same spec dialog: the first adds to the cart and the second buys
        // now.
        for (int button : new int[]{R.id.mAddShoppingCartBtn, R.id.mBuyNowBtn}) {
            tap(details.findViewById(button));
            Dialog spec = ShadowDialog.getLatestDialog();
            // The dialog shows its price with the full-width ￥ sign, while the details page uses
            // ¥.
            waitUntil("spec chosen", () -> ("￥" + price).equals(((TextView) spec.findViewById(R.id.mGoodsPriceTv)).getText().toString()));
            tap(spec.findViewById(R.id.mBuyNowBtn));
            waitUntil("answered", () -> !spec.isShowing());
        }
        assertTrue(ShadowToast.showedToast("添加成功!"));
        // Buying now opens the confirm screen once its request is answered, so the wait is for a
        // started activity.
        waitUntil("confirm screen", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("收货人：王小明", text(follow(details, ConfirmOrderActivity.class), R.id.mUserNameTv));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start; if
     * nothing was started, the intent is null and getComponent throws.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ---- reading the screen ----

    private static void layout(View view) {
        // Idling first runs pending main-thread work, so the measure sees current content.
        idle();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        // The whole window is laid out at its current size, which makes lists bind the rows that
        // are in view.
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /**
     * Counts the adapter's data items only; the empty view is not part of getData.
     */
    private static int count(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static boolean isEmptyShown(RecyclerView rv) {
        // An empty data list while the adapter still reports one item means the single row is the
        // empty view.
        return count(rv) == 0 && rv.getAdapter().getItemCount() == 1;
    }

    /**
     * Returns null if the position is not laid out even after scrolling.
     */
    private static View rowOnScreen(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Casts each item to the shop goods bean, so this only works on a shop's goods list; it
     * returns -1 when no item has that name.
     */
    private static int position(RecyclerView rv, String goodsName) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (goodsName.equals(((AnchorShopBean.ListBean.DataBean) data.get(i)).getGoodsName())) return i;
        }
        return -1;
    }

    private static String goodsName(RecyclerView rv, int position) {
        // Takes the first text in the row, so the goods name must be the row's first TextView in
        // view order.
        return texts(rowOnScreen(rv, position)).get(0);
    }

    private static String lessonIsPay(RecyclerView rv) {
        // Reads the paid flag of the first lesson in the adapter's data.
        return ((HomeLiveListBean.RecordsBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getIsPay();
    }

    /** Texts the view shows (for a list: its rows on screen, in order). */
    private static List<String> texts(View v) {
        // A RecyclerView gives only its attached children, so rows scrolled off screen are missing
        // from the result.
        layout(v);
        List<String> out = new ArrayList<>();
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) out.addAll(texts(rv.getChildAt(i)));
        } else if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Visits the tree depth-first, parent before children, and keeps every RecyclerView with the
     * id, including nested ones.
     */
    private static void collect(View v, int id, List<RecyclerView> into) {
        if (v.getId() == id && v instanceof RecyclerView) into.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
    }
}

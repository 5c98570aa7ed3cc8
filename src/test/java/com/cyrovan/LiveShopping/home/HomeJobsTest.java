/*
 * Checks the home screen as viewer user 3: room paging and refresh, category tabs, switching the
 * bottom tabs and the QR scan result. openHome logs in, launches the app and waits for the first
 * page of six rooms. Expected values come from the server's tables (categories, banners, keeps),
 * so the assertions follow its seeded data rather than fixed numbers. Row and text helpers read
 * bound RecyclerView rows and gather TextView text recursively, and settle advances the main
 * looper's clock so delayed refresh steps run.
 */
package com.cyrovan.LiveShopping.home;

import static com.cyrovan.LiveShopping.AppStartTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.home.HomeSearchActivity;
import com.cyrovan.LiveShopping.fragment.CategoryFragment;
import com.cyrovan.LiveShopping.fragment.MineFragment;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.google.gson.JsonObject;
import com.king.zxing.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

/** 首页: 直播间分页、下拉刷新, 无直播间的分类显示空视图, 标签切换, 扫码结果 */
public class HomeJobsTest extends AppTestCase {

    private MainActivity main;
    private RecyclerView rooms;

    /** 观众小王打开应用, 首页的直播间第一页(每页 6 个)到达 */
    private void openHome() {
        loginAs("3");
        main = launch();
        rooms = main.findViewById(R.id.mRecyclerView);
        // count comes from AppStartTest; six rows means the first page is fully bound.
        waitUntil("rooms", () -> count(rooms) == 6);
    }

    @Test
    public void loadMoreAndPullToRefreshPageThroughTheRooms() {
        openHome();
        SmartRefreshLayout refresh = main.findViewById(R.id.mSmartRefreshLayout);
        assertEquals("春季护肤好物", title(0));
        // Page 2 holds one room, so the count goes from 6 to 7 and the footer then reports there
        // is nothing more.
        refresh.autoLoadMore();
        waitUntil("page 2", () -> count(rooms) == 7);
        // The footer text changes in delayed steps, so time is advanced before reading it.
        settle();
        assertTrue(footer(refresh).contains("没有更多"));
        // Refreshing reloads page 1: the count drops back to 6 and the no-more state is cleared.
        refresh.autoRefresh();
        settle();
        waitUntil("page 1 again", () -> count(rooms) == 6);
        settle();
        assertFalse(footer(refresh).contains("没有更多"));
        assertEquals("春季护肤好物", title(0));
    }

    @Test
    public void aCategoryWithoutRoomsShowsTheEmptyView() {
        openHome();
        RecyclerView tabs = main.findViewById(R.id.mTabRecyclerView);
        // Tab 1 is a category with two rooms; tab 2 below has none.
        tap(item(tabs, 1));
        waitUntil("直播课", () -> count(rooms) == 2 && "春装搭配".equals(title(0)));
        tap(item(tabs, 2));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rooms.getAdapter();
        // With no data the adapter still shows one child, its empty view, so both conditions
        // together identify the empty state.
        waitUntil("empty view", () -> adapter.getData().isEmpty() && rooms.getChildCount() == 1);
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        assertTrue(hasText(rooms.getChildAt(0), "暂无数据"));
    }

    @Test
    public void tabsSwitchToCategoryAndMineAndBack() {
        openHome();
        tap(main.findViewById(R.id.mTabCategory));
        Fragment category = main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(category instanceof CategoryFragment && category.isVisible());
        View page = category.getView();
        RecyclerView left = page.findViewById(R.id.mLeftRecyclerView), right = page.findViewById(R.id.mRightRecyclerView);
        // 左边: 第一个一级分类的下级; 右边和轮播: 其中第一个的下级和分类轮播
        List<JsonObject> second = children(id(children("0").get(0)));
        String first = id(second.get(0));
        // Only banners of type "1" tied to that second-level category are counted for the category
        // banner.
        int third = children(first).size(), banners = server.filter("banners",
                b -> "1".equals(b.get("type").getAsString()) && first.equals(b.get("categoryId").getAsString())).size();
        waitUntil("categories", () -> count(left) == second.size() && count(right) == third
                && ((Banner) page.findViewById(R.id.mBannerView)).getRealCount() == banners);
        // The category title shows the name of the first second-level category, which the page
        // selects by default.
        assertEquals(second.get(0).get("categoryName").getAsString(), ((TextView) page.findViewById(R.id.mCategoryTitleTv)).getText().toString());

        tap(main.findViewById(R.id.mTabMine));
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Each bottom tab shows its fragment and hides the previous one, so only one of them is
        // visible at a time.
        assertTrue(mine instanceof MineFragment && mine.isVisible() && !category.isVisible());
        TextView name = mine.getView().findViewById(R.id.mUserNameTv);
        waitUntil("profile", () -> "观众小王".equals(name.getText().toString()));
        // The follow count is the number of keeps rows for user 3, shown after the label with one
        // space.
        int follows = server.filter("keeps", k -> "3".equals(k.get("userId").getAsString())).size();
        assertEquals("关注 " + follows, ((TextView) mine.getView().findViewById(R.id.mAttentionNumTv)).getText().toString());

        tap(main.findViewById(R.id.mTabHome));
        assertTrue(main.findViewById(R.id.mTabHome).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible() && !mine.isVisible());
        // 其他页面回到首页(支付结果页的"回首页"): 上面的页面关闭, 首页留下
        tap(main.findViewById(R.id.mSearchLl));
        HomeSearchActivity search = follow(main, HomeSearchActivity.class);
        // finishToActivity is called from the main activity's side: the search screen above it
        // ends up finishing and the main activity does not.
        ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
        assertTrue(search.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void scanResultIsShown() {
        openHome();
        tap(main.findViewById(R.id.mQrScanIv));
        // 用户允许使用相机
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is fed back by hand, since Robolectric does not answer permission requests by
        // itself.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // 相机扫到二维码
        CaptureActivity.nextResult = "https://example.com/goods/61";
        CaptureActivity capture = follow(main, CaptureActivity.class);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Hands the capture screen's result to the main activity's result handling; idle then runs
        // the work that shows the toast.
        shadowOf(main).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        assertEquals("https://example.com/goods/61", toast());
    }

    /** Lets the refresh layout's animations and delayed steps run, as time passes on a phone. */
    private static void settle() {
        // Advances the main looper's clock by one second, running every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<JsonObject> children(String parentId) {
        // Compares parentId as a string, so ids must match exactly as stored.
        return server.filter("categories", c -> parentId.equals(c.get("parentId").getAsString()));
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    private String title(int position) {
        return ((TextView) item(rooms, position).findViewById(R.id.mTitleTv)).getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        // The view holder is null for a position that is not bound, such as one scrolled out of
        // view; the assertion names the row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String footer(SmartRefreshLayout refresh) {
        StringBuilder text = new StringBuilder();
        // Reads all the footer's text, whatever views the footer uses to show it.
        collect(refresh.getRefreshFooter().getView(), text);
        return text.toString();
    }

    private static boolean hasText(View view, String text) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString().contains(text);
    }

    private static void collect(View view, StringBuilder into) {
        // Appends the text before descending, with no separator, so a contains check can also
        // match across two adjacent views.
        if (view instanceof TextView) into.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}

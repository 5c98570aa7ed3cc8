/*
 * Tests the anchor's side of a live room from the Mine tab through the end of the live. goLive
 * logs in, grants the live permissions, is stopped by the empty title, uploads a cover, sets the
 * title and opens PushActivity, then waits for the room id to show. Every activity opened through
 * open is kept in screens and destroyed in reverse order after each test. The room's second member
 * is played over HTTP: member posts a form as user 3 to the test server, join registers the member
 * and stores its message cursor, send posts custom messages by cmd, and memberPoll returns what
 * the member received since the cursor. Dialog lists are measured tall enough that every row is
 * bound, and their contents are compared with the server's tables through names and field.
 */
package com.cyrovan.LiveShopping.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.anchor.AnchorCreateLiveActivity;
import com.cyrovan.LiveShopping.activity.anchor.PushActivity;
import com.cyrovan.LiveShopping.dialog.ShareDialog;
import com.cyrovan.LiveShopping.liveroom.MLVBLiveRoom;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.TXLivePusher;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 主播从"我的"开播: 建直播、房间里的第二个成员(本测试经 HTTP 扮演)、带货、订单、禁言拉黑、设置、下播 */
public class AnchorJobsTest extends AppTestCase {

    /**
     * Room number used in the member's requests and in room lookups; it belongs to the tests that
     * go live as user 1.
     */
    private static final String ROOM = "200001";
    /**
     * Controllers kept in opening order, so endRoom can destroy the newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private PushActivity push;
    /**
     * Id of the last message the member has seen; poll sends it as "after" and advances it, so
     * each message is returned only once.
     */
    private long memberLast;

    @After
    public void endRoom() {
        // Lets queued banners finish before teardown, so nothing is still scheduled when the
        // screens are destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // 横幅播完, 队列空出
        // Reverse order destroys the live screen before the create and main screens that opened
        // it, so the live screen leaves the room first.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy(); // 直播页退出房间
    }

    @Test
    public void anchorCreatesALiveFromMineWithTitleAndCover() throws Exception {
        goLive("今晚好物");
        JsonObject room = server.find("rooms", "number", ROOM);
        assertEquals(1, room.get("isOpen").getAsInt());
        assertEquals("今晚好物", room.get("title").getAsString());
        // The cover file's bytes must equal the bytes served at the room's img URL, proving that
        // the upload stored the picked image.
        assertArrayEquals(Files.readAllBytes(new File(app.getCacheDir(), "cover.png").toPath()), http(room.get("img").getAsString())); // 封面已上传
        assertEquals("今晚好物", text(push, R.id.roomName));
        waitUntil("announcement", () -> chat().contains("公告: 欢迎来到直播间，请文明发言，理性购物"));
    }

    @Test
    public void aSecondMemberJoinsChatsLikesAndBuysAndTheAnchorAnswers() throws Exception {
        goLive("今晚好物");
        join();
        waitUntil("viewer counted", () -> "观看1".equals(text(push, R.id.watchNum)));
        waitUntil("join banner", () -> "观众小***加入直播".equals(text(push, R.id.mTvScroll)));
        send("1", "你好主播");
        waitUntil("chat row", () -> chat().contains("观众小王: 你好主播"));
        // A one-element array lets the listener below change the counter from inside an inner
        // class.
        int[] hearts = {0};
        ((TCHeartLayout) push.findViewById(R.id.heart_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hearts[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // cmd "6" with no text triggers the floating hearts, counted as children added to the
        // heart layout.
        send("6", "");
        waitUntil("hearts float", () -> hearts[0] > 0);
        // The like is recorded on the server first; the cmd "4" message then makes the anchor show
        // the server's count, here 1.
        member("app/room/addLike", "liveUserId", "1");
        send("4", "1个赞");
        waitUntil("like", () -> "热度1".equals(text(push, R.id.likeNum)));
        // 主播: 空消息被拦下; 打开弹幕开关后, 弹幕飘在弹幕层上
        tap(push.findViewById(R.id.mChatLl));
        Dialog input = ShadowDialog.getLatestDialog();
        // The input dialog opens with empty text, so sending is refused before anything goes out.
        tap(input.findViewById(R.id.tc_send_btn));
        assertEquals("请输入内容", toast());
        ((CheckBox) input.findViewById(R.id.tc_danmu_switch)).setChecked(true);
        input.dismiss();
        send("5", "冲冲冲");
        waitUntil("danmaku", () -> ((DanmakuView) push.findViewById(R.id.anchor_danmaku_view)).getDanmakus().toString().contains("观众小王: 冲冲冲"));
        assertTrue(chat().contains("观众小王: 冲冲冲"));
        send("87", "正在购买保温杯");
        send("88", "购买了保温杯");
        waitUntil("buy row", () -> chat().contains("观众小王: 购买了保温杯"));
        // Banners show one at a time; advancing 8 seconds lets the join banner finish so the
        // buying banner can take its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // 进场横幅播完
        waitUntil("buying banner", () -> "观*** 正在购买".equals(text(push, R.id.mTvScroll)));
        // Reuses input, the dialog from the first tap, assuming the chat button shows that same
        // dialog again.
        tap(push.findViewById(R.id.mChatLl));
        ((CheckBox) input.findViewById(R.id.tc_danmu_switch)).setChecked(false);
        ((EditText) input.findViewById(R.id.tc_input_message)).setText("欢迎小王");
        tap(input.findViewById(R.id.tc_send_btn));
        assertTrue(chat().contains("我: 欢迎小王"));
        // The anchor's text reaches the member as cmd "1", formatted by poll as "1:" followed by
        // the text.
        waitUntil("member gets the anchor's message", () -> memberPoll().contains("1:欢迎小王"));
    }

    @Test
    public void anchorPutsGoodsOnAirPinsShowsAndRemovesThem() throws Exception {
        goLive("今晚好物");
        join();
        tap(push.findViewById(R.id.mGoodsManagementIv));
        Dialog goods = ShadowDialog.getLatestDialog();
        tap(goods.findViewById(R.id.mAddGoodsLl));
        Dialog add = ShadowDialog.getLatestDialog();
        // field returns "" for a missing key, so goods with no isOn value count as not on air
        // here.
        List<String> shop = names(g -> "1".equals(field(g, "type")) && "1".equals(field(g, "merchantId")) && !"1".equals(field(g, "isOn")));
        List<String> platform = names(g -> "0".equals(field(g, "type")) && "1".equals(field(g, "status")));
        // The add dialog opens on the anchor's own shop tab, listing goods in the server's order.
        waitUntil("my shop's goods", () -> rows(add).equals(shop));
        tap(row(add, 0).findViewById(R.id.mAddGoodsBtn));
        waitUntil("added", () -> "添加成功!".equals(toast()) && row(add, 0).findViewById(R.id.mIsBringTv).getVisibility() == View.VISIBLE);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) add.findViewById(R.id.mCommonTabLayout)).getChildAt(0);
        // The tab layout's first child holds the tab views; child 1 is the platform tab.
        tap(tabs.getChildAt(1)); // 平台商品
        // the first page of the platform's goods
        waitUntil("platform goods", () -> rows(add).size() > 1 && rows(add).equals(platform.subList(0, Math.min(platform.size(), rows(add).size()))));
        tap(row(add, 1).findViewById(R.id.mAddGoodsBtn));
        // The on-air list keeps the order of adding: the shop item added first, then the platform
        // item.
        waitUntil("goods on air", () -> rows(goods).equals(Arrays.asList(shop.get(0), platform.get(1))));
        add.dismiss();
        // Pinning the second row moves it to the top after the confirm, which the next wait
        // checks.
        tap(row(goods, 1).findViewById(R.id.mTopBtn));
        confirm();
        waitUntil("pinned first", () -> rows(goods).equals(Arrays.asList(platform.get(1), shop.get(0))));
        assertEquals("置顶中", ((TextView) row(goods, 0).findViewById(R.id.mTopBtn)).getText().toString());
        // Showing the pinned item to the room sends the member a cmd "97" message containing its
        // name.
        tap(row(goods, 0).findViewById(R.id.mExposureBtn));
        confirm();
        waitUntil("shown to the room", () -> memberPoll().stream().anyMatch(m -> m.startsWith("97:") && m.contains(platform.get(1))));
        // Removing row 1, the shop item, leaves one liveBring row for user 1, whose goodsId the
        // assertion below checks.
        tap(row(goods, 1).findViewById(R.id.mRemoveBtn));
        confirm();
        waitUntil("removed", () -> rows(goods).equals(Collections.singletonList(platform.get(1))));
        List<JsonObject> onAir = server.filter("liveBring", b -> "1".equals(b.get("userId").getAsString()));
        assertEquals(1, onAir.size());
        assertEquals("12", onAir.get(0).get("goodsId").getAsString());
    }

    @Test
    public void removingTheLastGoodsOnAirEmptiesTheList() throws Exception {
        goLive("今晚好物");
        // json adds only string values, so the numeric isTop is added separately before the row is
        // put into the table.
        JsonObject bring = json("id", "901", "goodsId", "12", "userId", "1", "createTime", "2026-01-01 20:00:00");
        bring.addProperty("isTop", 0);
        server.table("liveBring").add(bring);
        tap(push.findViewById(R.id.mGoodsManagementIv));
        Dialog goods = ShadowDialog.getLatestDialog();
        waitUntil("on air", () -> rowCount(goods) == 1);
        tap(row(goods, 0).findViewById(R.id.mRemoveBtn));
        confirm();
        waitUntil("removed", () -> rowCount(goods) == 0);
    }

    @Test
    public void anchorWithoutAShopAddsPlatformGoodsOnAir() throws Exception {
        // User 2 has no shop, so the add dialog opens straight on platform goods.
        Dialog add = addGoods("2");
        List<String> platform = names(g -> "0".equals(field(g, "type")) && "1".equals(field(g, "status")));
        waitUntil("platform goods", () -> rows(add).size() > 1 && rows(add).equals(platform.subList(0, rows(add).size())));
        ((SmartRefreshLayout) add.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        waitUntil("all platform goods on sale", () -> rows(add).equals(platform)); // no off-sale 旧款面霜
        tap(row(add, 1).findViewById(R.id.mAddGoodsBtn));
        waitUntil("added", () -> "添加成功!".equals(toast()));
        assertEquals(1, server.filter("liveBring", b -> "2".equals(field(b, "userId")) && "12".equals(field(b, "goodsId"))).size());
    }

    @Test
    public void anotherMerchantsAddGoodsOpensOnItsOwnShop() throws Exception {
        Dialog add = addGoods("58");
        // For user 58, the add dialog lists only the goods whose merchantId is "3".
        waitUntil("its shop's goods", () -> rows(add).equals(names(g -> "3".equals(field(g, "merchantId")))));
    }

    @Test
    public void anchorForbidsWordsPullsBlackAndShares() throws Exception {
        goLive("今晚好物");
        join();
        tap(push.findViewById(R.id.mToolLl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mForbiddenLl));
        Dialog forbidden = ShadowDialog.getLatestDialog();
        waitUntil("audience", () -> rows(forbidden).equals(Collections.singletonList("观众小王")));
        assertEquals(View.GONE, row(forbidden, 0).findViewById(R.id.mIvJy).getVisibility());
        // Tapping a row forbids the member without a confirm; the icon shows once the server has
        // answered.
        tap(row(forbidden, 0));
        waitUntil("forbidden", () -> row(forbidden, 0).findViewById(R.id.mIvJy).getVisibility() == View.VISIBLE);
        // The member asks the server about its own state: type "0" for the chat ban, type "1"
        // below for the blacklist.
        assertEquals("1", member("app/audience/userForbid", "type", "0").getAsString());
        // The room is told with a cmd "94" message naming the member; the blacklist below sends
        // cmd "90".
        waitUntil("told the room", () -> memberPoll().stream().anyMatch(m -> m.startsWith("94:") && m.contains("观众小王")));
        forbidden.dismiss();
        tap(push.findViewById(R.id.mToolLl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mPullBlackLl));
        Dialog black = ShadowDialog.getLatestDialog();
        waitUntil("audience", () -> rows(black).equals(Collections.singletonList("观众小王")));
        // Blacklisting, unlike the ban, needs the confirm dialog.
        tap(row(black, 0));
        confirm();
        waitUntil("pulled black", () -> row(black, 0).findViewById(R.id.mIvLh).getVisibility() == View.VISIBLE);
        assertEquals("1", member("app/audience/userForbid", "type", "1").getAsString());
        waitUntil("told the room", () -> memberPoll().stream().anyMatch(m -> m.startsWith("90:")));
        black.dismiss();
        tap(push.findViewById(R.id.mToolLl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mShareLl));
        Dialog share = ShadowDialog.getLatestDialog();
        // The toast count is taken before tapping share, so the check below proves the tap closed
        // the dialog without showing any toast.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        tap(share.findViewById(R.id.btn_qq));
        assertTrue(!share.isShowing() && ShadowToast.shownToastCount() == toasts);
    }

    @Test
    public void anchorSwitchesCameraMutesMicAndTunesBeauty() throws Exception {
        goLive("今晚好物");
        // Reads the live room's private pusher by reflection so the test can check camera and mic
        // state directly.
        TXLivePusher pusher = pusher();
        tap(push.findViewById(R.id.mSettingLl));
        Dialog settings = ShadowDialog.getLatestDialog();
        // The preview already uses the front camera, so this tap leaves it in front.
        tap(settings.findViewById(R.id.mCbFront)); // 预览本就是前置摄像头
        assertTrue(pusher.isFrontCamera());
        tap(settings.findViewById(R.id.mCbBack));
        assertTrue(((Checkable) settings.findViewById(R.id.mCbBack)).isChecked());
        assertTrue(!pusher.isFrontCamera());
        tap(settings.findViewById(R.id.mCbFront));
        assertTrue(pusher.isFrontCamera());
        // Turning the mic switch off sets the pusher's mic volume to 0.
        tap(settings.findViewById(R.id.mSwitchMicrophone));
        assertEquals(0, pusher.getMicVolume());
        settings.dismiss();
        tap(push.findViewById(R.id.mBeautyLl));
        ViewGroup panel = push.findViewById(R.id.beauty_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) ((ViewGroup) panel.getChildAt(1)).getChildAt(1)).setProgress(7); // 美白
        assertEquals(7, MLVBLiveRoom.sharedInstance(app).getBeautyManager().getWhitenessLevel());
        tap(push.findViewById(R.id.mBeautyLl));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void liveOrdersAndTheEndOfLiveWithItsFigures() throws Exception {
        goLive("今晚好物");
        join();
        // Two likes and one share, matching the 2 and 1 expected in the end figures.
        member("app/room/addLike", "liveUserId", "1");
        member("app/room/addLike", "liveUserId", "1");
        member("app/room/addShare", "liveUserId", "1");
        // The current time is used so the follow and two of the orders fall inside this live;
        // order 30 carries an older fixed time.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // 成员在自己的设备上关注了主播、下了单(关注和下单的接口属于别的页面)
        server.table("keeps").add(json("userId", "3", "liveUserId", "1", "createTime", now));
        server.table("orders").add(json("id", "30", "orderNo", "LS0030", "orderType", "4", "userName", "观众小李", "goodsName", "手工皂",
                "goodsPrice", "19.9", "goodsNum", "1", "createTime", "2026-01-01 08:00:00", "anchorUserId", "1", "merchantId", "1"));
        server.table("orders").add(json("id", "31", "orderNo", "LS0031", "orderType", "1", "userName", "观众小王", "goodsName", "手工皂",
                "goodsPrice", "19.9", "goodsNum", "2", "createTime", now, "anchorUserId", "1", "merchantId", "1"));
        server.table("orders").add(json("id", "32", "orderNo", "LS0032", "orderType", "0", "userName", "观众小王", "goodsName", "咖啡杯",
                "goodsPrice", "45.0", "goodsNum", "1", "createTime", now, "anchorUserId", "", "merchantId", "1")); // 店铺的订单
        tap(push.findViewById(R.id.mOrderLl));
        Dialog orders = ShadowDialog.getLatestDialog();
        // Two of the three orders list here, with a 观众小王 order in row 0.
        waitUntil("this live's orders", () -> rowCount(orders) == 2);
        assertEquals("购买人：观众小王", ((TextView) row(orders, 0).findViewById(R.id.mTvName)).getText().toString());
        assertEquals("待发货", ((TextView) row(orders, 0).findViewById(R.id.mTvStatus)).getText().toString());
        orders.dismiss();
        tap(push.findViewById(R.id.mBackIv));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms ending the live.
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits for the figures dialog, identified by its order-count view.
        waitUntil("figures", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ordernum) != null);
        Dialog figures = ShadowDialog.getLatestDialog();
        // Ending the live sets the room's isOpen to 0 on the server.
        waitUntil("closed on the stand-in", () -> server.find("rooms", "number", ROOM).get("isOpen").getAsInt() == 0);
        String[] shown = new String[4];
        int[] ids = {R.id.tv_admires, R.id.tv_share_num, R.id.tv_addFans, R.id.tv_ordernum};
        for (int i = 0; i < 4; i++) shown[i] = ((TextView) figures.findViewById(ids[i])).getText().toString();
        // Likes 2, shares 1, new fans 1 from the keeps row, and orders 2, the same count as the
        // order list.
        assertEquals(Arrays.asList("2", "1", "1", "2"), Arrays.asList(shown)); // 点赞 分享 新增粉丝 订单(与订单列表同数)
        assertEquals("点赞", left((View) figures.findViewById(R.id.tv_admires).getParent())); // 标签在数值旁
        // Ending the live also sends the member a destroy message, and the server records a
        // playback for the room's stream.
        assertTrue(memberPoll().contains("destroy"));
        assertEquals(ROOM, server.table("playbacks").get(0).get("streamId").getAsString());
        tap(figures.findViewById(R.id.anchor_btn_cancel));
        assertTrue(push.isFinishing());
    }

    @Test
    public void leavingTheLiveDuringABannerLeavesTheNextLivesBannersShowing() throws Exception {
        goLive("今晚好物");
        join();
        waitUntil("join banner", () -> "观众小***加入直播".equals(text(push, R.id.mTvScroll)));
        // Three seconds in, the join banner has slid in and is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // 横幅已滑入, 停留中
        tap(push.findViewById(R.id.mBackIv));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("figures", () -> ShadowDialog.getLatestDialog().findViewById(R.id.anchor_btn_cancel) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.anchor_btn_cancel));
        assertTrue(push.isFinishing());
        // The live screen is destroyed here, while its banner is still running, and removed from
        // screens so endRoom does not destroy it again.
        screens.remove(screens.size() - 1).pause().stop().destroy(); // 直播页关闭
        // Denying the permissions again makes the second goLive go through the same request and
        // grant steps.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA); // 再次开播时重新授权
        goLive("再次开播");
        join();
        // The next live must show its own join banner even though the first live ended mid-banner.
        waitUntil("join banner of the next live", () -> "观众小***加入直播".equals(text(push, R.id.mTvScroll)));
    }

    @Test
    public void aRoomClosedByTheServerShowsTheErrorAndLeaves() throws Exception {
        goLive("今晚好物");
        // The server deletes the anchor's room, and the live screen shows its error in a dialog
        // fragment tagged "loading".
        member("app/room/delete_anchor");
        waitUntil("error dialog", () -> push.getFragmentManager().findFragmentByTag("loading") != null);
        AlertDialog error = (AlertDialog) ((DialogFragment) push.getFragmentManager().findFragmentByTag("loading")).getDialog();
        assertEquals("房间已解散", shadowOf(error).getTitle().toString());
        // The negative button on the error dialog closes the live screen.
        tap(error.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(push.isFinishing());
    }

    // ---- helpers ----

    private void goLive(String title) throws Exception {
        goLive("1", title);
    }

    /** 我的 → 开始直播 (授予权限) → 创建直播: 空标题被拦下, 选封面上传, 填标题 → 直播页, 房间建好 */
    private void goLive(String userId, String title) throws Exception {
        // The logged-in user's room number is what the live screen must show once the room exists.
        String room = loginAs(userId).getNum();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class)); // 启动页
        tap(main.findViewById(R.id.mTabMine));
        // isShown is true only once the live entry section and all its parents are visible, which
        // happens after user info loads.
        waitUntil("live entry", () -> main.findViewById(R.id.mLiveLl).isShown());
        tap(main.findViewById(R.id.mStartPushLiveLl));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
        // open asserts that the intent launched after the grant targets the create-live screen.
        AnchorCreateLiveActivity create = open(AnchorCreateLiveActivity.class, shadowOf(main).getNextStartedActivity());
        tap(create.findViewById(R.id.mBtnStart));
        // The empty title is rejected before anything else, before a cover is chosen.
        assertEquals("请输入直播标题", toast());
        openGallery(create.findViewById(R.id.mIvCover));
        // The gallery launch is consumed so the next intent read from create is the live screen's.
        shadowOf(create).getNextStartedActivity(); // 相册
        File photo = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The cover upload shows a progress dialog, and the title is set only after it closes.
        Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil("cover upload", () -> !upload.isShowing());
        ((EditText) create.findViewById(R.id.mEtTitle)).setText(title);
        tap(create.findViewById(R.id.mBtnStart));
        push = open(PushActivity.class, shadowOf(create).getNextStartedActivity());
        // The room is ready once the live screen shows "ID:" followed by the user's room number.
        waitUntil("room created", () -> ("ID:" + room).equals(text(push, R.id.mTvRoomId)));
    }

    /** 开播后: 商品管理 → 添加商品 */
    private Dialog addGoods(String userId) throws Exception {
        goLive(userId, "今晚好物");
        tap(push.findViewById(R.id.mGoodsManagementIv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mAddGoodsLl));
        return ShadowDialog.getLatestDialog();
    }

    /** 打开页面并记下, 测试结束时销毁 */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails with the message "opened" if no activity was launched or a different one was; a
        // null intent is compared as null.
        assertEquals("opened", screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** 第二个成员登记为观众, 进入消息中转, 像观众端一样发进场消息 */
    private void join() throws Exception {
        member("app/audience/add_audience");
        // The join reply carries the latest message id; storing it makes later polls return only
        // messages sent after joining.
        memberLast = member("im/join", "role", "audience").getAsJsonObject().get("last").getAsLong();
        // cmd "2" with no text is the entry message a viewer's app sends on joining.
        send("2", "");
    }

    /** 弹窗列表的行(先排版, 行才有视图; 排得够高, 每行都在) */
    private static View row(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        // Measuring and laying the list out 1080 by 20000 makes it bind every row at once;
        // otherwise findViewHolderForAdapterPosition returns null for unbound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rowCount(Dialog dialog) {
        return ((RecyclerView) dialog.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    /** 各行的名称 */
    private static List<String> rows(Dialog dialog) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rowCount(dialog); i++) {
            View row = row(dialog, i);
            // Goods rows name their item in mGoodsNameTv, while audience and order rows use
            // mTvName.
            TextView name = row.findViewById(R.id.mGoodsNameTv) != null ? row.findViewById(R.id.mGoodsNameTv) : row.findViewById(R.id.mTvName);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** 确认框点右边的按钮 */
    private static void confirm() {
        // Assumes the latest dialog is the confirm dialog opened by the preceding tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.uilibrary_right_btn));
    }

    private static TXLivePusher pusher() throws Exception {
        Field field = MLVBLiveRoom.class.getDeclaredField("mPusher");
        field.setAccessible(true);
        return (TXLivePusher) field.get(MLVBLiveRoom.sharedInstance(RuntimeEnvironment.getApplication()));
    }

    private static JsonObject json(String... fields) {
        JsonObject row = new JsonObject();
        // Reads the arguments as key, value pairs; an odd count throws when the last key has no
        // value.
        for (int i = 0; i < fields.length; i += 2) row.addProperty(fields[i], fields[i + 1]);
        return row;
    }

    private List<String> chat() {
        ListView list = push.findViewById(R.id.im_msg_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh view for each row with no recycled view, and expects each chat row to
            // be a single TextView.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private static byte[] http(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A plain fetch with no app headers; only the body bytes are returned.
            return response.body().bytes();
        }
    }

    /** 第二个成员(观众小王)经 HTTP 请求后台 */
    private JsonElement member(String path, String... fields) throws Exception {
        // Every request carries the fixed room and member 3, so each test's member acts as 观众小王 in
        // ROOM.
        FormBody.Builder body = new FormBody.Builder().add("roomId", ROOM).add("userId", "3").add("userName", "观众小王");
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The assertion message is the whole reply, and any code other than 200 fails the
            // test.
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            return envelope.get("data");
        }
    }

    private void send(String cmd, String msg) throws Exception {
        member("im/send", "type", "custom", "cmd", cmd, "msg", msg);
    }

    /** 成员收到的消息: 自定义消息为 "cmd:msg", 其他为类型(如 destroy) */
    private List<String> memberPoll() {
        try {
            // Checked exceptions become an AssertionError so the call can run inside waitUntil
            // lambdas.
            return poll();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private List<String> poll() throws Exception {
        // Each call advances the cursor, so a message consumed by a failed check is not seen by
        // later polls.
        JsonObject data = member("im/poll", "after", String.valueOf(memberLast)).getAsJsonObject();
        memberLast = data.get("last").getAsLong();
        List<String> got = new ArrayList<>();
        for (JsonElement m : data.getAsJsonArray("messages")) {
            JsonObject o = m.getAsJsonObject();
            // Custom messages become "cmd:msg"; all others are reduced to their type, such as
            // destroy.
            got.add("custom".equals(o.get("type").getAsString()) ? o.get("cmd").getAsString() + ":" + o.get("msg").getAsString() : o.get("type").getAsString());
        }
        return got;
    }

    private static String field(JsonObject row, String key) {
        // A missing key reads as "", so predicates can compare against it without null checks.
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    /** Names of the stand-in's goods that match, in its order. */
    private List<String> names(java.util.function.Predicate<JsonObject> which) {
        List<String> names = new ArrayList<>();
        // Keeps the order returned by server.filter, which the tests compare with the dialogs' row
        // order.
        for (JsonObject g : server.filter("goods", which)) names.add(g.get("goodsName").getAsString());
        return names;
    }
}

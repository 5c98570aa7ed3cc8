/*
 * Drives end-to-end viewer scenarios of the live-shopping app under Robolectric, while the test
 * itself plays the anchor by posting form requests straight to the test backend with OkHttp. A
 * scenario usually puts a room on air with anchorStartsLive, logs in viewer 3, opens the room
 * screen from the home grid or from search, then checks both the UI and the backend tables that
 * the app's actions changed. The anchor side reads the room's message relay by polling from a
 * cursor (anchorSeen) into a buffer (anchorInbox), so expected messages can be matched whatever
 * order they arrive in. The fields main and rooms keep the launched screens, and leaveRooms tears
 * the room screen down after every test.
 */
package com.cyrovan.LiveShopping.live;

import static com.cyrovan.LiveShopping.AppStartTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.anchor.AnchorUserInfoActivity;
import com.cyrovan.LiveShopping.activity.audience.AudienceFragment;
import com.cyrovan.LiveShopping.activity.audience.AudienceListActivity;
import com.cyrovan.LiveShopping.activity.audience.ReportAnchorActivity;
import com.cyrovan.LiveShopping.activity.home.HomeSearchActivity;
import com.cyrovan.LiveShopping.activity.mall.ConfirmOrderActivity;
import com.cyrovan.LiveShopping.activity.mine.LiveBackWatchActivity;
import com.cyrovan.LiveShopping.dialog.ConfirmDialog;
import com.cyrovan.LiveShopping.fragment.homesearch.HomeSearchLiveRoomFragment;
import com.cyrovan.LiveShopping.liveroom.bean.TCChatEntity;
import com.cyrovan.LiveShopping.liveroom.dialog.ExploreGoodsDialog;
import com.cyrovan.LiveShopping.liveroom.liveback.TCPlaybackActivity;
import com.cyrovan.LiveShopping.view.like.TCHeartLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yy.mobile.widget.SlidableLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 观众看直播: 主播(测试经 HTTP 扮演)开播, 观众从首页/搜索进房、上下滑换房、聊天、点赞、关注、分享、购买、举报, 看回放 */
public class AudienceJobsTest extends AppTestCase {

    /**
     * The launched home screen; searchAndTap always starts from it, so it must be set before
     * searching.
     */
    private MainActivity main;
    /**
     * Null until opened() builds the room pager, which is why leaveRooms checks it before tearing
     * down and waiting.
     */
    private ActivityController<AudienceListActivity> rooms;
    /**
     * Relay cursor for the anchor: seeded from the join reply's "last" value and advanced to each
     * poll's "last", so a poll returns only messages newer than those already read.
     */
    private long anchorSeen;
    /**
     * Polled but not yet matched messages; it outlives a single anchorGets call, so a message that
     * arrives while another is awaited is kept for a later match.
     */
    private final List<JsonObject> anchorInbox = new ArrayList<>();

    /** 每个测试结束都离开直播间: 页面销毁, 直播间单例退出房间、停止轮询 */
    @After
    public void leaveRooms() {
        if (rooms != null) {
            // Runs the lifecycle in order so the room fragments go through their exit path.
            rooms.pause().stop().destroy();
            // Waits until viewer 3 is in no room of the relay at all, so the next test starts with
            // the viewer outside every room.
            waitUntil("left the room", () -> server.filter("imMembers", m -> "3".equals(m.get("userId").getAsString())).isEmpty());
        }
    }

    /** 主播美妆小雅开播: 房间接口 + 以主播身份加入消息中转 */
    private void anchorStartsLive() throws Exception {
        // Room row first, then the anchor registration, then the relay join; the join's "last"
        // seeds anchorSeen, so anchorGets ignores anything sent before the anchor joined.
        post("app/room/create_room", "roomId", "200051", "userId", "51", "roomInfo", "{\"title\":\"春季护肤好物\",\"frontcover\":\"\"}");
        post("app/room/add_anchor", "roomId", "200051", "userId", "51", "pushURL", "rtmp://127.0.0.1/live/200051?push");
        anchorSeen = post("im/join", "roomId", "200051", "userId", "51", "userName", "美妆小雅", "role", "anchor").get("last").getAsLong();
    }

    /** 观众小王打开应用, 在首页点开主播的直播间, 进房成功 */
    private AudienceFragment enterFromHome() throws Exception {
        // The anchor goes live before the viewer launches the app, so the home grid's first load
        // already lists the room.
        anchorStartsLive();
        loginAs("3");
        main = launch();
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        // The first cell is tapped, and the tests expect it to be room 200051.
        waitUntil("rooms", () -> count(grid) > 0);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        return opened(main);
    }

    /**
     * Robolectric records started activities instead of launching them, so this waits for the
     * recorded intent, checks it targets the room pager, builds that pager with setup(), and
     * counts entry as done once the on-screen fragment shows a watch count.
     */
    private AudienceFragment opened(android.app.Activity from) {
        waitUntil("room screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AudienceListActivity.class.getName(), intent.getComponent().getClassName());
        rooms = Robolectric.buildActivity(AudienceListActivity.class, intent).setup();
        waitUntil("in the room", () -> current() != null && text(current(), R.id.mTvWatchNum).startsWith("观看"));
        return current();
    }

    @Test
    public void viewerChatsSendsDanmakuAndSwipesToTheNextRoom() throws Exception {
        AudienceFragment room = enterFromHome();
        // Watch count 1 because viewer 3 is the only one in the room; the anchor-name field shows
        // the room title here.
        assertEquals("ID:200051|春季护肤好物|观看1", text(room, R.id.mTvRoomId) + "|" + text(room, R.id.mAnchorNameTv) + "|" + text(room, R.id.mTvWatchNum));
        // The notice comes from the agreements row of type 2 with every HTML tag removed by the
        // regex, since the chat shows it as plain text.
        String notice = server.find("agreements", "type", "2").get("content").getAsString().replaceAll("<[^>]*>", "");
        waitUntil("notice", () -> chat(room).contains("公告:" + notice));
        // Entering the room sends the anchor custom cmd 2 with an empty msg.
        anchorGets("2", "");

        tap(room.getView().findViewById(R.id.mSendMsgBtn));
        Dialog input = ShadowDialog.getLatestDialog();
        // An empty input is refused with a toast and nothing goes to the relay.
        tap(input.findViewById(R.id.tc_send_btn));
        assertEquals("请输入内容", toast());
        ((TextView) input.findViewById(R.id.tc_input_message)).setText("主播好");
        tap(input.findViewById(R.id.tc_send_btn));
        // A plain chat message travels as cmd 1, and the viewer sees a local copy labelled "我:".
        anchorGets("1", "主播好");
        assertTrue(chat(room).contains("我:主播好"));

        // The earlier input reference is used again, so this relies on the send button showing the
        // same dialog instance.
        tap(room.getView().findViewById(R.id.mSendMsgBtn));
        ((CheckBox) input.findViewById(R.id.tc_danmu_switch)).setChecked(true);
        ((TextView) input.findViewById(R.id.tc_input_message)).setText("好看");
        tap(input.findViewById(R.id.tc_send_btn));
        // With the danmaku switch on, the text goes as cmd 5 instead of cmd 1 and also appears in
        // the danmaku view.
        anchorGets("5", "好看");
        DanmakuView danmaku = room.getView().findViewById(R.id.anchor_danmaku_view);
        assertEquals("[我: 好看]", danmaku.getDanmakus().toString());

        // The anchor's cmd 1 shows in chat as sender name and content run together, as chat()
        // builds it.
        anchorSays("1", "欢迎小王");
        waitUntil("anchor's message", () -> chat(room).contains("美妆小雅欢迎小王"));

        // 上滑到下一个直播间: 离开本房间, 进入下一个
        SlidableLayout slidable = rooms.get().findViewById(R.id.mSlidableLayout);
        // A negative dy moves the finger upward by half the pager height, enough to slide to the
        // next room.
        swipe(slidable, 0, -slidable.getHeight() / 2f);
        // A different resumed fragment must sit on screen, and its watch count proves it finished
        // entering.
        waitUntil("next room", () -> current() != room && current() != null && text(current(), R.id.mTvWatchNum).startsWith("观看"));
        assertEquals("ID:200002|阿强的好物直播", text(current(), R.id.mTvRoomId) + "|" + text(current(), R.id.mAnchorNameTv));
        // Leaving 200051 sends its anchor cmd 3; the relay membership then moves to 200002.
        anchorGets("3", "");
        assertTrue(member("200002"));
        assertFalse(member("200051"));
    }

    @Test
    public void viewerLikesFollowsSharesAndClearsTheScreen() throws Exception {
        AudienceFragment room = enterFromHome();
        View like = room.getView().findViewById(R.id.mLikeIv);
        // One-element array so the anonymous listener can increment it.
        int[] hearts = {0};
        ((TCHeartLayout) room.getView().findViewById(R.id.heart_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            // Each floating heart is a child added to the heart layout, so this counts hearts
            // shown.
            public void onChildViewAdded(View parent, View child) {
                hearts[0]++;
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // 一秒内连点三下(动画帧不推动时钟, 每下隔 0.1 秒): 每下都飘心, 每秒最多两次计数
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 3; i++) {
            like.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ShadowChoreographer.setPaused(false);
        assertEquals(3, hearts[0]);
        // Three clicks within 0.3 s must leave likeNum at exactly 2, not 3; the label shows the
        // same server count.
        waitUntil("likes", () -> server.find("rooms", "number", "200051").get("likeNum").getAsInt() == 2);
        assertEquals("2点赞", text(room, R.id.mTvLikeNum));
        // cmd 6 arrives at once with an empty msg; after 3 more seconds of looper time, cmd 4
        // carries the total "2个赞".
        anchorGets("6", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        anchorGets("4", "2个赞");

        // Two icons swap visibility: the normal one shows before following, the selected one
        // after.
        View follow = room.getView().findViewById(R.id.mAttentionNormalIv), followed = room.getView().findViewById(R.id.mAttentionSelectIv);
        tap(follow);
        // Following sends cmd 96 and adds one keeps row; unfollowing sends cmd 95 and removes it.
        anchorGets("96", "关注了主播");
        assertTrue(keeps() == 1 && followed.getVisibility() == View.VISIBLE && follow.getVisibility() == View.GONE);
        tap(followed);
        anchorGets("95", "取消关注");
        assertTrue(keeps() == 0 && follow.getVisibility() == View.VISIBLE);

        tap(room.getView().findViewById(R.id.mShareIv));
        // Picking the QQ target in the share dialog is what raises the room's shareNum to 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq));
        waitUntil("shared", () -> server.find("rooms", "number", "200051").get("shareNum").getAsInt() == 1);

        // 右滑清屏, 左滑恢复
        View root = room.getView().findViewById(R.id.mRLRoot), panel = room.getView().findViewById(R.id.mRlContainer);
        // A 300 px swipe to the right slides the panel out by the full root width; a swipe back
        // returns it to 0, within 0.5 px.
        swipe(root, 300, 0);
        assertEquals(root.getWidth(), panel.getTranslationX(), 0.5f);
        swipe(root, -300, 0);
        assertEquals(0f, panel.getTranslationX(), 0.5f);
    }

    @Test
    public void viewerBuysAGoodOnAirThroughToTheConfirmScreen() throws Exception {
        // Puts goods 14 on anchor 51's on-air list before the viewer enters, so the badge counts 2
        // goods including it.
        post("app/livebring/save", "userId", "51", "goodsId", "14");
        AudienceFragment room = enterFromHome();
        waitUntil("goods badge", () -> "2".equals(text(room, R.id.mGoodsNumTv)));
        // 主播讲解商品: 观众看到讲解弹窗, 3 秒后收起
        anchorSays("97", "{\"goodsId\":14,\"goodsName\":\"陶瓷马克杯\",\"goodsLogo\":\"\",\"goodsPrice\":29.9}");
        waitUntil("explained", () -> ShadowDialog.getLatestDialog() instanceof ExploreGoodsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog explore = ShadowDialog.getLatestDialog();
        assertEquals("陶瓷马克杯￥29.9", text(explore, R.id.mTvTitle) + text(explore, R.id.mTvGoodsPrice));
        // Advancing the main looper 3 seconds is what closes the explain dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(explore.isShowing());

        tap(room.getView().findViewById(R.id.mGoodsRl));
        Dialog all = ShadowDialog.getLatestDialog();
        RecyclerView goods = all.findViewById(R.id.mRecyclerView);
        waitUntil("goods on air", () -> count(goods) == 2);
        assertEquals("全部宝贝2|3", text(all, R.id.mTvAllNum) + "|" + text(all, R.id.mBtnCartNum));
        // Position 1 of the on-air list is expected to be the mug.
        View mug = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("陶瓷马克杯", ((TextView) mug.findViewById(R.id.mTvName)).getText().toString());
        tap(mug.findViewById(R.id.mBuyNowBtn));
        Dialog buy = ShadowDialog.getLatestDialog();
        // Waits for the default spec and its price before changing anything.
        waitUntil("specs and price", () -> "白色-350ml".equals(text(buy, R.id.mTvSelect)) && "￥29.9".equals(text(buy, R.id.mTvMoney)));
        // 第一次询价的回答先到(列表价与它相同, 看不出; 晚到的旧回答会盖住新价格)
        long settle = System.currentTimeMillis() + 500;
        waitUntil("first price", () -> System.currentTimeMillis() > settle);
        // Row 0 of the spec list holds the colour options in a nested list; option 1 is blue at a
        // higher price.
        RecyclerView colours = ((RecyclerView) buy.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRecyclerView);
        tap(colours.findViewHolderForAdapterPosition(1).itemView);
        waitUntil("blue price", () -> "蓝色-350ml".equals(text(buy, R.id.mTvSelect)) && "￥31.9".equals(text(buy, R.id.mTvMoney)));

        tap(buy.findViewById(R.id.mBtnAdd));
        waitUntil("added", () -> "添加成功!".equals(toast()));
        // Exactly one cart row must exist for viewer 3, goods 14 and the chosen spec key; a second
        // add would show up as a duplicate.
        assertEquals(1, server.filter("cart", c -> "3".equals(c.get("userId").getAsString()) && "14".equals(c.get("goodsId").getAsString())
                && "4_2".equals(c.get("specKey").getAsString())).size());
        // Adding to cart sends the anchor cmd 86 with the goods name.
        anchorGets("86", "陶瓷马克杯加入购物车");

        tap(buy.findViewById(R.id.mBtnBuy));
        // Buying sends cmd 87, closes the spec dialog and opens order confirmation for one item.
        anchorGets("87", "正在购买陶瓷马克杯");
        assertFalse(buy.isShowing());
        ConfirmOrderActivity confirm = follow(rooms.get(), ConfirmOrderActivity.class);
        assertEquals("收货人：王小明|共1件商品", ((TextView) confirm.findViewById(R.id.mUserNameTv)).getText() + "|"
                + ((TextView) confirm.findViewById(R.id.mTotalNumTv)).getText());
    }

    @Test
    public void forbiddenViewerCannotSpeakAndBlockedViewerCannotReenter() throws Exception {
        AudienceFragment room = enterFromHome();
        // The roomMembers row id, not the user id, is what forbidWords and the notices refer to.
        String memberId = server.find("roomMembers", "userId", "3").get("id").getAsString();
        String member = "{\"id\":" + memberId + ",\"audienceName\":\"观众小王\"}";
        // 主播禁言(接口 + 通知)
        post("app/audience/forbidWords", "audienceId", memberId, "type", "0");
        // The notice payload is the member JSON; chat shows the anchor name followed by the
        // audience name and the ban text.
        anchorSays("94", member);
        waitUntil("forbidden notice", () -> chat(room).contains("美妆小雅观众小王被禁言"));
        tap(room.getView().findViewById(R.id.mSendMsgBtn));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.tc_input_message)).setText("在吗");
        tap(input.findViewById(R.id.tc_send_btn));
        // A banned viewer gets a refusal toast and no local copy of the message.
        waitUntil("refused", () -> "你已被主播禁言，无法发送消息".equals(toast()));
        assertFalse(chat(room).contains("我:在吗"));

        // 主播拉黑(接口 + 通知): 观众确认后离开直播间, 再从搜索进入被拒
        post("app/audience/forbidWords", "audienceId", memberId, "type", "1");
        // cmd 90 after the type 1 call shows a ConfirmDialog; confirming finishes the room pager.
        anchorSays("90", member);
        waitUntil("kicked out", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn));
        assertTrue(rooms.get().isFinishing());
        waitUntil("left", () -> !member("200051"));
        // After the block, search still lists the room, but tapping it only shows a toast and
        // starts no activity.
        HomeSearchActivity search = searchAndTap("春季");
        waitUntil("blocked", () -> "你已被主播拉黑，无法进入直播间".equals(toast()));
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);
    }

    @Test
    public void theRoomEndsWhenTheAnchorCloses() throws Exception {
        // The returned fragment is not needed; only the end-of-live dialog is checked.
        enterFromHome();
        // 主播关播: 离开消息中转, 解散房间
        post("im/leave", "roomId", "200051", "userId", "51");
        post("app/room/delete_anchor", "roomId", "200051", "userId", "51");
        waitUntil("ended", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("直播已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        waitUntil("left", () -> !member("200051"));
        // The negative button is the one that closes the room pager.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(rooms.get().isFinishing());
    }

    @Test
    public void viewerReportsTheAnchorWithAPhoto() throws Exception {
        AudienceFragment room = enterFromHome();
        tap(room.getView().findViewById(R.id.mMoreIv));
        ReportAnchorActivity report = follow(rooms.get(), ReportAnchorActivity.class);
        RecyclerView reasons = report.findViewById(R.id.mRecyclerView);
        // Nine report reasons are listed, and submitting with none checked is refused.
        assertEquals(9, count(reasons));
        tap(report.findViewById(R.id.mSubmitBtn));
        assertEquals("请选择举报内容", toast());
        ((CheckBox) reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mCheckbox)).setChecked(true);
        ((CheckBox) reasons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mCheckbox)).setChecked(true);
        // After opening the picker, the test writes a small file in app storage and hands it
        // straight to the picker's result listener, as if the user had chosen it.
        openGallery(report.findViewById(R.id.mIvPz));
        File photo = new File(app.getFilesDir(), "proof.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The upload progress dialog closing marks the photo as uploaded.
        waitUntil("uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(report.findViewById(R.id.mSubmitBtn));
        waitUntil("reported", report::isFinishing);
        assertEquals("举报成功", toast());
        // The first repairs row must name the reported anchor 51, the reasons and reporter 3, with
        // a voucher URL under the backend's files path.
        JsonObject repair = server.table("repairs").get(0);
        assertEquals("51|0,2|3", repair.get("userId").getAsString() + "|" + repair.get("type").getAsString() + "|" + repair.get("reporterId").getAsString());
        assertTrue(repair.get("voucher").getAsString().startsWith(server.url() + "files/"));
    }

    @Test
    public void viewerFindsARoomBySearchAndWatchesTheAnchorsPlayback() throws Exception {
        // No anchor goes live here; room 200002 already exists in the backend, and search finds it
        // by the keyword.
        loginAs("3");
        main = launch();
        HomeSearchActivity search = searchAndTap("阿强");
        AudienceFragment room = opened(search);
        assertEquals("ID:200002", text(room, R.id.mTvRoomId));

        // The anchor info area opens the anchor's profile, which lists two playbacks.
        tap(room.getView().findViewById(R.id.mUserInfoRl));
        AnchorUserInfoActivity anchor = follow(rooms.get(), AnchorUserInfoActivity.class);
        RecyclerView lives = anchor.findViewById(R.id.mRecyclerView);
        waitUntil("playbacks", () -> count(lives) == 2);
        tap(lives.findViewHolderForAdapterPosition(0).itemView);
        TCPlaybackActivity playback = follow(anchor, TCPlaybackActivity.class);
        // Idling lets the player report its status before the title and status are read.
        idle();
        assertEquals("阿强的新品直播|播放中", ((TextView) playback.findViewById(R.id.tc_playback_title)).getText() + "|"
                + ((TextView) playback.findViewById(R.id.tc_playback_status)).getText());
        // The time label starts with the start and end of the live followed by its length.
        assertTrue(((TextView) playback.findViewById(R.id.tc_playback_time)).getText().toString().startsWith("2025-12-20 20:00:00 ~ 2025-12-20 22:00:00  时长"));
    }

    @Test
    public void anchorWatchesThePlaybackOfTheEndedLive() throws Exception {
        anchorStartsLive();
        // Once the anchor record is removed, the ended live is expected to show as the anchor's
        // only playback.
        post("app/room/delete_anchor", "roomId", "200051", "userId", "51");
        loginAs("51");
        main = launch();
        tap(main.findViewById(R.id.mTabMine));
        // The mine tab's fragment is found by its tag "tab2".
        tap(main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.mLivePlaybackLl));
        LiveBackWatchActivity lives = follow(main, LiveBackWatchActivity.class);
        RecyclerView list = lives.findViewById(R.id.mRecyclerView);
        waitUntil("playbacks", () -> count(list) == 1);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        TCPlaybackActivity playback = follow(lives, TCPlaybackActivity.class);
        idle();
        assertEquals("春季护肤好物|播放中", ((TextView) playback.findViewById(R.id.tc_playback_title)).getText() + "|"
                + ((TextView) playback.findViewById(R.id.tc_playback_status)).getText());
        // Tapping play while playing pauses and changes the status text.
        tap(playback.findViewById(R.id.tc_playback_play));
        assertEquals("已暂停", ((TextView) playback.findViewById(R.id.tc_playback_status)).getText().toString());
    }

    /** 首页搜索直播间, 点第一个结果 */
    private HomeSearchActivity searchAndTap(String keyword) {
        // Opens search from the home screen and finds its live-room page; .get() throws if that
        // page is absent.
        tap(main.findViewById(R.id.mSearchLl));
        HomeSearchActivity search = follow(main, HomeSearchActivity.class);
        idle();
        Fragment page = search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeSearchLiveRoomFragment).findFirst().get();
        RecyclerView found = page.getView().findViewById(R.id.mRecyclerView);
        // the user waits for the first list: its answer could otherwise land after the search's
        waitUntil("rooms listed", () -> count(found) > 0);
        ((TextView) search.findViewById(R.id.mSearchEv)).setText(keyword);
        tap(search.findViewById(R.id.mSearchBtn));
        // Exactly one match is required before tapping, so the keyword must pick out one room.
        waitUntil("found", () -> count(found) == 1);
        tap(found.findViewHolderForAdapterPosition(0).itemView);
        return search;
    }

    /**
     * The pager holds several room fragments; the one taken as on screen is resumed, attached, and
     * its parent sits at translationY 0. During a slide none may match, so this returns null.
     */
    private AudienceFragment current() {
        for (Fragment f : rooms.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AudienceFragment && f.isResumed() && f.getView() != null && f.getView().getParent() != null
                    && ((View) f.getView().getParent()).getTranslationY() == 0) return (AudienceFragment) f;
        }
        return null;
    }

    /**
     * True while viewer 3 is listed as a relay member of the given room.
     */
    private boolean member(String roomId) {
        return !server.filter("imMembers", m -> roomId.equals(m.get("roomId").getAsString()) && "3".equals(m.get("userId").getAsString())).isEmpty();
    }

    /**
     * Follow rows from viewer 3 to anchor 51; 0 or 1 is expected.
     */
    private int keeps() {
        return server.filter("keeps", k -> "3".equals(k.get("userId").getAsString()) && "51".equals(k.get("liveUserId").getAsString())).size();
    }

    /**
     * Joins sender name and content with no separator, one line per entry, so tests match "我:主播好"
     * or "美妆小雅欢迎小王".
     */
    private static String chat(AudienceFragment room) {
        ListAdapter adapter = ((ListView) room.getView().findViewById(R.id.im_msg_listview)).getAdapter();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            TCChatEntity entity = (TCChatEntity) adapter.getItem(i);
            all.append(entity.getSenderName()).append(entity.getContent()).append('\n');
        }
        return all.toString();
    }

    /**
     * Casts the view to TextView, so the id must name a text view in the fragment's layout.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Same as the fragment version, looking the view up in the dialog instead.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** 一次手指滑动(从中间滑过 dx, dy), 再等动画走完 */
    private static void swipe(View view, float dx, float dy) {
        // Starts half the distance before the centre so the gesture is centred: width 1080 and dx
        // 300 give x 390, then 465, 540, 615, ending at 690.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f - dx / 2, y = view.getHeight() / 2f - dy / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves 50 ms apart, then the fourth event is UP at t+200 ms.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * i / 4, y + dy * i / 4, 0));
        }
        // One second of looper time lets the slide or settle animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 主播一方收消息, 直到收到这条自定义消息 */
    private void anchorGets(String cmd, String msg) {
        // Each try polls after the cursor, advances it, buffers the new messages and succeeds when
        // removeIf drops at least one match; every matching copy is removed, and the others stay
        // for later calls.
        waitUntil("anchor gets " + cmd + " " + msg, () -> {
            JsonObject data = call("im/poll", "roomId", "200051", "userId", "51", "after", String.valueOf(anchorSeen));
            anchorSeen = data.get("last").getAsLong();
            for (JsonElement m : data.getAsJsonArray("messages")) anchorInbox.add(m.getAsJsonObject());
            return anchorInbox.removeIf(m -> cmd.equals(m.get("cmd").getAsString()) && msg.equals(m.get("msg").getAsString()));
        });
    }

    private void anchorSays(String cmd, String msg) throws Exception {
        // Sends a custom relay message as anchor 51 in room 200051.
        post("im/send", "roomId", "200051", "userId", "51", "userName", "美妆小雅", "type", "custom", "cmd", cmd, "msg", msg);
    }

    /**
     * Wraps checked exceptions so post can run inside the waitUntil lambda in anchorGets.
     */
    private JsonObject call(String path, String... fields) {
        try {
            return post(path, fields);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 主播一方经 HTTP 调后台, 答 data */
    private JsonObject post(String path, String... fields) throws Exception {
        // Fields are name/value pairs, so an odd count throws on the missing value.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        // A new client per call; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(body.build()).build()).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The whole envelope is the failure message when code isn't 200.
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            // When data is present but not an object, an empty object is returned, so callers read
            // fields only from replies that carry them.
            return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
        }
    }
}

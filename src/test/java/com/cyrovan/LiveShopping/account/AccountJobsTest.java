/*
 * Drives the Mine tab's account screens end to end. Each test logs a seed user in, launches the
 * app, opens Mine, enters a screen by tapping it and follows the activities it starts. It then
 * checks both what is shown and the rows the backend server now holds. Helpers flatten visible
 * text with separators so a list can be compared as one string, pick an image by writing a file
 * and handing it to the picker's result listener, and tap the confirm button of the latest dialog.
 * Payment success is posted on the event bus by the test itself.
 */
package com.cyrovan.LiveShopping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.activity.WebActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorShopActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorUserInfoActivity;
import com.cyrovan.LiveShopping.activity.login.ForgetPwdActivity;
import com.cyrovan.LiveShopping.activity.login.LoginActivity;
import com.cyrovan.LiveShopping.activity.mine.AccountBalanceActivity;
import com.cyrovan.LiveShopping.activity.mine.AccountDetailsActivity;
import com.cyrovan.LiveShopping.activity.mine.AccountSecurityActivity;
import com.cyrovan.LiveShopping.activity.mine.ChangeUserInfoActivity;
import com.cyrovan.LiveShopping.activity.mine.DepositDetailActivity;
import com.cyrovan.LiveShopping.activity.mine.FeedbackActivity;
import com.cyrovan.LiveShopping.activity.mine.ManagementActivity;
import com.cyrovan.LiveShopping.activity.mine.MyDepositActivity;
import com.cyrovan.LiveShopping.activity.mine.MyFansActivity;
import com.cyrovan.LiveShopping.activity.mine.MyFollowActivity;
import com.cyrovan.LiveShopping.activity.mine.MyTeamActivity;
import com.cyrovan.LiveShopping.activity.mine.PayDepositActivity;
import com.cyrovan.LiveShopping.activity.mine.SetQQActivity;
import com.cyrovan.LiveShopping.activity.mine.SettingActivity;
import com.cyrovan.LiveShopping.activity.mine.UserMsgListActivity;
import com.cyrovan.LiveShopping.activity.mine.WithdrawActivity;
import com.cyrovan.LiveShopping.liveroom.liveback.TCPlaybackActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.ItemEditTextView;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.elvatra.mvpframework.X;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.mob.utils.PayEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** 我的页的账户、保证金、人脉、资料、消息和设置: 从启动页进入, 服务器存根的状态随之变化 */
public class AccountJobsTest extends AppTestCase {

    /**
     * Both fields are set by openMine, so every test must call it before entry or any lookup in
     * mine.
     */
    private MainActivity main;
    private View mine;

    /** 以该用户登录, 启动应用, 点我的 */
    private void openMine(String userId) {
        loginAs(userId);
        main = launch();
        tap(main.findViewById(R.id.mTabMine));
        // The Mine tab's fragment is found by its tag tab2 after tapping the tab. Every later
        // entry tap looks its buttons up in this view.
        mine = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    /**
     * Taps a button on the Mine view and returns the activity the main activity started next.
     * follow fails if that activity is of another class.
     */
    private <T extends Activity> T entry(int id, Class<T> screen) {
        tap(mine.findViewById(id));
        return follow(main, screen);
    }

    /** 视图里所有显示的文字, 用 | 隔开 */
    private static String texts(View view) {
        // Views that are not visible add nothing, so hiding a label changes the string. A TextView
        // adds its text plus a bar even when empty, which is why an empty label shows up as two
        // adjacent bars.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Children are visited in child order, so the string follows layout order, not position on
        // screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list, not getItemCount, so header or footer views the adapter
        // adds are left out. The list must already have a BaseQuickAdapter.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** 页面里第 index 个 Fragment 的列表 */
    private static RecyclerView pageList(FragmentActivity a, int index) {
        // The index follows the fragment manager's list order, so a tabbed screen's pages are
        // addressed in the order their fragments were added.
        return a.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.mRecyclerView);
    }

    /** 点最上面对话框的右按钮(确定) */
    private static void confirm() {
        // Only the most recently shown dialog is used, so call this right after the tap that
        // opened the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.uilibrary_right_btn));
    }

    /** 点开相册, 选中一张图片(设备的角色) */
    private File pick(View opener, String name) throws Exception {
        // openGallery keeps opens at least 850 ms apart, so a second pick soon after the first
        // sleeps first.
        openGallery(opener);
        File file = new File(app.getFilesDir(), name);
        // A small file is written so that the chosen path exists on disk. The picker's static
        // result listener is then called with it, as the gallery would call it on a choice.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Runs what the listener posted to the main thread before the caller looks for results.
        idle();
        return file;
    }

    /**
     * Returns null when no row matches, which the delete tests assert. Some tests call addProperty
     * on the result before launch to change what the app will load.
     */
    private JsonObject row(String table, String field, String value) {
        return server.find(table, field, value);
    }

    /**
     * Sums the money field over the user's balance records. After the 100.5 withdrawal the test
     * expects 148.0, the 248.50 shown earlier minus 100.5.
     */
    private double balance(String userId) {
        return server.filter("balanceRecords", b -> userId.equals(b.get("userId").getAsString()))
                .stream().mapToDouble(b -> b.get("money").getAsDouble()).sum();
    }

    /**
     * Covers the balance screen, its record list, the collapsing header's effect on refresh, the
     * local withdrawal checks, a successful Alipay withdrawal, and reloading after the phone is
     * turned.
     */
    @Test
    public void balanceShowsRecordsAndWithdrawalLowersIt() {
        openMine("1");
        assertEquals("我的余额", left(mine.findViewById(R.id.mItem1)));
        assertFalse(mine.findViewById(R.id.mSystemRedDotBtn).isShown()); // 没有消息角标
        AccountBalanceActivity account = entry(R.id.mItem1, AccountBalanceActivity.class);
        // Waiting on the exact formatted text also proves the server's answer has arrived.
        waitUntil("balance", () -> text(account, R.id.mAvailableBalance).equals("248.50"));
        CommonTabLayout tabs = account.findViewById(R.id.mCommonTabLayout); // 选中的标题在标签栏上看得见
        // The cast assumes the tab bar's background is a plain colour drawable.
        assertNotEquals(((ColorDrawable) tabs.getBackground()).getColor(), tabs.getTitleView(0).getCurrentTextColor());
        RecyclerView list = pageList(account, 0);
        waitUntil("records", () -> rows(list) == 5);
        assertTrue(texts(list), texts(list).startsWith("提现到微信|-20.00|2026-01-05 10:00:00|"));
        // 头部收起时不能下拉刷新, 展开后可以
        AppBarLayout bar = account.findViewById(R.id.appBar);
        View refresh = account.findViewById(R.id.mSmartRefreshLayout);
        // Animation is off so the new offset applies at once, and idle runs the posted callbacks
        // before the enabled state is read.
        bar.setExpanded(false, false);
        idle();
        assertFalse(refresh.isEnabled());
        bar.setExpanded(true, false);
        idle();
        assertTrue(refresh.isEnabled());

        tap(account.findViewById(R.id.mBtnWithdrawal));
        WithdrawActivity withdraw = follow(account, WithdrawActivity.class);
        tap(withdraw.findViewById(R.id.mWxPay));
        tap(withdraw.findViewById(R.id.mWithdrawBtn));
        // With no amount entered, the toast is read right after the tap with no wait, so this
        // check runs before any request.
        assertEquals("提现金额不能为空!", toast());
        ((EditText) withdraw.findViewById(R.id.mClearEditText)).setText("300");
        tap(withdraw.findViewById(R.id.mWithdrawBtn));
        // 300 is more than the 248.50 balance, and the rejection is again read immediately after
        // the tap.
        assertEquals("余额不足", toast());

        // A withdrawal that passes needs an amount within the balance, an account and a real name.
        // On success the screen finishes and shows a review toast.
        tap(withdraw.findViewById(R.id.mAliPay));
        ((EditText) withdraw.findViewById(R.id.mClearEditText)).setText("100.5");
        ((ItemEditTextView) withdraw.findViewById(R.id.mItemAliPayAccount)).setRightText("pay@example.com");
        ((ItemEditTextView) withdraw.findViewById(R.id.mItemRealName)).setRightText("张小美");
        tap(withdraw.findViewById(R.id.mWithdrawBtn));
        waitUntil("withdrawal", withdraw::isFinishing);
        assertEquals("提现审核中。。。", toast());
        assertEquals(148.0, balance("1"), 0.001);

        AccountBalanceActivity turned = turn(account); // each page keeps its type
        // The recreated screen loads again from the server, showing the lowered balance.
        waitUntil("balance after turning the phone", () -> text(turned, R.id.mAvailableBalance).equals("148.00"));
        RecyclerView again = pageList(turned, 0);
        // There are now six records, with the new Alipay withdrawal first.
        waitUntil("records again", () -> rows(again) == 6);
        assertTrue(texts(again), texts(again).startsWith("提现到支付宝|-100.50|"));
    }

    /**
     * The income page groups entries by day, with two days here, and cash-outs are listed on the
     * second page.
     */
    @Test
    public void accountDetailsListIncomeByDayAndWithdrawals() {
        openMine("1");
        ManagementActivity management = entry(R.id.mManagementItemView, ManagementActivity.class);
        tap(management.findViewById(R.id.mAccountDetailsTv));
        AccountDetailsActivity details = follow(management, AccountDetailsActivity.class);
        RecyclerView income = pageList(details, 0), cash = pageList(details, 1);
        waitUntil("income days", () -> rows(income) == 2 && rows(cash) == 2);
        // The regex checks each day's heading, its income type and the balance figure, allowing
        // any text in between.
        assertTrue(texts(income), texts(income).matches("2026-01-04\\|.*直播收益\\|.*余额￥268.5\\|2026-01-02\\|.*带货佣金.*"));
        assertTrue(texts(cash), texts(cash).startsWith("提现到微信|-20.00|2026-01-05 10:00:00|提现到支付宝|-50.00|"));
    }

    /**
     * Opening the first deposit, which is deposit 41, and confirming the refund dialog sets that
     * row's status to 0 on the server and closes the detail screen.
     */
    @Test
    public void depositDetailAppliesForRefund() {
        openMine("1");
        MyDepositActivity deposits = entry(R.id.mItemYj, MyDepositActivity.class);
        RecyclerView list = deposits.findViewById(R.id.mRecyclerView);
        waitUntil("deposits", () -> rows(list) == 2);
        assertTrue(texts(list), texts(list).contains("商品保证金|￥500.00|2026-01-01 09:00:00|"));
        // The second deposit is already refunded, so its row shows a refund-success label.
        assertTrue(texts(list), texts(list).contains("直播保证金|￥200.00|2025-12-01 09:00:00|退款成功|"));
        tap(row(list, 0));
        DepositDetailActivity detail = follow(deposits, DepositDetailActivity.class);
        waitUntil("detail", () -> text(detail, R.id.mTvMoney).equals("￥500.00"));
        assertEquals("申请退款", text(detail, R.id.mBtn));
        tap(detail.findViewById(R.id.mBtn));
        confirm();
        waitUntil("refund applied", detail::isFinishing);
        assertEquals("申请成功", toast());
        assertEquals("0", row("deposits", "id", "41").get("status").getAsString());
    }

    /**
     * Setting deposit 41 to status 1 before launch makes the detail show it as refunded and offer
     * deletion instead of a refund.
     */
    @Test
    public void refundedDepositIsDeleted() {
        row("deposits", "id", "41").addProperty("status", "1");
        openMine("1");
        MyDepositActivity deposits = entry(R.id.mItemYj, MyDepositActivity.class);
        RecyclerView list = deposits.findViewById(R.id.mRecyclerView);
        waitUntil("deposits", () -> rows(list) == 2);
        tap(row(list, 0));
        DepositDetailActivity detail = follow(deposits, DepositDetailActivity.class);
        waitUntil("detail", () -> text(detail, R.id.mTvStatus).equals("退款成功"));
        assertEquals("删除", text(detail, R.id.mBtn));
        tap(detail.findViewById(R.id.mBtn));
        confirm();
        waitUntil("deleted", detail::isFinishing);
        // Deletion removes the row from the server entirely, not just its status.
        assertNull(row("deposits", "id", "41"));
    }

    /**
     * Buying a deposit is refused until a commitment image is uploaded. Failed WeChat and Alipay
     * attempts leave unpaid orders, and only a success event closes the screen.
     */
    @Test
    public void payDepositNeedsSignedCommitmentAndStaysUnpaid() throws Exception {
        openMine("2");
        // 入口在自营商品表单(未交保证金时), 用页面自己的 start
        PayDepositActivity.start(main);
        PayDepositActivity pay = follow(main, PayDepositActivity.class);
        // The amount comes from the server, so the wait ends only once the answer is shown.
        waitUntil("amount", () -> ((SelectItemView) pay.findViewById(R.id.mItemMoney)).getRightTxt().equals("￥500"));
        assertEquals("保证金金额", left(pay.findViewById(R.id.mItemMoney)));
        tap(pay.findViewById(R.id.mBtnBuy));
        assertEquals("请上传签字后的承诺书", toast());

        // The upload stores the file on the server. Taking the server URL plus files/ off the
        // saved image URL gives the key the file is stored under.
        pick(pay.findViewById(R.id.mIvImg), "commitment.png");
        waitUntil("commitment", () -> "承诺书上传成功".equals(toast()));
        String img = row("commitments", "userId", "2").get("img").getAsString();
        assertNotNull(server.storedFile(img.substring(server.url().length() + "files/".length())));

        tap(pay.findViewById(R.id.mWxPay));
        tap(pay.findViewById(R.id.mBtnBuy));
        // The WeChat attempt ends with a failure toast, yet an unpaid payment row for user 2
        // already exists.
        waitUntil("payment order", () -> "调取微信支付失败".equals(toast()));
        assertEquals("unpaid", row("depositPayments", "userId", "2").get("status").getAsString());
        tap(pay.findViewById(R.id.mAliPay));
        tap(pay.findViewById(R.id.mBtnBuy));
        waitUntil("alipay answers", () -> "支付失败".equals(toast()));
        // Each attempt makes its own unpaid row, so one WeChat and one Alipay attempt give two.
        assertEquals(2, server.filter("depositPayments", p -> p.get("status").getAsString().equals("unpaid")).size());
        assertFalse(pay.isFinishing());
        // 只有测试扮演支付服务报告支付成功
        PayEntity paid = new PayEntity();
        // Posting a PayEntity with PAY_SUCCESS on the default bus is what makes the screen toast
        // success and finish.
        paid.setStatus(PayEntity.Status.PAY_SUCCESS);
        EventBus.getDefault().post(paid);
        idle();
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
    }

    /**
     * Checks that a repeated WeChat attempt on the same screen shows the failure again.
     */
    @Test
    public void wechatDepositPaymentSaysEachTimeThatItCannotStart() throws Exception {
        openMine("2");
        PayDepositActivity.start(main);
        PayDepositActivity pay = follow(main, PayDepositActivity.class);
        pick(pay.findViewById(R.id.mIvImg), "commitment.png");
        waitUntil("commitment", () -> "承诺书上传成功".equals(toast()));
        tap(pay.findViewById(R.id.mWxPay));
        for (int attempt = 1; attempt <= 2; attempt++) {
            // Toasts are reset each round, so the wait sees this attempt's message and not the one
            // left from the round before.
            ShadowToast.reset();
            tap(pay.findViewById(R.id.mBtnBuy));
            waitUntil("WeChat pay attempt " + attempt, () -> "调取微信支付失败".equals(toast()));
        }
    }

    /**
     * The call permission is granted before the app starts, and the test expects a phone tap to
     * open the dialer.
     */
    @Test
    public void teamShowsCountsAndPhoneTapOpensDialer() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        openMine("1");
        MyTeamActivity team = entry(R.id.mItemTeam, MyTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.mRecyclerView);
        waitUntil("team", () -> rows(list) == 3);
        // Team counts joined with bars: 3 members in all, 1 VIP, 2 recommended and 0 VIP
        // recommended.
        assertEquals("3|1|2|0", text(team, R.id.mTvTeamAll) + "|" + text(team, R.id.mTvTeamVipNum) + "|"
                + text(team, R.id.mTvRecommendAll) + "|" + text(team, R.id.mTvVipRecommendNum));
        assertTrue(texts(list), texts(list).contains("观众小王|13800000003|推荐人数：1|VIP人数：1|"));
        // Tapping the phone of row 1 starts ACTION_DIAL with a tel: URI, so nothing is called
        // directly.
        tap(row(list, 1).findViewById(R.id.mTvPhone));
        Intent dial = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
    }

    /**
     * The first fan is followed back and the second, already followed, is unfollowed. Each change
     * is checked against the server's keeps table.
     */
    @Test
    public void fansAreFollowedBackAndUnfollowed() {
        openMine("1");
        // The header's fan count loads asynchronously, and waiting on it makes sure the data is
        // there before entering.
        waitUntil("header", () -> ((TextView) mine.findViewById(R.id.mFanNumTv)).getText().toString().equals("粉丝 2"));
        MyFansActivity fans = entry(R.id.mFanNumTv, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.mRecyclerView);
        waitUntil("fans", () -> rows(list) == 2);
        // The first fan's button offers follow and the second offers unfollow. Empty text views
        // appear as two bars.
        assertTrue(texts(list), texts(list).startsWith("观众小李||关注|观众小王||取消关注|"));
        tap(row(list, 0).findViewById(R.id.mTvAttention));
        waitUntil("followed back", () -> texts(list).startsWith("观众小李||取消关注|"));
        // 关注后出现在对方的粉丝里
        assertEquals(1, server.filter("keeps", k -> k.get("liveUserId").getAsString().equals("4")
                && k.get("userId").getAsString().equals("1")).size());
        // Unfollowing the second fan removes the keeps row from user 1 to user 3.
        tap(row(list, 1).findViewById(R.id.mTvAttention));
        waitUntil("unfollowed", () -> texts(list).endsWith("观众小王||关注|"));
        assertTrue(server.filter("keeps", k -> k.get("userId").getAsString().equals("1")
                && k.get("liveUserId").getAsString().equals("3")).isEmpty());
    }

    /**
     * The follow list is reopened from the anchor page: unfollowing there drops the list behind it
     * to one row, and following again restores two.
     */
    @Test
    public void followedAnchorPageShowsPlaybacksAndUnfollowRefreshesList() {
        openMine("1");
        MyFollowActivity follows = entry(R.id.mAttentionNumTv, MyFollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.mRecyclerView);
        waitUntil("follows", () -> rows(list) == 2);
        // Only the name labels are visible in these rows, so the string is just the two names.
        assertEquals("观众小王|主播阿强|", texts(list));
        tap(row(list, 1));
        AnchorUserInfoActivity anchor = follow(follows, AnchorUserInfoActivity.class);
        RecyclerView playbacks = anchor.findViewById(R.id.mRecyclerView);
        waitUntil("anchor", () -> text(anchor, R.id.mTvName).equals("主播阿强") && rows(playbacks) == 2);
        // Live status, fan count and follow state are read as one string.
        assertEquals("直播中|粉丝 1|已关注", text(anchor, R.id.mTvLiveStatus) + "|" + text(anchor, R.id.mTvFans) + "|" + text(anchor, R.id.mTvKeep));
        assertTrue(texts(playbacks), texts(playbacks).contains("阿强的新品直播|35观看|3宝贝|2025-12-20 22:00:00|"));

        tap(anchor.findViewById(R.id.mBtnCareOrNot));
        waitUntil("unfollowed", () -> text(anchor, R.id.mTvKeep).equals("关注"));
        waitUntil("list refreshed", () -> rows(list) == 1);
        tap(anchor.findViewById(R.id.mBtnCareOrNot));
        waitUntil("followed", () -> "已关注".equals(toast()) && rows(list) == 2);
    }

    /**
     * Checks that a playback started from a followed anchor's page carries that anchor's avatar,
     * and that a menu item opens the anchor's shop.
     */
    @Test
    public void followedAnchorPagePlaysBackWithTheAnchorsAvatarAndItsMenuOpensTheShop() {
        // User 1 gets an avatar URL on the server before launch, so the playback intent can be
        // checked for exactly that value.
        String avatar = server.url() + "files/seed/f06292.png";
        row("users", "id", "1").addProperty("imgPath", avatar);
        openMine("3");
        MyFollowActivity follows = entry(R.id.mAttentionNumTv, MyFollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.mRecyclerView);
        waitUntil("follows", () -> rows(list) == 2);
        // The test does not fix the row order, so it taps whichever of the two rows shows the
        // expected anchor's name.
        tap(row(list, texts(row(list, 0)).contains("主播小美") ? 0 : 1));
        AnchorUserInfoActivity anchor = follow(follows, AnchorUserInfoActivity.class);
        RecyclerView playbacks = anchor.findViewById(R.id.mRecyclerView);
        waitUntil("anchor", () -> text(anchor, R.id.mTvName).equals("主播小美") && rows(playbacks) == 1);
        tap(row(playbacks, 0));
        Intent playback = shadowOf(anchor).getNextStartedActivity();
        assertEquals(TCPlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(avatar, playback.getStringExtra("avatar"));

        // The options item with id 2 opens the anchor's shop, with merchant id 1 in the intent.
        shadowOf(anchor).clickMenuItem(2);
        Intent shop = shadowOf(anchor).getNextStartedActivity();
        assertNotNull("the shop menu opened nothing", shop);
        assertEquals(AnchorShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("merchantId"));
    }

    /**
     * The profile save is refused for a blank name. After an avatar upload and a new name, it
     * writes both to the server and to the locally kept user, and refreshes the Mine header.
     */
    @Test
    public void profileSavesNameAndAvatarAndRefreshesMineHeader() throws Exception {
        openMine("1");
        ChangeUserInfoActivity profile = entry(R.id.mUserInfoLl, ChangeUserInfoActivity.class);
        EditText name = profile.findViewById(R.id.mEtName);
        assertEquals("主播小美", name.getText().toString());
        // A name of only a space counts as empty, and the toast is read without waiting.
        name.setText(" ");
        tap(profile.findViewById(R.id.mBtnSave));
        assertEquals("请输入昵称", toast());

        pick(profile.findViewById(R.id.mLLAvatar), "avatar.png");
        name.setText("小美的店");
        // Waits until no dialog is showing, which also passes if no dialog appeared at all.
        waitUntil("avatar uploaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        tap(profile.findViewById(R.id.mBtnSave));
        waitUntil("saved", profile::isFinishing);
        assertEquals("小美的店", row("users", "id", "1").get("name").getAsString());
        String avatar = row("users", "id", "1").get("imgPath").getAsString();
        assertTrue(avatar, avatar.startsWith(server.url() + "files/"));
        // The user info kept in the app gets the same avatar URL the server now holds.
        assertEquals(avatar, ((UserInfoEntity) X.user().getUserInfo()).getImgPath());
        // The Mine header updates to the new name while it stays open underneath.
        waitUntil("header", () -> ((TextView) mine.findViewById(R.id.mUserNameTv)).getText().toString().equals("小美的店"));
    }

    /**
     * The message list shows the newest message first, and deleting one after confirmation removes
     * it from the list and from the server.
     */
    @Test
    public void messagesAreListedNewestFirstAndDeleted() {
        openMine("1");
        UserMsgListActivity messages = entry(R.id.mSystemRl, UserMsgListActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        waitUntil("messages", () -> rows(list) == 3);
        // Each row's text runs title, delete button, content, then time.
        assertTrue(texts(list), texts(list).startsWith("活动通知|删除|新年直播活动开始报名|2026-01-04 09:00:00|"));
        tap(row(list, 0).findViewById(R.id.mTvDelete));
        confirm();
        waitUntil("deleted", () -> rows(list) == 2);
        assertEquals("删除成功", toast());
        // The first row is message 53, and deleting it removes that row from the server.
        assertNull(row("messages", "id", "53"));
    }

    /**
     * Walks through clearing the cache, the update check, the about and agreement pages, account
     * security, and logging out.
     */
    @Test
    public void settingsClearCacheCheckVersionShowAgreementsAndLogOut() throws Exception {
        // A 2048-byte file in the cache directory gives the size label something to show. The wait
        // only checks that the label contains a 2.
        File cached = new File(app.getCacheDir(), "img.cache");
        Files.write(cached.toPath(), new byte[2048]);
        openMine("1");
        SettingActivity setting = entry(R.id.mItem6, SettingActivity.class);
        SelectItemView cache = setting.findViewById(R.id.mItem3);
        waitUntil("cache size", () -> cache.getRightTxt().contains("2"));
        assertEquals("清除缓存", left(cache));
        // The tap is repeated on every poll until a dialog is showing, so a tap that opens no
        // dialog does not end the test.
        waitUntil("clear offered", () -> {
            tap(cache);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        confirm();
        waitUntil("cleared", () -> "清理完成".equals(toast()));
        // Confirming deletes the cached file itself, not just the size shown.
        assertFalse(cached.exists());

        tap(setting.findViewById(R.id.mItem5));
        // The update dialog's text must hold the version-update title and the changelog line, with
        // a newline between them.
        waitUntil("new version", () -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("版本更新\n修复已知问题"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(setting.findViewById(R.id.mItem4));
        waitUntil("about", () -> shadowOf(setting).peekNextStartedActivity() != null);
        WebActivity about = follow(setting, WebActivity.class);
        assertEquals("关于我们", about.getIntent().getStringExtra("title"));
        tap(setting.findViewById(R.id.mItem7));
        // The agreements entry must pass type 5, and 0 is what a missing extra would read as.
        assertEquals(5, follow(setting, AgreementActivity.class).getIntent().getIntExtra("type", 0));

        tap(setting.findViewById(R.id.mItem2));
        AccountSecurityActivity security = follow(setting, AccountSecurityActivity.class);
        // The phone number is shown masked, with its middle four digits hidden.
        assertEquals("138****0001", ((SelectItemView) security.findViewById(R.id.mItem1)).getRightTxt());
        assertEquals("修改密码", left(security.findViewById(R.id.mItem2)));
        tap(security.findViewById(R.id.mItem2));
        follow(security, ForgetPwdActivity.class);

        // Logging out stops push, clears the logged-in user, finishes settings and starts the
        // login screen.
        tap(setting.findViewById(R.id.mLoginOutBtn));
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(X.user().isLogin());
        assertTrue(setting.isFinishing());
        follow(setting, LoginActivity.class);
    }

    /**
     * The first download fails because the server has no package yet. After the package is stored
     * on the server, the same flow starts the system installer.
     */
    @Test
    public void updateDownloadFailsWhileTheServerLacksTheApkThenOpensTheInstaller() throws Exception {
        openMine("1");
        SettingActivity setting = entry(R.id.mItem6, SettingActivity.class);
        tap(setting.findViewById(R.id.mItem5));
        waitUntil("new version", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm(); // 服务器还没有这个安装包: 404
        waitUntil("download failed", () -> "下载失败".equals(toast()));
        // A failed download starts no activity.
        assertNull(shadowOf(setting).getNextStartedActivity());

        // Storing a package under this key makes the same update URL answer with the file.
        server.store("apk/LiveShopping-2.apk", new byte[4096]);
        tap(setting.findViewById(R.id.mItem5));
        waitUntil("new version again", () -> ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // A one-element array lets the lambda keep the intent it polled, since a local captured by
        // a lambda must be effectively final.
        Intent[] installer = new Intent[1];
        waitUntil("installer", () -> (installer[0] = shadowOf(setting).getNextStartedActivity()) != null);
        // The installer intent is ACTION_VIEW with the Android package MIME type, checked together
        // as one string.
        assertEquals(Intent.ACTION_VIEW + "|application/vnd.android.package-archive", installer[0].getAction() + "|" + installer[0].getType());
    }

    /**
     * Saving a customer-service QQ writes it to user 2's server row, and reopening the screen
     * shows it again.
     */
    @Test
    public void anchorSetsCustomerServiceQq() {
        openMine("2");
        SettingActivity setting = entry(R.id.mItem6, SettingActivity.class);
        tap(setting.findViewById(R.id.mItem0));
        SetQQActivity qq = follow(setting, SetQQActivity.class);
        EditText input = qq.findViewById(R.id.mEtQQ);
        tap(qq.findViewById(R.id.mBtnConfirm));
        // An empty QQ is rejected locally, with the toast read right after the tap.
        assertEquals("请输入客服QQ", toast());
        input.setText("12345678");
        tap(qq.findViewById(R.id.mBtnConfirm));
        waitUntil("qq set", qq::isFinishing);
        assertEquals("12345678", row("users", "id", "2").get("qq").getAsString());

        tap(setting.findViewById(R.id.mItem0));
        SetQQActivity again = follow(setting, SetQQActivity.class);
        // The reopened screen loads the saved QQ from the server, so the wait is on the field's
        // text.
        waitUntil("qq shown", () -> ((EditText) again.findViewById(R.id.mEtQQ)).getText().toString().equals("12345678"));
    }

    /**
     * Feedback is refused without text. With an uploaded image, it creates an advice row holding
     * user, text and the image URL.
     */
    @Test
    public void feedbackNeedsTextAndSendsTheUploadedImage() throws Exception {
        openMine("3");
        SettingActivity setting = entry(R.id.mItem6, SettingActivity.class);
        tap(setting.findViewById(R.id.mFeedback));
        FeedbackActivity feedback = follow(setting, FeedbackActivity.class);
        tap(feedback.findViewById(R.id.tv_right));
        // With no text entered, submission is refused before anything is sent.
        assertEquals("请输入反馈意见", toast());

        pick(feedback.findViewById(R.id.mImgIv), "shot.png");
        // Waits for the latest dialog to close, taken as the sign that the image upload is done.
        waitUntil("image uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) feedback.findViewById(R.id.mInput)).setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.tv_right));
        waitUntil("sent", feedback::isFinishing);
        assertEquals("提交成功", toast());
        // The advices table has to start empty, so its first row is this submission.
        JsonObject advice = server.table("advices").get(0);
        assertEquals("3|希望增加夜间模式", advice.get("userId").getAsString() + "|" + advice.get("content").getAsString());
        assertTrue(advice.get("image").getAsString().startsWith(server.url() + "files/"));
    }
}

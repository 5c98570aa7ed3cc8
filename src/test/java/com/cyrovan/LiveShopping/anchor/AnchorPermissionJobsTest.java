/*
 * Drives the anchor-application screens in Robolectric, starting from the Mine tab of the main
 * activity. openMine logs in, builds MainActivity, opens the Mine fragment and waits for the
 * profile to arrive; tapLiveEntry then opens either the application form, nothing (only a toast)
 * or the create-live screen, depending on the user's anchor status. pick writes a small PNG into
 * the app's files directory and passes it to the picture selector's result listener, as a gallery
 * choice would. The tests then check toasts, form fields, the server's tables and the list of
 * refused outside requests.
 */
package com.cyrovan.LiveShopping.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.activity.anchor.AnchorCreateLiveActivity;
import com.cyrovan.LiveShopping.activity.mine.CheckInShopActivity;
import com.cyrovan.LiveShopping.activity.mine.OpenLivePermissionActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/** 开通直播(主播资料和身份证照片)、身份证识别、站外地址不出本机: 从启动页的我的进入 */
public class AnchorPermissionJobsTest extends AppTestCase {

    /**
     * Kept as a controller rather than the bare activity so backToMine can pause and resume this
     * same activity.
     */
    private ActivityController<MainActivity> main;
    private View mine;

    /** 以该用户登录, 启动应用, 点我的, 等用户信息到达 */
    private void openMine(String userId) {
        loginAs(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.mTabMine));
        // The Mine fragment is looked up by its tag "tab2" after the tab tap shows it; the helpers
        // below read their views from this root view.
        mine = main.get().getSupportFragmentManager().findFragmentByTag("tab2").getView();
        // The live entry icon only becomes visible once user info is loaded, so its visibility is
        // the signal to continue.
        waitUntil("user info", () -> mine.findViewById(R.id.mOpenLiveIv).getVisibility() == View.VISIBLE);
    }

    /** 点开通直播; 返回打开的页面(没有打开时为 null) */
    private Intent tapLiveEntry() {
        tap(mine.findViewById(R.id.mOpenLiveIv));
        // The shadow pops the next recorded launch intent; it is null when the tap only shows a
        // toast, as in the under-review case.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** 从别的页面回到我的: 它在 onResume 里重新取用户信息, 等到其中的主播状态为 status */
    private void backToMine(String status) {
        // Pausing then resuming runs onResume again, which is what refetches the user info.
        main.pause().resume();
        // Waits on the cached user entity rather than on a view, since the status has no visible
        // field of its own.
        waitUntil("user info again", () -> status.equals(((UserInfoEntity) X.user().getUserInfo()).getAnchorStatus()));
    }

    /** 点图片框, 相册打开, 选中一张真实图片(设备的角色) */
    private void pick(Activity screen, int imageView, String name) throws Exception {
        openGallery(screen.findViewById(imageView));
        // Consuming the gallery intent here also removes it from the shadow's queue, so later
        // getNextStartedActivity calls see only later launches.
        assertNotNull("gallery", shadowOf(screen).getNextStartedActivity());
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 25 PNG is written so anything that decodes or uploads the file gets
            // valid image bytes.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // Calls the selector's static listener directly with one item, delivering the selection as
        // the gallery screen would on return.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Runs the work the listener posted, so the upload or recognition request has started
        // before the caller waits on it.
        idle();
    }

    private static void waitUploaded() {
        // Assumes the latest dialog is the upload progress dialog; the upload counts as done once
        // it stops showing.
        waitUntil("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private boolean refused(String host) {
        // Matches by substring, so any refused URL containing the host counts.
        return server.refused.stream().anyMatch(u -> u.contains(host));
    }

    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // A disabled field would mean recognition had locked it; the test needs it editable before
        // typing.
        assertTrue(field.isEnabled());
        field.setText(text);
    }

    @Test
    public void applicationWithRefusedRecognitionWaitsForReview() throws Exception {
        openMine("5");
        OpenLivePermissionActivity form = Robolectric.buildActivity(OpenLivePermissionActivity.class, tapLiveEntry()).setup().get();

        tap(form.findViewById(R.id.mAgreeAgreementTv));
        AgreementActivity agreement = follow(form, AgreementActivity.class);
        WebView web = agreement.findViewById(R.id.mWebView);
        waitUntil("agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The agreement page loads its text through loadDataWithBaseURL, so the shadow's last
        // recorded data holds the shown content.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("主播入驻协议：主播须如实提交资料"));

        // 正面照上传后送去识别: 识别服务在站外, 请求被拒, 页面提示识别失败, 字段留给用户填写
        pick(form, R.id.mCardZIv, "front.png");
        // The front photo is uploaded and sent for recognition; the toast is the form's reaction
        // to the refused recognition call.
        waitUntil("recognition refused", () -> "识别失败".equals(toast()));
        assertTrue(server.refused.toString(), refused("api-cn.faceplusplus.com"));
        // Recognition gave nothing, so the name field stays empty for the user.
        assertEquals("", text(form, R.id.mUserNameEv));
        type(form, R.id.mUserNameEv, "赵小明");
        // The check letter is typed in lower case; the stored row below expects upper case, so
        // submitting upper-cases it.
        type(form, R.id.mCardNumEv, "11010519900307123x");
        pick(form, R.id.mCardFIv, "back.png");
        waitUploaded();
        pick(form, R.id.mCardHandheldIv, "hand.png");
        waitUploaded();
        ((CheckBox) form.findViewById(R.id.mAgreeAgreementCtx)).setChecked(true);
        tap(form.findViewById(R.id.mSubmitBtn));
        // The form finishes itself only after a successful submit.
        waitUntil("submitted", form::isFinishing);
        assertEquals("上传成功，待后台审核!", toast());

        // Exactly one apply row for user 5 shows that the single submit created one record.
        List<JsonObject> applies = server.filter("anchorApplies", a -> "5".equals(a.get("userId").getAsString()));
        assertEquals(1, applies.size());
        JsonObject apply = applies.get(0);
        assertEquals("赵小明", apply.get("realName").getAsString());
        assertEquals("11010519900307123X", apply.get("idCard").getAsString());
        // Status "0" is the pending state; the same value is expected on the user row and later as
        // the Mine page's status.
        assertEquals("0", apply.get("status").getAsString());
        String front = apply.get("idCardFront").getAsString();
        // The front photo URL contains "/files/"; adding 7 skips that marker, so
        // ".../files/abc.png" yields the stored key "abc.png".
        assertNotNull(server.storedFile(front.substring(front.indexOf("/files/") + 7)));
        assertEquals("0", server.find("users", "id", "5").get("anchorStatus").getAsString());

        // 回到我的: 审核中
        backToMine("0");
        // No screen opens while the application is pending; only the toast below appears.
        assertNull(tapLiveEntry());
        assertEquals("资料审核中...", toast());

        // 审核通过后(替身的数据标记通过), 入口去创建直播
        server.find("users", "id", "5").addProperty("anchorStatus", "1");
        backToMine("1");
        assertEquals(AnchorCreateLiveActivity.class.getName(), tapLiveEntry().getComponent().getClassName());
    }

    @Test
    public void missingPhotoOrAgreementStopsTheSubmit() throws Exception {
        openMine("5");
        OpenLivePermissionActivity form = Robolectric.buildActivity(OpenLivePermissionActivity.class, tapLiveEntry()).setup().get();
        // The first submit with nothing filled in is stopped by the agreement check before any
        // field check.
        tap(form.findViewById(R.id.mSubmitBtn));
        assertEquals("请先阅读并同意《主播入住协议》", toast());
        ((CheckBox) form.findViewById(R.id.mAgreeAgreementCtx)).setChecked(true);
        tap(form.findViewById(R.id.mSubmitBtn));
        // With the agreement checked, the next check reached is the real name.
        assertEquals("请输入真实姓名!", toast());

        type(form, R.id.mUserNameEv, "赵小明");
        type(form, R.id.mCardNumEv, "110105199003071234");
        pick(form, R.id.mCardZIv, "front.png");
        waitUntil("recognition refused", () -> "识别失败".equals(toast()));
        pick(form, R.id.mCardHandheldIv, "hand.png");
        waitUploaded();
        tap(form.findViewById(R.id.mSubmitBtn));
        // Everything but the back photo is present, so the submit stops at that check, adds no
        // apply row and keeps the form open.
        assertEquals("请上传身份证反面照片!", toast());
        assertTrue(server.table("anchorApplies").isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void checkInShopRecognitionRefusedLeavesFieldsToType() throws Exception {
        openMine("5");
        // The second Mine item opens the shop check-in form, which has its own ID card
        // recognition.
        tap(mine.findViewById(R.id.mItem2));
        CheckInShopActivity shop = follow(main.get(), CheckInShopActivity.class);
        pick(shop, R.id.mCardZIv, "front.png");
        // 这里识别失败不另外提示, 只有全局的请求失败提示
        waitUntil("recognition refused", () -> "网络请求失败".equals(toast()));
        assertTrue(server.refused.toString(), refused("api-cn.faceplusplus.com"));
        assertEquals("", text(shop, R.id.mUserNameEv));
        type(shop, R.id.mUserNameEv, "赵小明");
        type(shop, R.id.mCardNumEv, "110105199003071234");
        assertEquals("赵小明", text(shop, R.id.mUserNameEv));
    }

    @Test
    public void outsideAvatarDoesNotLeaveThisMachine() {
        // The avatar URL is set before opening Mine, so loading the profile requests this outside
        // host.
        server.find("users", "id", "5").addProperty("imgPath", "https://avatar.example.com/u5.png");
        openMine("5");
        // The test passes only once the server has recorded the avatar request as refused.
        waitUntil("avatar request refused", () -> refused("avatar.example.com"));
    }
}

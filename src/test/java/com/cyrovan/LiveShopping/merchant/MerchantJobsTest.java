package com.cyrovan.LiveShopping.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyrovan.LiveShopping.AppTestCase;
import com.cyrovan.LiveShopping.MainActivity;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mine.CheckInShopActivity;
import com.cyrovan.LiveShopping.activity.mine.WaitCheckForShopActivity;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.elvatra.mvpframework.X;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 商家: 入驻、店铺、商品管理、添加商品和规格、带货商品, each played from the app's start. */
public class MerchantJobsTest extends AppTestCase {

    /** Starts the app and opens the 我的 tab, waiting for the user info to come back. */
    private MainActivity mine() {
        MainActivity main = launch();
        tap(main.findViewById(R.id.mTabMine));
        waitUntil("mine tab", () -> main.findViewById(R.id.mItem2) != null);
        return main;
    }

    /** Taps a view that opens the picker and plays the gallery: the user picks these files. */
    private static long lastPick;

    private void pick(View view, String... names) throws Exception {
        // the user takes a moment between two picks (the picker ignores an open within 800 ms of the last)
        long rest = lastPick + 850 - System.currentTimeMillis();
        if (rest > 0) {
            Thread.sleep(rest);
        }
        tap(view);
        lastPick = System.currentTimeMillis();
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("picture " + name).getBytes());
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            picked.add(media);
        }
        Dialog before = ShadowDialog.getLatestDialog();
        PictureSelectionConfig.listener.onResult(picked);
        waitUntil("upload starts", () -> ShadowDialog.getLatestDialog() != before);
        Dialog upload = ShadowDialog.getLatestDialog();

        waitUntil("upload of " + names[0], () -> !upload.isShowing());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String right(Activity a, int id) {
        return ((SelectItemView) a.findViewById(id)).getRightTxt();
    }

    /** A screen's private state that shows nowhere yet (e.g. a list loaded for a dialog built later). */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the right button of the dialog on top, after choosing a wheel row if it has one. */
    private static void confirm(int wheelRow) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (wheelRow >= 0) {
            ((NumberPicker) dialog.findViewById(R.id.uilibrary_wheel)).setValue(wheelRow);
        }
        tap(dialog.findViewById(R.id.uilibrary_right_btn));
    }

    @Test
    public void checkInWaitsForReview() throws Exception {
        loginAs("5");
        MainActivity main = mine();
        waitUntil("shop entry", () -> main.findViewById(R.id.mItem2).isShown());
        tap(main.findViewById(R.id.mItem2));
        CheckInShopActivity a = follow(main, CheckInShopActivity.class);

        ((CheckBox) a.findViewById(R.id.mAgreeAgreementCtx)).setChecked(true);
        tap(a.findViewById(R.id.mSubmitBtn));
        assertEquals("请上传店铺logo!", toast());

        pick(a.findViewById(R.id.mLogoIv), "logo.png");
        waitUntil("merchant types", () -> !((List<?>) field(a, "merchantTypeList")).isEmpty());
        tap(a.findViewById(R.id.mShopTypeItemView));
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
        assertEquals("上传成功，待后台审核!", toast());

        JsonObject merchant = server.find("merchants", "userId", "5");
        assertEquals("0", merchant.get("status").getAsString());
        assertEquals("小陈的店", merchant.get("name").getAsString());
        String logo = merchant.get("logo").getAsString();
        assertEquals("picture logo.png", new String(server.storedFile(logo.substring(logo.indexOf("files/") + 6))));

        // the app opened again: the shop entry now leads to the waiting screen
        MainActivity again = mine();
        waitUntil("merchant status", () -> "0".equals(((UserInfoEntity) X.user().getUserInfo()).getMerchantStatus()));
        tap(again.findViewById(R.id.mItem2));
        WaitCheckForShopActivity wait = follow(again, WaitCheckForShopActivity.class);
        tap(wait.findViewById(R.id.mBtnBack));
        assertTrue(wait.isFinishing());
    }
}

package com.cyrovan.LiveShopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the job tests: starts the backend stand-in on a free localhost port, points the app's
 * host setting at it and Java's proxy settings too (so no call leaves this machine), and plays the
 * user: start from the launcher, tap, wait for answers, follow the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected BackendServer server;
    /** The screens that follow opened, to turn them. */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        // The framework's activity list is static: screens of an earlier test are gone.
        ActivityManager.getInstance().finishAllActivity();
        server = new BackendServer();
        String url = server.start();
        XUriUtil.setHostUrl(url);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort()));
        }
    }

    @After
    public void stopBackend() {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        server.stop();
        // Requests still on their way fail now; their answers arrive here, not in the next test.
        for (int i = 0; i < 5; i++) {
            sleep(100);
            idle();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seed user in on the stand-in (a token is issued) and keeps it as the app's user. */
    protected UserInfoEntity loginAs(String userId) {
        JsonObject user = server.find("users", "id", userId);
        assertNotNull("no seed user " + userId, user);
        UserInfoEntity entity = BackendServer.GSON.fromJson(server.login(user), UserInfoEntity.class);
        X.user().setUserInfo(entity);
        return entity;
    }

    /** Runs what is posted to the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background requests finish and their answers arrive, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the main thread's clock moves on as real time does while the user waits
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Starts the app as a user does: the launcher activity. */
    protected MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen that the given activity started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen was opened, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        controllers.put(screen.get(), screen);
        return screen.get();
    }

    /** Turns the phone: the screen saves its state, is destroyed and is made again from that state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T turn(T screen) {
        return ((ActivityController<T>) controllers.get(screen)).recreate().get();
    }

    /** Taps a view and lets the main thread run (ButterKnife's click debounce resets on it). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** When the gallery was last opened: the picker ignores an open within 800 ms of the last, across tests. */
    private static long lastGallery;

    /** Taps a view that opens the gallery; the user takes a moment, as the picker needs. */
    protected static void openGallery(View opener) throws InterruptedException {
        long rest = lastGallery + 850 - System.currentTimeMillis();
        if (rest > 0) Thread.sleep(rest);
        tap(opener);
        lastGallery = System.currentTimeMillis();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The name a SelectItemView row shows on its left. */
    protected static String left(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /** The list's row at that position, after laying the list out on a phone-wide screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}

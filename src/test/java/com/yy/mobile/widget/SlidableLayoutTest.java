/*
 * Robolectric test of SlidableLayout paging with a fragment adapter: each Page writes its
 * lifecycle calls into one shared log. A swipe up and then slideTo(Prev) are checked against the
 * expected order of preload, visible and invisible calls, each with its direction.
 */
package com.yy.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidableLayoutTest {

    /**
     * Every Page gets this list in onBindFragment, so it holds the calls of all pages in order.
     */
    private final List<String> log = new ArrayList<>();

    public static class Page extends Fragment implements SlidableUI {
        List<String> log;
        int position;

        public void preload(SlideDirection d) {
            log.add("preload" + position);
        }

        /**
         * Records nothing, so it never appears in the expected logs.
         */
        public void startVisible(SlideDirection d) {
        }

        public void completeVisible(SlideDirection d) {
            log.add("visible" + position + d);
        }

        public void invisible(SlideDirection d) {
            log.add("invisible" + position + d);
        }
    }

    @Test
    public void swipeUpShowsNextPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SlidableLayout layout = new SlidableLayout(activity);
        activity.setContentView(layout);
        layout.setAdapter(new SlideFragmentAdapter(activity.getSupportFragmentManager()) {
            public int getCount() {
                return 3;
            }

            protected Fragment onCreateFragment(int position) {
                return new Page();
            }

            protected void onBindFragment(Fragment fragment, int position) {
                ((Page) fragment).log = log;
                ((Page) fragment).position = position;
            }
        });
        // Runs pending main-looper work so that layout and adapter setup finish before the height
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        int h = layout.getHeight();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at 80% of the height, then moves to 70% and then 20%: an upward
        // drag of 60% of the height, which the test expects to reach the next page.
        float[] ys = {h * 0.8f, h * 0.7f, h * 0.2f};
        for (int i = 0; i < 3; i++) {
            // All events share down time t and are 10 ms apart, and only the first is ACTION_DOWN.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, ys[2], 0));
        // 500 ms of looper time lets the slide finish before the log is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[preload0, visible0Origin, preload1, invisible0Next, visible1Next]", log.toString());

        log.clear();
        layout.slideTo(SlideDirection.Prev);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[preload0, invisible1Prev, visible0Prev]", log.toString());
        // Only the page slid back to stays attached.
        assertEquals(1, layout.getChildCount());
    }
}

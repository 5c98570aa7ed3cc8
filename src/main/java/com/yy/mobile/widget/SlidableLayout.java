/*
 * Pages through adapter items one at a time. It holds at most a current page and a backup page
 * that slides in from the Next or Prev side. A page is a FrameLayout with a generated id, added to
 * this layout, plus the Fragment the adapter adds into it. All motion comes from translating both
 * views by one shared offset, with the backup shifted by one page size. A drag or slideTo prepares
 * the backup; finishSlide then animates a full page and swaps it into current, or a snap-back
 * animates to zero and drops it.
 */
package com.yy.mobile.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * 整页滑动容器（默认竖向，android:orientation="horizontal" 时横向）：每个数据项一页，由
 * SlideFragmentAdapter 提供页面 Fragment。手指滑过 1/3 页或快速滑动即切到下一页/上一页，否则回弹。
 * 同一时刻最多两页：当前页和正在滑入的页；滑出的页被移除。
 * 页面回调顺序：滑入页 preload → startVisible → （切换完成）原页 invisible、滑入页 completeVisible；
 * 回弹时滑入页 invisible(Origin)。
 */
public class SlidableLayout extends FrameLayout {

    private static final int DURATION = 250;

    private final boolean vertical;
    private final int touchSlop;
    private final int minFlingVelocity;

    private SlideFragmentAdapter adapter;
    private Page current;
    /**
     * The page being slid in. backupDirection tells which side it enters from and has meaning only
     * while backup is non-null.
     */
    private Page backup;
    private SlideDirection backupDirection;
    private float offset;
    private float downMain, downCross;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    /**
     * Non-null only while an animation runs. slideTo, drag detection and onTouchEvent check it to
     * refuse new input.
     */
    private ValueAnimator animator;

    private static class Page {
        final View view;
        final Fragment fragment;
        final int position;

        Page(View view, Fragment fragment, int position) {
            this.view = view;
            this.fragment = fragment;
            this.position = position;
        }
    }

    public SlidableLayout(Context context) {
        this(context, null);
    }

    public SlidableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidableLayout);
        // Reads android:orientation. Any value other than vertical, which is the default, gives
        // horizontal paging.
        vertical = a.getInt(R.styleable.SlidableLayout_android_orientation, LinearLayout.VERTICAL) == LinearLayout.VERTICAL;
        a.recycle();
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // A release counts as a fling only above four times the system minimum fling velocity.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * 设置适配器。已有页面时保留当前位置：仍在新数据范围内的页面照常显示（数据在末尾追加时不打断当前页），
     * 否则移除并显示范围内最近的一页。
     */
    public void setAdapter(SlideFragmentAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        // A backup beyond the new count is removed first, and any running animation is stopped so
        // its end action cannot promote that backup.
        if (backup != null && backup.position >= count) {
            stopAnimation();
            dropBackup();
        }
        // When the current page is still in range, it and any valid backup are left untouched.
        if (current != null && current.position < count) {
            return;
        }
        stopAnimation();
        dropBackup();
        // Example: current at 7 with a new count of 5 gives position 4. A count of 0 creates no
        // page.
        int position = current == null ? 0 : Math.min(current.position, count - 1);
        if (current != null) {
            removePage(current, SlideDirection.Origin);
            current = null;
        }
        if (count > 0) {
            current = createPage(position, SlideDirection.Origin);
            SlidableUI ui = ui(current);
            if (ui != null) {
                ui.startVisible(SlideDirection.Origin);
                ui.completeVisible(SlideDirection.Origin);
            }
        }
    }

    /**
     * 以动画切到下一页（Next）或上一页（Prev）；没有该页或正在切换时返回 false
     */
    public boolean slideTo(SlideDirection direction) {
        // Checks run in this order: a page exists, no animation runs, the direction is Next or
        // Prev, and the target page can be prepared.
        if (current == null || animator != null || direction == SlideDirection.Origin || !prepare(direction)) {
            return false;
        }
        finishSlide();
        return true;
    }

    /**
     * 准备 direction 方向要滑入的页，没有这一页时返回 false
     */
    private boolean prepare(SlideDirection direction) {
        // A backup already prepared for the same side is reused, so dragging back and forth on one
        // side does not recreate it.
        if (backup != null && backupDirection == direction) {
            return true;
        }
        // dropBackup always resets offset to 0, so the new backup is placed one page from an
        // unmoved current page; the caller applies the drag offset afterwards.
        dropBackup();
        // Example: from position 3, Next targets 4 and Prev targets 2. Prev from 0 or Next from
        // the last item returns false.
        int target = current.position + (direction == SlideDirection.Next ? 1 : -1);
        if (target < 0 || target >= adapter.getCount()) {
            return false;
        }
        backup = createPage(target, direction);
        backupDirection = direction;
        SlidableUI ui = ui(backup);
        if (ui != null) {
            ui.startVisible(direction);
        }
        setOffset(offset);
        return true;
    }

    private Page createPage(int position, SlideDirection direction) {
        FrameLayout view = new FrameLayout(getContext());
        view.setId(View.generateViewId());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Page page = new Page(view, adapter.addPage(view.getId(), position), position);
        SlidableUI ui = ui(page);
        if (ui != null) {
            ui.preload(direction);
        }
        return page;
    }

    private void removePage(Page page, SlideDirection direction) {
        SlidableUI ui = ui(page);
        if (ui != null) {
            ui.invisible(direction);
        }
        SlideFragmentAdapter.removePage(page.fragment);
        removeView(page.view);
    }

    private void dropBackup() {
        if (backup != null) {
            removePage(backup, SlideDirection.Origin);
            backup = null;
        }
        // Resets offset even when there was no backup, which moves the current page back into
        // place.
        setOffset(0);
    }

    private static SlidableUI ui(Page page) {
        return page.fragment instanceof SlidableUI ? (SlidableUI) page.fragment : null;
    }

    private int size() {
        return vertical ? getHeight() : getWidth();
    }

    private void setOffset(float value) {
        offset = value;
        if (current != null) {
            translate(current.view, value);
        }
        if (backup != null) {
            // Example: with height 1920 and offset -600, the current page sits at -600 and a Next
            // backup at 1320.
            translate(backup.view, value + (backupDirection == SlideDirection.Next ? size() : -size()));
        }
    }

    private void translate(View view, float value) {
        if (vertical) {
            view.setTranslationY(value);
        } else {
            view.setTranslationX(value);
        }
    }

    private void finishSlide() {
        // Animating to -size for Next or size for Prev brings the backup to offset 0 in place of
        // the current page.
        animateTo(backupDirection == SlideDirection.Next ? -size() : size(), () -> {
            Page old = current;
            // Captured before backup is cleared: the old page gets invisible and the new page gets
            // completeVisible with this same direction.
            SlideDirection direction = backupDirection;
            current = backup;
            backup = null;
            removePage(old, direction);
            setOffset(0);
            SlidableUI ui = ui(current);
            if (ui != null) {
                ui.completeVisible(direction);
            }
        });
    }

    private void animateTo(float end, Runnable onEnd) {
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before onEnd runs, so the end action and any input after it see no
                // running animation.
                animator = null;
                onEnd.run();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed first because cancel would otherwise fire onAnimationEnd and
            // run the pending swap or drop.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private float main(MotionEvent ev) {
        return vertical ? ev.getY() : ev.getX();
    }

    private float cross(MotionEvent ev) {
        return vertical ? ev.getX() : ev.getY();
    }

    /**
     * 按下后沿滑动方向移动超过 touchSlop（且比另一方向多）即开始拖动
     */
    private boolean checkDrag(MotionEvent ev) {
        float d = main(ev) - downMain;
        // Example: 30 pixels along the paging axis and 10 across starts a drag when touchSlop is
        // below 30; 30 along and 40 across does not.
        if (!dragging && animator == null && Math.abs(d) > touchSlop && Math.abs(d) > Math.abs(cross(ev) - downCross)) {
            dragging = true;
            // The reference point moves to where the drag starts, so the offset begins at 0
            // instead of jumping by the slop.
            downMain = main(ev);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (current == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downMain = main(ev);
            downCross = cross(ev);
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returns true once a drag starts, which takes the gesture away from child views so
            // later events reach onTouchEvent.
            return checkDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on a down event during an animation means the rest of that gesture is
        // not delivered here.
        if (current == null || animator != null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = main(ev);
                downCross = cross(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    float d = main(ev) - downMain;
                    // Negative travel brings Next in and positive travel brings Prev. When there
                    // is no page on that side, the offset stays 0 and the page does not move.
                    setOffset(prepare(d < 0 ? SlideDirection.Next : SlideDirection.Prev) ? d : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float v = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                    // A fast release counts only when it moves in the same direction as the
                    // current offset, so a quick flick back toward the start snaps back.
                    boolean fling = Math.abs(v) > minFlingVelocity && Math.signum(v) == Math.signum(offset);
                    // Example: a height of 1920 gives a 640-pixel threshold, so a 700-pixel drag
                    // switches pages even on a slow release.
                    if (backup != null && (Math.abs(offset) > size() / 3f || fling)) {
                        finishSlide();
                    } else {
                        // The snap-back ends by dropping the backup, whose fragment gets
                        // invisible(Origin).
                        animateTo(0, this::dropBackup);
                    }
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any running animation without its end action, so no page swap runs after the view
        // is detached.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

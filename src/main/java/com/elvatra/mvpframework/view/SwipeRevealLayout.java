/*
 * A FrameLayout whose front child can be dragged left to uncover the child behind it, settling
 * open or closed on release. ViewDragHelper moves the front view during drags and slides, while
 * onLayout re-places both children from the opened flag so the state survives relayouts. Each
 * change of state is reported to the package-level listener that ViewBinderHelper sets.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑显示操作按钮的列表项. 第一个子 View 是靠右的操作区(如删除按钮), 第二个是主内容;
 * 主内容向左拖过操作区一半宽度时打开, 否则关闭
 */
public class SwipeRevealLayout extends FrameLayout {

    interface SwipeListener {
        void onOpened(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private View secondaryView;
    private View mainView;
    private boolean opened;
    SwipeListener swipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the main view can be dragged; the action area stays fixed at the right.
                return child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left between minus the action width and 0: with a 200px area, 30 becomes 0
                // and -250 becomes -200.
                return Math.max(-secondaryView.getWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return secondaryView.getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward one closes; with no velocity the
                // distance decides, so a width of 200 opens once left is below -100.
                boolean open = xvel < 0 || (xvel == 0 && -mainView.getLeft() > secondaryView.getWidth() / 2);
                setOpened(open, true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken in XML order once inflation ends; a layout built in code never gets
        // them set, and the null checks then leave it still.
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (secondaryView == null || mainView == null) {
            return;
        }
        int width = getWidth() - getPaddingRight();
        secondaryView.layout(width - secondaryView.getMeasuredWidth(), secondaryView.getTop(), width, secondaryView.getBottom());
        // Offsets the main view to the closed or opened position instead of re-laying it, so a
        // requestLayout keeps the current state.
        mainView.offsetLeftAndRight((opened ? -secondaryView.getWidth() : 0) - mainView.getLeft() + getPaddingLeft());
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    private void setOpened(boolean open, boolean animation) {
        boolean changed = opened != open;
        opened = open;
        if (mainView != null) {
            int target = getPaddingLeft() - (open ? secondaryView.getWidth() : 0);
            // smoothSlideViewTo returns false when the view already sits at the target, and then
            // nothing more happens; computeScroll carries the slide on frame by frame.
            if (animation && dragHelper.smoothSlideViewTo(mainView, target, mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else if (!animation) {
                requestLayout();
            }
        }
        if (changed && swipeListener != null) {
            // Fires as soon as the state flips, before any slide finishes.
            swipeListener.onOpened(this, open);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mainView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mainView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the gesture's later events coming here so the drag continues.
        return true;
    }
}

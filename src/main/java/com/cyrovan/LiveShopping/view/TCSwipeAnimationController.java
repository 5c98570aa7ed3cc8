/*
 * Drives a horizontal slide of one view from touch events. A drag moves its translationX between 0
 * and its width, and releasing animates it fully in or out. mHidden remembers which side it rests
 * on. mMoving stays true from the start of a drag until the settle animation ends.
 */
package com.cyrovan.LiveShopping.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 左右滑动收起/展开直播界面上的控件层: 向右滑过三分之一宽度收起, 收起后向左滑展开.
 * 触摸在控件层的父布局上接收, 控件层滑出后仍能滑回来
 */
public class TCSwipeAnimationController {

    private final int mTouchSlop;
    private View mAnimationView;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mMoving;
    private boolean mHidden;

    public TCSwipeAnimationController(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimationView(View view) {
        mAnimationView = view;
        // Falls back to the view itself when it has no parent yet.
        View touchView = view.getParent() instanceof View ? (View) view.getParent() : view;
        touchView.setOnTouchListener((v, event) -> processEvent(event));
    }

    /**
     * 控件层是否正在跟手滑动或回弹
     */
    public boolean isMoving() {
        return mMoving;
    }

    private boolean processEvent(MotionEvent event) {
        if (mAnimationView == null) {
            return false;
        }
        int width = mAnimationView.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                // Returning true on down is what delivers the following move and up events of the
                // gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                // A drag starts only after the finger passes the touch slop and moves more
                // sideways than vertically; shorter or vertical moves never translate the view.
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getRawY() - mDownY)) {
                    mDragging = true;
                    mMoving = true;
                }
                if (mDragging) {
                    // Translation starts from width when the view is hidden and is clamped to the
                    // range 0 to width.
                    float x = (mHidden ? width : 0) + dx;
                    mAnimationView.setTranslationX(Math.max(0, Math.min(width, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float x = mAnimationView.getTranslationX();
                    // A shown view hides once it is past a third of the width, and a hidden view
                    // stays hidden while above two thirds. With width 900, releasing at 350 hides
                    // it; from hidden, a 400 px drag left gives 500 < 600 and shows it.
                    mHidden = mHidden ? x > width * 2 / 3f : x > width / 3f;
                    // mMoving clears only when the 200 ms settle animation ends.
                    mAnimationView.animate().translationX(mHidden ? width : 0).setDuration(200)
                            .withEndAction(() -> mMoving = false).start();
                }
                return true;
            default:
                return false;
        }
    }
}

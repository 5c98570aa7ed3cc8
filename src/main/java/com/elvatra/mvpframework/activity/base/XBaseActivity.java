/*
 * Base for screens. onCreate registers the activity with ActivityManager and sets a layout only
 * when the subclass carries @YContentView. It then always calls initView, initData and
 * initListener in that order. dispatchTouchEvent watches each gesture for an edge swipe to the
 * right and calls onBackPressed, and onDestroy unregisters the activity.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatra.mvpframework.utils.ActivityManager;
import com.elvatra.mvpframework.utils.XScreenUtil;
import com.elvatra.mvpframework.utils.YContentView;

import butterknife.ButterKnife;

/**
 * Activity 基类: 加载 @YContentView 布局并绑定 ButterKnife, 依次调用 initView、initData、initListener;
 * 从屏幕左边缘向右滑过三分之一屏宽时返回(canDragBack 为 false 时不返回)
 */
public abstract class XBaseActivity extends AppCompatActivity {

    protected Activity mContext;
    private float downX;
    private float downY;
    private boolean edgeDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        YContentView contentView = getClass().getAnnotation(YContentView.class);
        if (contentView != null) {
            setContentView(contentView.value());
            // ButterKnife binds after setContentView because the views must exist first; without
            // the annotation nothing is bound, but the init hooks still run.
            ButterKnife.bind(this);
        }
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected void toNextActivity(Class toClass) {
        startActivity(new Intent(this, toClass));
    }

    /**
     * 从 (downX, downY) 开始的滑动能否返回
     */
    protected boolean canDragBack(Context context, int downX, int downY) {
        // The default allows every swipe; override it to refuse swipes by start position.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Only gestures that start within 20 dp of the left edge count.
            edgeDown = downX < XScreenUtil.dip2px(20);
        } else if (ev.getAction() == MotionEvent.ACTION_UP && edgeDown) {
            edgeDown = false;
            float dx = ev.getX() - downX;
            // Example on a screen 1080 px wide at density 3: the edge zone is 60 px and dx must
            // exceed 360. A down at x 30 and an up at x 420 with 50 px of vertical movement gives
            // dx 390 and goes back.
            if (dx > XScreenUtil.getScreenWidth(this) / 3f && dx > Math.abs(ev.getY() - downY)
                    && canDragBack(this, (int) downX, (int) downY)) {
                onBackPressed();
                // The up event is consumed, so views under the finger never see it and no click
                // completes.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, matching the add in onCreate.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

/*
 * Base dialog that fixes the order of setup steps. onCreate sets the subclass layout, then calls
 * findView, initView and setListener, and applies the window gravity last. Because gravity is read
 * after those three hooks, a subclass can call setGravityType in any of them and it still takes
 * effect.
 */
package com.jaltarix.uilibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.cyrovan.LiveShopping.R;

/**
 * 弹窗基类：子类给出布局 getLayout，依次在 findView、initView、setListener 里找控件、填数据、设监听。
 * 位置由 setGravityType 决定（居中为屏宽 4/5，底部为满宽），可在这三个方法里设置。
 */
public abstract class UiDialog extends Dialog {

    /**
     * 弹窗位置
     */
    public enum GravityType {
        MIDDLE, BOTTOM
    }

    protected Context mContent;
    private GravityType gravityType = GravityType.MIDDLE;

    public UiDialog(Context context) {
        // Every dialog built on this class uses the library's uilibrary_Dialog style.
        super(context, R.style.uilibrary_Dialog);
        mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        findView();
        initView();
        setListener();
        applyGravity();
    }

    protected void setGravityType(GravityType type) {
        gravityType = type;
    }

    /**
     * false 时返回键和点外部都不关闭弹窗
     */
    protected void setCanClose(boolean canClose) {
        // Setting both makes the back key and outside taps behave the same way; passing true turns
        // both back on.
        setCancelable(canClose);
        setCanceledOnTouchOutside(canClose);
    }

    private void applyGravity() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (gravityType == GravityType.BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
            // Example: a screen 1080 pixels wide gives 1080 * 4 / 5 = 864 pixels. The height wraps
            // the content.
            int width = mContent.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract int getLayout();

    protected abstract void findView();

    protected abstract void initView();

    protected abstract void setListener();
}

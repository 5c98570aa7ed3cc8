/*
 * Abstract full-width dialog hosting a pull-to-refresh, paged list. The constructor prepares the
 * window. onCreate sets the subclass layout, runs findView, setListener and initView, then wires
 * up the refresh layout and adapter. Refresh and load-more gestures go through getData, which
 * keeps the page counter and calls getDataFromNet. The subclass hands each result to setNewData,
 * which replaces or appends adapter data, stops the refresh animation and switches load-more and
 * the empty view on or off.
 */
package com.cyrovan.LiveShopping.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrovan.LiveShopping.R;

import java.util.ArrayList;
import java.util.List;

public abstract class UiWithRecyclerDialog<T> extends Dialog implements DialogInterface.OnKeyListener, OnLoadMoreListener,OnRefreshListener {

    /**
     * Applied only inside show, so setGravityType must be called before show to take effect.
     */
    private GravityType type = UiWithRecyclerDialog.GravityType.MIDDLE;
    protected Context mContent;
    protected WindowManager windowManager;
    /**
     * Last page requested; getData resets and advances it, and the first page fetched is 1.
     */
    protected int page = 1;
    /**
     * Read by initRecycle and setNewData. Setting the field directly skips the live refresh
     * layout; isEnableLoadMore(boolean) updates both.
     */
    public boolean isEnableLoadMore = true;//设置是否启动加载更多，默认为true
    private boolean isEnableRefresh = true;//设置是否启动加载刷新，默认为true


    public UiWithRecyclerDialog(Context context) {
        this(context, R.style.DialogTheme);
    }


    public UiWithRecyclerDialog(Context context, int theme) {
        super(context, theme);
        // Runs in the constructor, before onCreate, so the window setup and the cancelable default
        // exist before any subclass hook runs.
        initDialog(context);
    }

    protected void setGravityType(GravityType type) {
        this.type = type;
    }

    public enum GravityType {
        TOP,
        MIDDLE,
        BOTTOM
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set before the hooks run. initRecycle comes last so the refresh layout,
        // recycler view and adapter prepared by the hooks are in place when it queries them.
        setContentView(getLayout());
        findView();
        setListener();
        initView();
        initRecycle();
    }

    private void initDialog(Context context) {
        mContent = context;
        windowManager = (WindowManager) (this.getContext().getSystemService(Context.WINDOW_SERVICE));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // -1 is MATCH_PARENT for both width and height.
        this.getWindow().setLayout(-1, -1);
        // The dialog starts closable by outside touch and back; subclasses call setCanClose(false)
        // to lock it.
        setCanClose(true);
    }

    @Override
    public void show() {
        super.show();
        if (mContent == null)
            return;

        Window dialogWindow = this.getWindow();

        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        if (rect.top == 0) {
            Resources resources = this.getContext().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            rect.top = resources.getDimensionPixelSize(resourceId);
        }


        // The window background is made transparent and the activity behind is dimmed at 0.3, so
        // only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.3F;
        lp.horizontalMargin = 0;
        if (type == UiWithRecyclerDialog.GravityType.TOP) {
            lp.gravity = Gravity.TOP;
        } else if (type == UiWithRecyclerDialog.GravityType.MIDDLE) {
            lp.gravity = Gravity.CENTER;
        } else if (type == UiWithRecyclerDialog.GravityType.BOTTOM) {
            lp.gravity = Gravity.BOTTOM;
        }
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;// 设置Dialog显示的宽度为手机的宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key. While setCanClose(false) is in effect, the first back
        // press (repeat count 0) and the search key do not close the dialog; other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;//拦截
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;//拦截
        }
        return false;
    }

    /**
     * 设置能不能触摸后退
     *
     * @param yesOrNo
     */
    protected void setCanClose(boolean yesOrNo) {
        // true: an outside touch cancels and the key listener is removed so back behaves normally.
        // false: outside touches are ignored and onKey handles back and search.
        if (yesOrNo) {
            setCanceledOnTouchOutside(true);
            setOnKeyListener(null);
        } else {
            setCanceledOnTouchOutside(false);
            setOnKeyListener(this);
        }
    }


    /**
     * 初始化recycle相关属性
     */
    private void initRecycle() {
        if (getRefreshLayout() != null) {
            // autoRefresh fires the refresh listener, so the first page loads on open when a
            // subclass returns true from isAutoRefresh.
            if (isAutoRefresh()) getRefreshLayout().autoRefresh();
            // Load-more is not offered while the list does not fill the screen.
            getRefreshLayout().setEnableLoadMoreWhenContentNotFull(false);
            getRefreshLayout().setOnRefreshListener(this);
            getRefreshLayout().setOnLoadMoreListener(this);
            getRefreshLayout().setEnableLoadMore(isEnableLoadMore);
            getRefreshLayout().setEnableRefresh(isEnableRefresh);
        }

        // The empty view is bound only when both the adapter and the empty view exist. It starts
        // hidden so it does not flash before data arrives; setNewData shows it once the list is
        // empty.
        if (getQuickAdapter() != null && getEmptyView() != null) {
            getQuickAdapter().bindToRecyclerView(getRecyclerView());
            getQuickAdapter().setEmptyView(getEmptyView());
            getQuickAdapter().isUseEmpty(false);
        }
    }


    protected boolean isAutoRefresh() {
        return false;
    }


    /**
     * 给list添加数据
     *
     * @param clear
     * @param data
     */
    protected void setNewData(boolean clear, List data) {
        finishAnim();
        if (getQuickAdapter() == null) return;
        // A null result counts as an empty page. A failed load still stops the animation, shows
        // the empty view when nothing is loaded, and turns load-more off.
        data = data == null ? new ArrayList() : data;
        // clear replaces the whole list, as on refresh; otherwise the page is appended to the
        // existing items.
        if (clear) {
            getQuickAdapter().setNewData(data);
        } else {
            getQuickAdapter().addData(data);
        }
        //列表数量为0时候显示 空视图
        if (getQuickAdapter().getData().size() == 0) {
            getQuickAdapter().isUseEmpty(true);
        } else {
            getQuickAdapter().isUseEmpty(false);
        }

        try {
            getQuickAdapter().disableLoadMoreIfNotFullPage();
        } catch (Exception e) {
            new Exception("initRecycler() 没初始化！！！");
            e.printStackTrace();
        } finally {
            if (getRefreshLayout() == null) return;
            // Load-more stays on only while the latest page returned items. For example, page 3
            // coming back with 0 items turns it off until a refresh brings data again. This
            // applies only while isEnableLoadMore is true.
            if (isEnableLoadMore) {
                if (data != null && data.size() != 0) {
                    getRefreshLayout().setEnableLoadMore(true);
                } else {
                    getRefreshLayout().setEnableLoadMore(false);
                }
            }
        }

    }


    /**
     * 设置是否启动下拉刷新
     *
     * @param isEnableRefresh false = 不开启，true = 开启，可以使用
     */
    protected void isEnableRefresh(boolean isEnableRefresh) {
        this.isEnableRefresh = isEnableRefresh;
        // The value is stored even without a layout, so initRecycle applies it later.
        if (getRefreshLayout() == null) return;
        getRefreshLayout().setEnableRefresh(isEnableRefresh);
    }

    /**
     * 设置是否启动加载更多
     *
     * @param isEnableLoadMore false = 不开启，true = 开启，可以使用
     */
    protected void isEnableLoadMore(boolean isEnableLoadMore) {
        this.isEnableLoadMore = isEnableLoadMore;
        if (getRefreshLayout() == null) return;
        getRefreshLayout().setEnableLoadMore(isEnableLoadMore);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }


    /**
     * @param clear 是否刷新
     */
    public void getData(boolean clear) {
        // A refresh restarts at page 1 (0, then incremented); each load-more goes 1 to 2 to 3.
        if (clear) page = 0;
        page++;
        getDataFromNet(clear, page);
    }

    /**
     * page 是页码
     *
     * @param clear
     * @param page
     */
    protected abstract void getDataFromNet(boolean clear, int page);


    /**
     * 结束刷新
     */
    public void finishAnim() {
        if (getRefreshLayout() == null) return;
        // Closes whichever header or footer animation is currently running.
        getRefreshLayout().closeHeaderOrFooter();
    }

    /**
     * 设置NullView
     */
    public void setEmptyView(View view) {
        if (getQuickAdapter() != null) {
            getQuickAdapter().setEmptyView(view);
        }
    }

    /**
     * 获取用户点击的Item数据
     */
    public T getListDataFromPosition(int position) {
        // Needs a non-null adapter and a position inside its data.
        return (T) getQuickAdapter().getData().get(position);
    }

    /**
     * 获取里面绑定的List数据
     */
    public List<T> getListData() {
        return getQuickAdapter().getData();
    }

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract RecyclerView getRecyclerView();

    protected abstract BaseQuickAdapter getQuickAdapter();

    protected abstract int getLayout();

    /**
     * 如需空布局，请在自己对应的Dialog重写此方法
     *
     * @return 空布局
     */
    protected View getEmptyView() {
        return null;
    }

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void findView();

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

}

// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the served 3.x kernel
// (com.scwang.smart.refresh.layout.SmartRefreshLayout) under the old name; it calls the old
// listeners with itself as the old RefreshLayout. Like 1.x it brings a default header and footer
// (the 3.x kernel has none, and without a footer it never loads more): a line of state text.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // These creators are static on the 3.x kernel, so once this class loads, plain 3.x layouts
        // built later also get these text header and footer. SmartRefreshLayout 1.x defaults to
        // BezierRadarHeader and BallPulseFooter instead.
        setDefaultRefreshHeaderCreator((context, layout) -> new StateHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new StateFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示状态文字的头部/底部 */
    static class StateText extends SimpleComponent {
        final TextView text;

        StateText(Context context, String initial) {
            super(context, null, 0);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF666666);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, pad, 0, pad);
            text.setText(initial);
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static class StateHeader extends StateText implements RefreshHeader {
        StateHeader(Context context) {
            super(context, "下拉可以刷新");
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (newState == RefreshState.PullDownToRefresh) text.setText("下拉可以刷新");
            else if (newState == RefreshState.ReleaseToRefresh) text.setText("释放立即刷新");
            else if (newState == RefreshState.Refreshing) text.setText("正在刷新...");
            else if (newState == RefreshState.RefreshFinish) text.setText("刷新完成");
        }
    }

    static class StateFooter extends StateText implements RefreshFooter {
        private boolean noMoreData;

        StateFooter(Context context) {
            super(context, "上拉加载更多");
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (noMoreData) return;
            if (newState == RefreshState.PullUpToLoad) text.setText("上拉加载更多");
            else if (newState == RefreshState.ReleaseToLoad) text.setText("释放立即加载");
            else if (newState == RefreshState.Loading) text.setText("正在加载...");
            else if (newState == RefreshState.LoadFinish) text.setText("加载完成");
        }
    }
}

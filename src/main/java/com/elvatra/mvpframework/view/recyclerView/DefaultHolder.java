/*
 * Renders the single placeholder row of a recycler list from a Throwable. It shows a spinner while
 * the first load runs, or an icon, message and reload button for empty data, no network or a
 * server error. The outer class supplies the layout and builds the inner ViewHolder. That holder
 * caches its views in initView, stores the bound item and picks the state in onBindData. Pressing
 * reload asks the adapter to refresh.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.utils.XNetworkUtil;

/**
 * 默认
 */
public class DefaultHolder extends BaseDefaultHolder {
    /**
     * Called by the base holder to wrap an inflated view; the holder keeps the adapter so reload
     * clicks can reach it.
     */
    @Override
    protected ViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_default_info;
    }


    public class ViewHolder extends BaseDefaultHolder.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvContent;
        private Button mBtnReload;

        private boolean isNetwork;
        private LinearLayout mLinearLayout;
        private ProgressBar mProgressBar;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mBtnReload = (Button) view.findViewById(R.id.btn_reload);
            // The holder itself is the click listener, so reload presses arrive in onClick below.
            mBtnReload.setOnClickListener(this);
            mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindItemData(Throwable itemData) {
            // The bound error is stored before drawing so the holder keeps the item it currently
            // shows.
            this.itemData = itemData;
            onBindData(itemData);
        }

        @Override
        protected void onBindData(Throwable itemData) {
            isNetwork = XNetworkUtil.isNetworkConnected(DefaultHolder.this.mContext);
            // A Throwable whose message is exactly "isFirst" marks the initial load, so the info
            // block is hidden and only the progress bar shows.
            if (itemData != null && TextUtils.equals(itemData.getMessage(), "isFirst")) {
                mLinearLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mLinearLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // A null item means there is no error, so the empty-data image and no_data text
                // appear and reload is hidden.
                if (itemData == null) {
                    mIvIcon.setImageResource(R.mipmap.pic_wushuju);
                    mTvContent.setText(DefaultHolder.this.mContext.getString(R.string.no_data));
                    mBtnReload.setVisibility(View.GONE);
                } else if (!XNetworkUtil.isNetworkConnected(DefaultHolder.this.mContext)) {
                    mIvIcon.setImageResource(R.mipmap.pic_wuwangluo);
                    mTvContent.setText(DefaultHolder.this.mContext.getString(R.string.check_network));
                    mBtnReload.setVisibility(View.VISIBLE);
                } else {
                    mIvIcon.setImageResource(R.mipmap.pic_wuwangluo);
                    // Errors that are not an HttpException, and errors with an empty message, get
                    // the generic server_error text; for example, an IOException with a message
                    // still lands here.
                    if (TextUtils.isEmpty(itemData.getMessage()) || !(itemData instanceof HttpException)) {
                        mTvContent.setText(DefaultHolder.this.mContext.getString(R.string.server_error));
                    } else if (((HttpException) itemData).getCode() == 401) {
                        mTvContent.setText("请登录账号后再使用");
                    } else {
                        mTvContent.setText(itemData.getMessage());
                    }
                    mBtnReload.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only the reload button triggers a refresh; other views routed here are ignored.
            if (v.getId() == R.id.btn_reload) {
                adapter.onRefresh();
            }
        }
    }

}

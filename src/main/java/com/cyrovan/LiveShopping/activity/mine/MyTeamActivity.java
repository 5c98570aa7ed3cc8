/*
 * Shows the current user's team: four summary counts in the header and a paged list of members
 * loaded ten at a time through the inherited refresh and paging flow. The base activity calls
 * getDataFromNet with a page number. Each response both rewrites the header counts and is handed
 * to setNewData, or loadFailed is called on error. Tapping a member's phone view stores that
 * member's number and asks for the call-phone permission through XPermissionUtil. When the check
 * lets it through, onNext opens the dialer with that number.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.SystemBarTintManager;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.MyTeamListAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.MyTeamBean;

@YContentView(R.layout.activity_my_team)
public class MyTeamActivity extends UIWithRecycleActivity implements XPermissionUtil.OnNext {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.mTvTeamAll)
    TextView mTvTeamAll;
    @BindView(R.id.mTvTeamVipNum)
    TextView mTvTeamVipNum;
    @BindView(R.id.mTvRecommendAll)
    TextView mTvRecommendAll;
    @BindView(R.id.mTvVipRecommendNum)
    TextView mTvVipRecommendNum;
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private MyTeamListAdapter adapter;
    private XPermissionUtil xPermissionUtil;
    /**
     * Phone of the last tapped list item. It is written in the item click handler and read later
     * in onNext, after the permission check.
     */
    private String phone;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {
        // Page number and page size are sent as strings, and the size is fixed at "10".
        YHttp.create(mContext, Api.class).myTeam(page+"", "10", X.user().getUid()).subscribe(myTeamBeanReturnEntity -> {
            // Header counts are rewritten from every page's response, not only the first, so
            // loading a later page also updates them.
            showUI(myTeamBeanReturnEntity);
            setNewData(isRefresh, myTeamBeanReturnEntity.getList().getData());
        }, e -> {
            // Both callbacks forward isRefresh, so the base class gets back the same flag it
            // requested with.
            loadFailed(isRefresh);
        });
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected BaseQuickAdapter getQuickAdapter() {
        return adapter;
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusIconDark(mContext,false);
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);

        SystemBarTintManager tintManager = new SystemBarTintManager(mContext);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the placeholder view to the system status bar height, so the placeholder takes up
        // the status bar's space.
        layoutParams.height = tintManager.getConfig().getStatusBarHeight();
        statusBar.requestLayout();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with no data; rows arrive through setNewData after each load. getQuickAdapter
        // returns this field, so it returns null until this line runs.
        adapter = new MyTeamListAdapter(null);
        mRecyclerView.setAdapter(adapter);

        afterInitView();
    }

    private void showUI(MyTeamBean myTeamBean) {
        // A null response leaves the previous counts on screen.
        if (myTeamBean == null){
            return;
        }
        mTvTeamAll.setText(myTeamBean.getTeamNum() + "");
        mTvTeamVipNum.setText(myTeamBean.getTeamVip() + "");
        mTvRecommendAll.setText(myTeamBean.getTjNum() + "");
        mTvVipRecommendNum.setText(myTeamBean.getVipNum() + "");
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTeamBean.ListBean.DataBean dataBean = MyTeamActivity.this.adapter.getData().get(position);
                // The phone is captured on any child click, but only a click on mTvPhone goes on
                // to the permission check.
                phone = dataBean.getPhone();
                if (view.getId() == R.id.mTvPhone) {
                    // checkRun is given onNext to run after the CALL_PHONE check. The grant result
                    // arrives through onRequestPermissionsResult below.
                    xPermissionUtil.checkRun(MyTeamActivity.this::onNext, Manifest.permission.CALL_PHONE);
                }
            }
        });
    }

    @OnClick(R.id.mBackLl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to XPermissionUtil, which issued the request in checkRun.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onNext() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

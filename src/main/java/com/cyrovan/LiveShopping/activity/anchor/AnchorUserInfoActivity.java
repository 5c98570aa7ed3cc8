/*
 * Shows an anchor's profile and their list of live-stream replays, and lets the viewer follow or
 * unfollow the anchor and open the anchor's shop. initView reads userId, streamId and keep from
 * the launching Intent, sets the follow label and installs an adapter with no data. initData then
 * sends two independent requests: the profile request fills merchantId and imgPath and the header
 * views, and the replay request fills the list; pull-to-refresh runs initData again. The shop
 * button, the options menu and each replay tap read merchantId or imgPath, so they see null until
 * the profile request has succeeded. Successful follow changes flip keep and post a KeepLiveEvent.
 */
package com.cyrovan.LiveShopping.activity.anchor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.AnchorUserInfoAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.BackLiveBean;
import com.cyrovan.LiveShopping.event.KeepLiveEvent;
import com.cyrovan.LiveShopping.liveroom.liveback.TCPlaybackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播中心：主播信息与直播回放列表
 */
@YContentView(R.layout.activity_anchor_user_info_new)
public class AnchorUserInfoActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mImgHead)
    QMUIRadiusImageView mImgHead;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvFans)
    TextView mTvFans;
    @BindView(R.id.mTvKeep)
    TextView mTvKeep;
    @BindView(R.id.mTvLiveStatus)
    TextView mTvLiveStatus;
    @BindView(R.id.mTvWatchNum)
    TextView mTvWatchNum;
    @BindView(R.id.mBtnCareOrNot)
    QMUIRoundLinearLayout mBtnCareOrNot;
    /**
     * Values from invoke's extras. keep becomes "2" after a successful unfollow, so any value
     * other than "1" counts as not followed.
     */
    private String userId;
    private String streamId;
    private String keep;
    /**
     * Starts with null data. initData replaces its list on every load, and the empty view shows
     * only when the last load returned nothing.
     */
    private AnchorUserInfoAdapter adapter;

    /**
     * 启动当前页面的入口方法
     * @param mContext 调用当前方法的activity
     * @param userId 主播id
     * @param streamId 直播流id
     * @param keep 关注状态，"1" 为已关注
     */
    public static void invoke(Context mContext, String userId, String streamId, String keep) {
        // The extra keys must match the ones initView reads back. keep must not be null, because
        // initView and the follow button call keep.equals on it directly.
        Intent intent = new Intent(mContext, AnchorUserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("streamId", streamId);
        intent.putExtra("keep", keep);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {

        StatusBarUtil.transparencyBar(mContext); //设置为透明
        setTitle("主播中心");

        userId = getIntent().getStringExtra("userId");
        streamId = getIntent().getStringExtra("streamId");    //获取前一个页面传过来的数据
        keep = getIntent().getStringExtra("keep");
        // Only the exact string "1" shows the followed label; any other value, such as "2" or "0",
        // shows 关注.
        if (keep.equals("1")) {
            mTvKeep.setText("已关注");
        } else {
            mTvKeep.setText("关注");
        }


        // Replays come back as one unpaged list, so only pull-to-refresh is enabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new AnchorUserInfoAdapter(null);
        // The empty view is attached once here; each load in initData switches it on or off
        // through isUseEmpty.
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.mBtnCareOrNot, R.id.mIvBack, R.id.mLLGoShop})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mBtnCareOrNot: //关注
                // keep and the label change only in the success callbacks, so a failed request
                // leaves the screen as it was. Each error branch sets keep to a value with the
                // same meaning it already had.
                if (keep.equals("1")) {
                    YHttp.create(mContext, Api.class).delKeepLive(userId, streamId).subscribe(result -> {
                        keep = "2";
                        XToastUtil.showToast("已取消关注");
                        mTvKeep.setText("关注");
                        // A KeepLiveEvent is posted only after a successful add or delete, never
                        // after a failure.
                        EventBus.getDefault().post(new KeepLiveEvent());
                    }, error -> {
                        keep = "1";

                    });
                } else {
                    YHttp.create(mContext, Api.class).addKeepLive(userId, streamId).subscribe(result -> {
                        keep = "1";
                        XToastUtil.showToast("已关注");
                        mTvKeep.setText("已关注");
                        EventBus.getDefault().post(new KeepLiveEvent());
                    }, error -> {
                        keep = "2";
                    });
                }
                break;
            case R.id.mIvBack: //返回
                finish();
                break;
            case R.id.mLLGoShop: //进入店铺
                // A null id (profile not loaded or failed) and an empty id both stop navigation
                // with an error toast.
                if (merchantId == null || "".equals(merchantId)) {
                    XToastUtil.showError("主播还没有认证店铺");
                    return;
                }
                AnchorShopActivity.invoke(mContext, merchantId);
                break;
        }

    }

    /**
     * Both are filled by the profile request in initData and stay null until it succeeds.
     */
    private String merchantId;
    private String imgPath;

    @Override
    protected void initListener() {

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both the profile and the replay list. Only the replay callbacks
                // call finishRefresh, so the spinner ends when the list request ends, whatever the
                // profile request does.
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which each load in initData
                // replaces.
                BackLiveBean backLiveBean = AnchorUserInfoActivity.this.adapter.getData().get(position);

                // The avatar passed to playback is the anchor's imgPath loaded in initData.
                TCPlaybackActivity.start(mContext
                , backLiveBean.getVideo_url() //播放地址
                , backLiveBean.getTitle() //直播标题
                , imgPath //头像
                , backLiveBean.getStart_time() //直播开始时间
                , backLiveBean.getEnd_time()); //直播结束时间
            }
        });
    }

    @Override
    protected void initData() {

        //加载主播信息
        YHttp.create(mContext, Api.class).indexGetUserInfo(userId).subscribe(entity -> { //获取当前主播的信息
            merchantId = entity.getMerchantId();
            imgPath = entity.getImgPath();

            X.image().loadCircleImage(mImgHead, imgPath);  //主播头像
            mTvName.setText(entity.getName()); //主播昵称
            // %d requires integer values from getAudienceNum and getFansNum, or String.format
            // throws. For example, 12 becomes "12 人在看".
            mTvWatchNum.setText(String.format("%d 人在看", entity.getAudienceNum())); //主播当前的在线人数
            mTvFans.setText(String.format("粉丝 %d", entity.getFansNum())); //主播粉丝数
            // isLive 0 means not live and hides the watcher count; any other value shows 直播中
            // together with the count.
            mTvLiveStatus.setText(entity.getIsLive() == 0 ? "未开播" : "直播中"); //直播状态
            mTvWatchNum.setVisibility(entity.getIsLive() == 0 ? View.GONE : View.VISIBLE);
        }, error -> {
            XToastUtil.showToast(error.getMessage());
        });


        //加载直播回放列表
        YHttp.create(mContext, Api.class).playbackLive(streamId) //获取回放列表
                .subscribe(list -> {
                    // finishRefresh is called in both callbacks, so a pull-to-refresh stops
                    // spinning whether the replay request succeeds or fails.
                    mSmartRefreshLayout.finishRefresh();
                    adapter.getData().clear();
                    adapter.setNewData(list); //显示回放列表
                    // After the old items are cleared and replaced, a null or empty result turns
                    // the empty view on. For example, zero replays shows layout_empty_view instead
                    // of rows.
                    if (list == null || list.size() == 0) {
                        adapter.isUseEmpty(true);
                    } else { //隐藏无数据时的提示图标
                        adapter.isUseEmpty(false);
                    }
                    adapter.notifyDataSetChanged();
                }, error -> {
                    mSmartRefreshLayout.finishRefresh();
                    XToastUtil.showToast(error.getMessage());
                });
    }

    /**
     * 创建自定义菜单，在右上角添加一个“进入店铺”按钮
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item id 2 is the id that onOptionsItemSelected matches. SHOW_AS_ACTION_ALWAYS keeps the
        // item in the action bar instead of the overflow menu.
        menu.add(0, 2, 0, "进入店铺")
                .setIcon(R.mipmap.ic_anchor_user_info_shop) //添加“进入店铺”并显示右上角
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * 自定义菜单的点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // Only null is rejected here. An empty merchantId still opens the shop screen,
                // unlike the mLLGoShop button, which rejects both.
                if (this.merchantId == null) {
                    XToastUtil.showToast("merchantId不能为空");
                    return true;
                }
                AnchorShopActivity.invoke(mContext, merchantId);
                return true;
        }
        // Items other than id 2 go to the base handling.
        return super.onOptionsItemSelected(item);
    }

    protected View getEmptyView() {
        // Inflated with a null parent, so no container layout params are applied to the root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        return view;
    }


}

/*
 * Shows a two-column grid of goods for one category, whose title and category id arrive as intent
 * extras set by invoke. initView reads the extras, attaches the adapter and asks for the first
 * page, while pull-to-refresh and load-more both go through getData. getDataFromNet sends
 * categoryId, the user id and the page number with a page size of 10, then hands the records to
 * setNewData or reports a failed load, passing the same clearData flag either way. A tapped row
 * goes to judge, which picks goods details, the audience list or a toast from the row's start
 * time, owner and isPay value.
 */
package com.cyrovan.LiveShopping.activity.education;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.audience.AudienceListActivity;
import com.cyrovan.LiveShopping.adapter.HomeCommodityAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.HomeLiveListBean;

import java.util.Date;

@YContentView(R.layout.activity_education_list)
public class EducationListActivity extends UIWithRecycleActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private HomeCommodityAdapter adapter;

    /**
     * Both extras are read back in initView under the same keys, so renaming a key means changing
     * both places; a null or empty title falls back to a placeholder title.
     */
    public static void invoke(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, EducationListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }


    /**
     * Read once in initView and sent unchanged with every page request; it is null if the caller
     * left the extra out.
     */
    private String categoryId;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitle(StringUtil.isEmpty(title) ? "暂无标题" : title);
        categoryId = getIntent().getStringExtra("categoryId");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with no rows; records arrive only through the network callback in getDataFromNet.
        adapter = new HomeCommodityAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Runs after the layout manager and adapter are attached, so what the base class gets from
        // getRecyclerView and getQuickAdapter is already set.
        afterInitView();
        getData(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Refresh passes true to start over from the first page; load more passes false to fetch
        // the next page after the current rows.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the listener's own adapter
                // parameter shadows it.
                HomeLiveListBean.RecordsBean bean = EducationListActivity.this.adapter.getData().get(position);
                judge(bean);

            }
        });
    }


    /**
     * With no start time, or one still in the future, only isPay decides: "0" opens goods details
     * and "1" shows a not-started toast. Once the start time is reached, the user's own room gets
     * a toast, and otherwise "0" opens details and "1" opens the audience list for the room's
     * number. Any other isPay value, including null, does nothing. For example, a row starting an
     * hour from now with isPay "1" only shows the toast, while the same row an hour after its
     * start opens the audience list.
     */
    private void judge(HomeLiveListBean.RecordsBean bean) {
        String liveTime = bean.getLiveTime();
        if (liveTime == null) {
            if (bean.getIsPay() != null && bean.getIsPay().equals("0")) {
                EducationGoodsDetailsActivity.invoke(mContext, "" + bean.getGoodsId());

            } else if (bean.getIsPay() != null && bean.getIsPay().equals("1")) {
                XToastUtil.showToast("直播还未开始");
            }
        } else {
            Date liveTime1 = XDateUtil.getDateByFormat(liveTime, "yyyy-MM-dd HH:mm:ss"); //将直播开始时间数据格式转换成为date格式
            Date dqsj = new Date(System.currentTimeMillis());//当前时间
            // A start time exactly equal to now is not after it, so it counts as started and falls
            // to the else branch.
            if (liveTime1.after(dqsj)) {
                if (bean.getIsPay() != null && bean.getIsPay().equals("0")) {
                    EducationGoodsDetailsActivity.invoke(mContext, "" + bean.getGoodsId());

                } else if (bean.getIsPay() != null && bean.getIsPay().equals("1")) {
                    XToastUtil.showToast("直播还未开始");
                }
            } else {//开播时间已到，判断直播间是否是自己的

                // The live user id is turned into a string so it can be compared with the uid
                // string of the signed-in user.
                if (String.valueOf(bean.getLiveUserId()).equals(X.user().getUid())) {//表示这个直播间是用户自己的
                    XToastUtil.showToast("这是你自己的直播间");

                } else {

                    if (bean.getIsPay() != null && bean.getIsPay().equals("0")) {
                        EducationGoodsDetailsActivity.invoke(mContext, "" + bean.getGoodsId());

                    } else if (bean.getIsPay() != null && bean.getIsPay().equals("1")) {
                        AudienceListActivity.start(mContext, bean.getNumber());
                    }

                }


            }

        }

    }

    @Override
    protected void getDataFromNet(boolean clearData, int page) {
        // The third argument is always an empty string here; the page goes as text, so page 2 is
        // sent as "2", with "10" rows per page.
        YHttp.create(mContext, Api.class)
                .getCategoryGoods(categoryId, X.user().getUid(), "", page + "", "10")
                .subscribe(resp -> {
                    // clearData is passed through so a refresh and a load-more can treat the
                    // returned records differently.
                    setNewData(clearData, resp.getRecords());
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    // Every error from the request, including a network failure, goes to the base
                    // class's failure handling with the same flag.
                    loadFailed(clearData);
                });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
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
        // Inflated with no parent, so each call makes a new view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }
}

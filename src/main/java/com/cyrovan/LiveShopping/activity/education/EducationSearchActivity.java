/*
 * Lists education goods by search name in a two-column staggered grid, with a back button, a
 * search field and a search button. Loading runs through its own getData(boolean, String), which
 * resets or advances the page and calls the three-argument getDataFromNet with the user id, name,
 * page and a page size of 10. Refresh and load more reuse the last submitted keyword. The
 * keyboard's search action and the search button both store the trimmed text in mKeyword before
 * asking for a fresh first page, and a tapped row is routed through judge.
 */
package com.cyrovan.LiveShopping.activity.education;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.audience.AudienceListActivity;
import com.cyrovan.LiveShopping.adapter.HomeCommodityAdapter;
import com.cyrovan.LiveShopping.base.UIWithRecycleActivity;
import com.cyrovan.LiveShopping.entity.HomeLiveListBean;

import java.util.Date;

@YContentView(R.layout.activity_education_search)
public class EducationSearchActivity extends UIWithRecycleActivity {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mSearchEv)
    ClearEditText mSearchEv;
    @BindView(R.id.mSearchBtn)
    QMUIRoundButton mSearchBtn;
    private HomeCommodityAdapter adapter;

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
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected void initView() {
        adapter = new HomeCommodityAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // Called after the adapter and layout manager exist, so the base class's getters return a
        // set list and adapter.
        afterInitView();
    }

    @Override
    protected void initData() {

        // The first load searches with an empty name; mKeyword itself stays null until a search is
        // submitted, so a refresh or load more before then passes null.
        getData(true,"");
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named because the listener's adapter parameter shadows it.
                HomeLiveListBean.RecordsBean bean = EducationSearchActivity.this.adapter.getData().get(position);
                judge(bean);
            }
        });
        mSearchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other editor actions fall
                // through with nothing loaded.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManagerUtils.hideKeyboard(mSearchEv);
                    mKeyword = mSearchEv.getText().toString().trim();
                    getData(true,mKeyword);

                }
                // Returning false leaves the event unhandled, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Once the start time has passed, the user's own room shows a toast, isPay "0" opens goods
     * details and isPay "1" opens the audience list. Otherwise isPay "0" opens details and isPay
     * "1" shows a not-started toast.
     */
    private void judge(HomeLiveListBean.RecordsBean bean) {
        String liveTime = bean.getLiveTime();
        Date liveTime1 = XDateUtil.getDateByFormat(liveTime, "yyyy-MM-dd HH:mm:ss"); //将直播开始时间数据格式转换成为date格式
        Date dqsj = new Date(System.currentTimeMillis());//当前时间

        // A null start time always takes the not-started branch, and a start time equal to now
        // counts as started because only a strictly later time is after it.
        if (liveTime != null && !liveTime1.after(dqsj)) {//开播时间已到

            if (String.valueOf(bean.getLiveUserId()).equals(X.user().getUid())) {//表示这个直播间是用户自己的
                XToastUtil.showToast("这是你自己的直播间");

            } else if (bean.getIsPay() != null && bean.getIsPay().equals("0")) {
                EducationGoodsDetailsActivity.invoke(mContext, "" + bean.getGoodsId());

            } else if (bean.getIsPay() != null && bean.getIsPay().equals("1")) {
                AudienceListActivity.start(mContext, bean.getNumber());
            }

        } else {

            if (bean.getIsPay() != null && bean.getIsPay().equals("0")) {
                EducationGoodsDetailsActivity.invoke(mContext, "" + bean.getGoodsId());

            } else if (bean.getIsPay() != null && bean.getIsPay().equals("1")) {
                XToastUtil.showToast("直播还未开始");
            }

        }

    }

    @OnClick({R.id.mBackLl, R.id.mSearchBtn})
    public void onViewClicked(View view) {
        // Both views share this handler; the search button runs the same query as the keyboard's
        // search action.
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mSearchBtn:
                mKeyword = mSearchEv.getText().toString().trim();
                getData(true,mKeyword);
                break;
        }
    }

    /**
     * Receives the page from getData; the two-argument override further down is empty, so every
     * request for this screen comes through here.
     */
    protected void getDataFromNet(final boolean clearData, int page,String name) {
        YHttp.create(mContext, Api.class)
                .getCategoryGoods1(X.user().getUid(),name,page + "", "10")
                .subscribe(resp -> {
                    setNewData(clearData, resp.getRecords());
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    // A failed load more steps page back by one so the next attempt asks for the
                    // same page again: if page 3 fails, page becomes 2 and the next load more
                    // sends 3 again. A failed refresh leaves page at 1.
                    if (!clearData) {
                        this.page = page - 1;
                    }
                    // Both indicators are stopped because the failure could come from either a
                    // refresh or a load more.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                });
    }

    /**
     * Last submitted search text, reused by refresh and load more so that paging stays within the
     * same search.
     */
    private String mKeyword;

    /**
     * clearData resets page to 0 before the increment, so a refresh always asks for page 1 and
     * each load more asks for the next one, for example 1, then 2, then 3.
     */
    public void getData(boolean clearData,String name) {
        if (clearData) {
            page = 0;
        }
        page += 1;
        getDataFromNet(clearData, page,name);
    }

    /**
     * Overriding these callbacks keeps mKeyword in every refresh and load more.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        getData(false,mKeyword);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData(true,mKeyword);
    }

    /**
     * Does nothing; requests go through the three-argument overload that also takes the search
     * name.
     */
    @Override
    protected void getDataFromNet(boolean clearData, int page) {
    }

}

/*
 * Runs the product search screen with three lists: search history loaded from the server, hot
 * searches built from fixed test data, and search results. A search can start from the keyboard's
 * search action, the search button or a tap on a history item; each of these swaps the start panel
 * for the results panel and asks searchData for page 1. The keyword, sort fields and page are kept
 * in fields, so pull-to-refresh, load-more and the sort toggles repeat the same query. Clearing
 * history asks for confirmation, calls the server and then reloads the list by running initData
 * again.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.CommodityHistorySearchAdapter;
import com.cyrovan.LiveShopping.adapter.CommodityHotSearchAdapter;
import com.cyrovan.LiveShopping.adapter.CommoditySearchResultAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.HotGoodsBean;
import com.cyrovan.LiveShopping.utils.TestUtils;
import com.cyrovan.LiveShopping.view.AutoLineFeedLayoutManager;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.List;

@YContentView(R.layout.activity_search_commodity)
public class SearchCommodityActivity extends BaseActivity {
    @BindView(R.id.mBackLl)
    LinearLayout mBackLl;
    @BindView(R.id.mSearchEv)
    ClearEditText mSearchEv;
    @BindView(R.id.mSearchBtn)
    QMUIRoundButton mSearchBtn;
    @BindView(R.id.mHistorySearchRecyclerView)
    RecyclerView mHistorySearchRecyclerView;
    @BindView(R.id.mHotSearchRecyclerView)
    RecyclerView mHotSearchRecyclerView;
    @BindView(R.id.mSearchResultRecyclerView)
    RecyclerView mSearchResultRecyclerView;
    @BindView(R.id.mSearchStartLl)
    LinearLayout mSearchStartLl;
    @BindView(R.id.mSearchResultLl)
    LinearLayout mSearchResultLl;
    @BindView(R.id.tv_comprehensive)
    TextView mTvComprehensive;
    @BindView(R.id.ll_sales)
    LinearLayout mLLSales;
    @BindView(R.id.ll_price)
    LinearLayout mLLPrice;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.img_sales)
    ImageView mImgSales;
    @BindView(R.id.img_price)
    ImageView mImgPrice;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommodityHistorySearchAdapter historySearchAdapter;
    private CommodityHotSearchAdapter hotSearchAdapter;
    private CommoditySearchResultAdapter searchResultAdapter;
    private boolean isSearchResult = false;
    /**
     * The last page requested: refresh and new searches set it to 1, load-more adds one, and a
     * failed later page takes it back.
     */
    private int page = 1;
    /**
     * Stays null until a search runs, so a refresh or sort tap before any search sends a null
     * keyword.
     */
    private String strName;
    /**
     * Price sort: null for none, or "1" or "2", shown with the up or down icon. After any sort
     * tap, at most one of orderBy and sales is non-null.
     */
    private String orderBy;
    /**
     * Sales sort, using the same "1"/"2" values and icons as orderBy.
     */
    private String sales;

    @Override
    protected void initView() {
        mHistorySearchRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(mContext, true));
        // History starts empty with an empty view; initData fills it.
        historySearchAdapter = new CommodityHistorySearchAdapter(null);
        historySearchAdapter.setEmptyView(getEmptyView());
        mHistorySearchRecyclerView.setAdapter(historySearchAdapter);

        // Hot searches come from TestUtils data laid out in a two-column grid, not from the
        // server.
        hotSearchAdapter = new CommodityHotSearchAdapter(TestUtils.getTestData());
        mHotSearchRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mHotSearchRecyclerView.setAdapter(hotSearchAdapter);

        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Results start empty with their own empty view; searchData fills them.
        searchResultAdapter = new CommoditySearchResultAdapter(null);
        searchResultAdapter.setEmptyView(getEmptyView());
        mSearchResultRecyclerView.setAdapter(searchResultAdapter);
    }

    @Override
    protected void initListener() {

        // Opens the detail screen for the tapped result and passes its id as a string.
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotGoodsBean.DataBean bean = searchResultAdapter.getData().get(position);
                CommodityDetailsActivity.invoke(mContext, bean.getId() + "");
            }
        });
        // Repeats the saved keyword from page 1. This first request sends no sort, but the stored
        // orderBy and sales are kept and are used by later refresh and load-more calls.
        historySearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mSearchStartLl.setVisibility(View.GONE);
                mSearchResultLl.setVisibility(View.VISIBLE);
                strName = historySearchAdapter.getData().get(position).getSearchName();
                searchData(1, strName, null, null);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 with the stored keyword and sort.
                page = 1;
                searchData(page, strName, orderBy, sales);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page goes up before the request is sent; the error handler in searchData steps
                // it back.
                page++;
                searchData(page, strName, orderBy, sales);
            }
        });
        mSearchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showUI();
                    // The text is used as typed, with no trimming, and the keyboard is hidden
                    // before the request.
                    strName = mSearchEv.getText().toString();
                    InputMethodManagerUtils.hideKeyboard(mSearchEv);
                    searchData(1, strName, orderBy, sales);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // History is loaded for the current user id. Errors are ignored, so the list stays as it
        // was.
        YHttp.create(mContext, Api.class)
                .getHistoryList(X.user().getUid())
                .subscribe(list -> {
                    // A null or empty list clears the data and turns the empty view on; otherwise
                    // the empty view is turned off before the new data is set.
                    if (list != null && list.size() > 0) {
                        historySearchAdapter.isUseEmpty(false);
                        historySearchAdapter.setNewData(list);
                    } else {
                        historySearchAdapter.setNewData(null);
                        historySearchAdapter.isUseEmpty(true);
                    }
                    historySearchAdapter.notifyDataSetChanged();
                }, throwable -> {

                });
    }

    @OnClick({R.id.mBackLl, R.id.mSearchBtn, R.id.tv_clear, R.id.tv_comprehensive, R.id.ll_price, R.id.ll_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackLl:
                finish();
                break;
            case R.id.mSearchBtn:
                showUI();
                strName = mSearchEv.getText().toString();
                searchData(1, strName, orderBy, sales);
                break;
            case R.id.tv_clear:
                // With no history, a toast is shown and neither the dialog nor the request
                // happens.
                if (historySearchAdapter.getData().size() == 0) {
                    XToastUtil.showError("暂无历史记录");
                    return;
                }
                // Only the right button has a listener. It closes the dialog, clears history on
                // the server and, on success, reruns initData, which now receives an empty list
                // and shows the empty view.
                DialogManager.getUniversalDialogBuilder(mContext).setContentTxt("确认清除搜索历史吗?")
                        .setLeftBtnTxt("考虑一下")
                        .setRightBtnTxt("确认清除").setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
                        dialog.dismiss();
                        YHttp.create(mContext, Api.class)
                                .clearHistory(X.user().getUid())
                                .subscribe(result -> {
                                    XToastUtil.showToast("清除成功");
                                    initData();
                                }, throwable -> {

                                });
                    }
                }).build().show();
                break;
            case R.id.tv_comprehensive:  //综合排序
                // Comprehensive sort clears both sort fields, hides both arrows and reloads page
                // 1.
                orderBy = null;
                sales = null;
                mImgPrice.setVisibility(View.GONE);
                mImgSales.setVisibility(View.GONE);
                searchData(1, strName, orderBy, sales);
                break;
            case R.id.ll_price: //价格排序
                // Price taps cycle through the values: from null the first tap gives "2" with the
                // down icon, the next gives "1" with the up icon, then back to "2". Choosing price
                // clears the sales sort.
                if (orderBy == null) {
                    orderBy = "2";
                    mImgPrice.setImageResource(R.mipmap.ic_sort_down);
                } else if ("2".equals(orderBy)) {
                    orderBy = "1";
                    mImgPrice.setImageResource(R.mipmap.ic_sort_up);
                } else if ("1".equals(orderBy)) {
                    orderBy = "2";
                    mImgPrice.setImageResource(R.mipmap.ic_sort_down);
                }
                sales = null;
                mImgPrice.setVisibility(View.VISIBLE);
                mImgSales.setVisibility(View.GONE);
                searchData(1, strName, orderBy, sales);
                break;
            case R.id.ll_sales: //销量排序
                // Sales starts on the other value: from null it goes to "1" with the up icon, then
                // "2" with the down icon, then back to "1".
                if (sales == null) {
                    sales = "1";
                    mImgSales.setImageResource(R.mipmap.ic_sort_up);
                } else if ("1".equals(sales)) {
                    sales = "2";
                    mImgSales.setImageResource(R.mipmap.ic_sort_down);
                } else if ("2".equals(sales)) {
                    sales = "1";
                    mImgSales.setImageResource(R.mipmap.ic_sort_up);
                }
                orderBy = null;
                mImgPrice.setVisibility(View.GONE);
                mImgSales.setVisibility(View.VISIBLE);
                searchData(1, strName, orderBy, sales);
                break;
        }
    }

    /**
     * Only moves from the start panel to the results panel; nothing in this class switches back.
     */
    private void showUI() {
        mSearchStartLl.setVisibility(View.GONE);
        mSearchResultLl.setVisibility(View.VISIBLE);
    }

    //搜索
    private void searchData(int mpage, String name, String orderBy, String sales) {
        // a fresh search restarts paging so load-more continues from page 2
        if (mpage == 1) {
            page = 1;
        }
        // Asks for page mpage with a page size of 10, the user id, the keyword and both sort
        // fields; the last argument is always null.
        YHttp.create(mContext, Api.class)
                .getHotList(mpage + "", "10",
                        X.user().getUid(), name, orderBy, sales, null)
                .subscribe(bean -> {
                    // Both indicators are finished whichever one started the request, and
                    // finishing an inactive one has no visible effect.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    List<HotGoodsBean.DataBean> data = bean.getData();
                    // Page 1 replaces the list and later pages append to it, so load-more after a
                    // reset goes on from page 2.
                    if (mpage == 1) {
                        searchResultAdapter.setNewData(data);
                    } else {
                        searchResultAdapter.addData(data);
                    }
                    // The empty view depends on the total list size, not on this page, so an empty
                    // later page keeps the results already shown.
                    if (searchResultAdapter.getData().size() == 0) {
                        searchResultAdapter.isUseEmpty(true);
                    } else {
                        searchResultAdapter.isUseEmpty(false);
                    }
                    searchResultAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // On failure the indicators stop and a failed later page is given back. The
                    // list is left as it was.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // For example, if load-more moved page from 2 to 3 and the request fails, page
                    // goes back to 2 and the next load-more asks for 3 again.
                    if (mpage > 1) {
                        page--;
                    }
                });
    }

    protected View getEmptyView() {
        // Inflated with no parent, so each call makes a new view; each adapter needs its own,
        // because a view can have only one parent.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        return emptyView;
    }
}

/*
 * Connects a pull-to-refresh list to page-by-page loading. A refresh or load-more gesture from the
 * layout calls loadData, which records the page number and passes it to the OnRequest callback
 * together with this controller as the Observer for the result. Results fill the adapter,
 * replacing its data for page 1 and appending it for later pages. onComplete and onError then stop
 * the matching spinner. The page field and isAllowMoreLoading are shared state between these
 * calls, so a request should finish before the next one starts.
 */
package com.elvatra.mvpframework.utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.ICommonEntity;
import com.elvatra.mvpframework.model.IPage;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BPageController implements BGARefreshLayout.BGARefreshLayoutDelegate, Observer<IPage> {

    /**
     * The implementer must load the given page and report to pageObserver through onNext and then
     * onComplete or onError; otherwise the spinner never stops.
     */
    public interface OnRequest{
        void onRequest(int page, Observer pageObserver);
    }

    XRecyclerView xRecyclerView;
    private final XRecyclerViewAdapter adapter;

    /**
     * This is the page most recently requested, starting at 1. onError steps it back after a later
     * page fails, so the next load-more asks for the same number again.
     */
    int page = 1;
    /**
     * Overwritten from getTotalPage on every paged result.
     */
    int total = 1;
    /**
     * Passed as the first argument to every adapter setData and addDataAll call.
     */
    int type = 0;
    int pageSize = 10;
    /**
     * Starts false, so a load-more before the first refresh is refused. loadData(1) turns it on,
     * and an empty page or a non-paged result turns it off.
     */
    boolean isAllowMoreLoading;//是否允许加载


    /**
     * The adapter is read once here, so the controller keeps using that instance.
     */
    public BPageController(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
        xRecyclerView.setDelegate(this);
        xRecyclerView.setIsShowLoadingMoreView(true);
        adapter = xRecyclerView.getAdapter();
    }

    /**
     * Unlike the one-argument constructor, this one does not turn on the loading-more view.
     */
    public BPageController(XRecyclerView xRecyclerView, int type) {
        this.xRecyclerView = xRecyclerView;
        xRecyclerView.setDelegate(this);
        adapter = xRecyclerView.getAdapter();
        this.type = type;
    }

    private void loadData(int page){
        // The page is stored before the request goes out, because showView and onFinish use it to
        // tell the first page from later ones.
        this.page = page;
        if (page == 1) {
            isAllowMoreLoading = true;
        }
        if (onRequest != null) {
            onRequest.onRequest(page, this);
        }
    }

    /**
     * Dispatches on the payload type. An IPage is handled as a paged result, a List or an
     * ICommonEntity holding a List replaces the data and ends paging, and a null payload matches
     * no instanceof test, so only the final block clears the adapter.
     */
    private void showView(CommonEntity commonEntity){
        if (commonEntity.getData() instanceof IPage){
            IPage iPage = ((IPage)commonEntity.getData());
            total = iPage.getTotalPage();
            if (page <= 1) {
                adapter.setData(type, iPage.getData());
            } else {
                adapter.addDataAll(type, iPage.getData());
            }
            if (iPage.getData() == null || iPage.getData().size() == 0) {
                LogUtil.d("11111");
                isAllowMoreLoading = false;
            }
        } else if (commonEntity.getData() instanceof List){
            List list = ((List)commonEntity.getData());
            adapter.setData(type, list);
            isAllowMoreLoading = false;
            LogUtil.d("22222");
        } else if (commonEntity.getData() instanceof ICommonEntity){
            ICommonEntity iCommonEntity = ((ICommonEntity)commonEntity.getData());
            if (iCommonEntity.getData() instanceof List){
                List list = (List)iCommonEntity.getData();
                adapter.setData(type, list);
            }
            LogUtil.d("33333");
            isAllowMoreLoading = false;
        }
        if (commonEntity.getData() == null){
            adapter.setData(type, null);
            LogUtil.d("4444");
            isAllowMoreLoading = false;
        }
    }

    /**
     * Page 1 replaces the list and any later page is appended; for example, after loadData(3) the
     * items of page 3 follow those of page 2. An empty or null page stops further load-more but
     * leaves page unchanged.
     */
    private void showView(IPage iPage){
        total = iPage.getTotalPage();
        if (page <= 1) {
            adapter.setData(type, iPage.getData());
        } else {
            adapter.addDataAll(type, iPage.getData());
        }
        if (iPage.getData() == null || iPage.getData().size() == 0){
            LogUtil.d("Ipage");
            isAllowMoreLoading = false;
        }
    }

    private void showView(List list){
        adapter.setData(type, list);
        isAllowMoreLoading = false;
        LogUtil.d("List");
    }


    private void showView(Object object){
        adapter.setData(type, null);
        LogUtil.d("Object");
        isAllowMoreLoading = false;
    }

    private void nextPage(){
        loadData(page+1);
    }

    public BPageController setType(int type) {
        this.type = type;
        return this;
    }

    public void refresh() {
        loadData(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtil.d("开始加载" + isAllowMoreLoading);
        if (!isAllowMoreLoading) {
            xRecyclerView.endLoadingMore();
            return false;
        }
        nextPage();
        return true;
    }

    private OnRequest onRequest;
    public void setRequest(OnRequest onRequest) {
        this.onRequest = onRequest;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Chooses the spinner from page, so in onError it must run before page is stepped back;
     * otherwise a failed page 2 would end refreshing instead of loading-more.
     */
    private void onFinish(){
        if (page <= 1) {
            LogUtil.d("小于等于1");
            xRecyclerView.endRefreshing();
        } else {
            LogUtil.d("等于");
            xRecyclerView.endLoadingMore();
        }
    }

    /**
     * This overload is not part of Observer<IPage>, so only callers holding this class type reach
     * it.
     */
    public void onNext(CommonEntity commonEntity) {
        showView(commonEntity);
    }

    @Override
    public void onNext(IPage iPage) {
        showView(iPage);
    }


    @Override
    public void onError(Throwable e) {
        adapter.onError(e);
        onFinish();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}

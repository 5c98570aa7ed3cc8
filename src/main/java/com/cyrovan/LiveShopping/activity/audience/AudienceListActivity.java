/*
 * Shows a vertically slidable list of pages built from GoodsDtListBean items. It reads a start
 * position, a number and a keep value from the launching intent, then requests a page from
 * Api.videoPage. The returned items are appended to a queue, items whose getNumber repeats are
 * removed, and the result goes to a new AudienceListAdapter on the SlidableLayout. A blurred
 * placeholder covers the screen until the first non-empty page arrives. Every later fetch starts
 * from the position the server returned last.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.VideoPageBean;
import com.yy.mobile.widget.SlidableLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_audience_list)
public class AudienceListActivity extends BaseActivity {
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mSlidableLayout)
    SlidableLayout mSlidableLayout;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;

    /**
     * Accumulates every fetched page; removeDuplicate is applied to this same queue after each
     * append.
     */
    private SimpleListQueue<VideoPageBean.GoodsDtListBean> datas = new SimpleListQueue<>();
    private int currentNum = 0;
    private AudienceListAdapter listAdapter;
    private int currPos;
    /**
     * Position reported by the last response; it becomes currPos for the next request.
     */
    private int num;
    private String number;
    private String keep;

    /**
     * Opens at position 0 with a null keep value, since the currPos and keep extras are absent.
     */
    public static void start(Context context, String number) {
        Intent intent = new Intent(context, AudienceListActivity.class);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    public static void start(Context context, int currPos, String number, String keep) {
        Intent intent = new Intent(context, AudienceListActivity.class);
        intent.putExtra("currPos", currPos);
        intent.putExtra("number", number);
        intent.putExtra("keep", keep);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this).init();
        currPos = getIntent().getIntExtra("currPos", 0);
        number = getIntent().getStringExtra("number");
        keep = getIntent().getStringExtra("keep");
        // Both pull gestures are off, so paging here comes from the events handled in event().
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mIvCover.setVisibility(View.VISIBLE);
        Glide.with(this)
          .load(R.mipmap.ic_live_bg)
          .apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 20)))
          .into(mIvCover);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishLoadMore();
                currPos = num;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext), Api.class)
          .videoPage(currPos, number, X.user().getUid(), keep)
          .subscribe(videoPageBean -> {
              List<VideoPageBean.GoodsDtListBean> list = videoPageBean.getGoodsDtList();
              // Both fields take the server's position even when the list is empty, so the next
              // fetch continues from there.
              num = videoPageBean.getNum();
              currPos = num;
              if (list != null && list.size() > 0) {
                  mIvCover.setVisibility(View.GONE);
                  // Example: if the queue holds numbers A and B and the page brings B and C, then
                  // after the append and removeDuplicate it is A, B, C, and a fresh adapter over
                  // it replaces the old one.
                  datas.addLast(list);
                  SimpleListQueue<VideoPageBean.GoodsDtListBean> rs = removeDuplicate(datas);
                  listAdapter = new AudienceListAdapter(rs, getSupportFragmentManager());
                  mSlidableLayout.setAdapter(listAdapter);
              }
          });
    }


    /**
     * Keeps the first occurrence of each getNumber value. For each i, the inner loop walks j
     * backwards from the end, so removing index j never shifts an index still to be visited.
     * Returns the queue it was given.
     */
    public static SimpleListQueue<VideoPageBean.GoodsDtListBean> removeDuplicate(SimpleListQueue<VideoPageBean.GoodsDtListBean> list) {

        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getNumber().equals(list.get(i).getNumber())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * A posted GoodsDtListBean triggers one more fetch on the main thread; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Object object) {
        if (object instanceof VideoPageBean.GoodsDtListBean) {
            getData();
        }
    }


}

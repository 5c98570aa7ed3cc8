/*
 * First step of a two-level category picker. It loads the category list, shows the children of the
 * first entry, and on a tap opens `SelectGoodsCategoryActivity2` for that child's id and name.
 * That screen is started with request code 200. When it returns `RESULT_OK`, `onActivityResult`
 * finishes this screen too, so both levels close after a pick.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.SelectGoodsCategoryAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.CategoryListBean;

@YContentView(R.layout.activity_select_goods_category)
public class SelectGoodsCategoryActivity1 extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private SelectGoodsCategoryAdapter adapter;

    @Override
    protected void initView() {
        setTitle("选择商品类别");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is filled only when `initData`'s request succeeds.
        adapter = new SelectGoodsCategoryAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read from the field adapter rather than the callback
                // parameter; both refer to the same adapter set in `initView`.
                CategoryListBean.ChildrenBeanX bean = SelectGoodsCategoryActivity1.this.adapter.getData().get(position);
                // String concatenation turns the numeric id into text, for example 12 becomes
                // "12". `mContext` must be an Activity because `start` casts it.
                SelectGoodsCategoryActivity2.start(mContext, bean.getId() + "", bean.getCategoryName());
            }
        });
    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class).categoryGetList().subscribe(r -> {
            // Only the children of the first top-level entry are shown. A null or empty response
            // leaves the list as it was.
            if (r != null && r.size() > 0) {
                adapter.setNewData(r.get(0).getChildren());
            }
        }, error -> {
        });
    }

    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value 200 matches the request code in `SelectGoodsCategoryActivity2.start`. A back
        // press returns a result other than `RESULT_OK`, so this screen stays open.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            finish();
        }
    }
}

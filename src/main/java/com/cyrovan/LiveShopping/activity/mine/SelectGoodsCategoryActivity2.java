/*
 * Second step of the category picker. It receives a parent id and name, loads that parent's child
 * categories, and on a tap broadcasts the parent name, child name and child id in an
 * `AddAgentEvent`. It then sets `RESULT_OK` and finishes, which lets
 * `SelectGoodsCategoryActivity1` close itself in `onActivityResult`. The choice travels only
 * through EventBus, because the result carries no Intent data.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.content.Context;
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
import com.cyrovan.LiveShopping.adapter.SelectGoodsCategoryChildAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.CategoryChildrenBean;
import com.cyrovan.LiveShopping.event.AddAgentEvent;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_select_goods_category)
public class SelectGoodsCategoryActivity2 extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private SelectGoodsCategoryChildAdapter adapter;
    private String parentId;
    private String categoryParentName;

    /**
     * `context` must be an Activity, because the cast below throws `ClassCastException` for any
     * other Context. Request code 200 is the value `SelectGoodsCategoryActivity1` checks for.
     */
    public static void start(Context context, String parentId, String categoryParentName) {
        Intent intent = new Intent(context, SelectGoodsCategoryActivity2.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("categoryParentName", categoryParentName);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        setTitle("选择商品类别");
        // `parentId` must be read here before `initData` uses it for the child-category request.
        parentId = getIntent().getStringExtra("parentId");
        categoryParentName = getIntent().getStringExtra("categoryParentName");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled by `initData`.
        adapter = new SelectGoodsCategoryChildAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryChildrenBean bean = SelectGoodsCategoryActivity2.this.adapter.getData().get(position);
                AddAgentEvent event = new AddAgentEvent();
                event.setCategoryParentName(categoryParentName);
                event.setCategoryChildName(bean.getCategoryName());
                // The child id is turned into a string by concatenation, so an id of 34 is sent as
                // "34".
                event.setGoodsCategory(bean.getId() + "");
                // The event is posted before the screen finishes, so any subscriber registered at
                // that moment receives the selection.
                EventBus.getDefault().post(event);
                // Only the result code is set, with no data Intent. The caller uses it solely to
                // close itself.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class).categoryGetList(parentId).subscribe(r -> {
            // A null or empty child list leaves the adapter empty, so nothing can be tapped.
            if (r != null && r.size() > 0) {
                adapter.setNewData(r);
            }
        }, error -> {
        });
    }

    protected View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
    }
}

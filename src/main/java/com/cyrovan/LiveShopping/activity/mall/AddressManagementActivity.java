/*
 * Lists the signed-in user's saved addresses and reloads the list from the server in every
 * onResume. In selection mode, tapping a row posts that AddressBean on the default EventBus and
 * closes the screen. The default, edit and delete buttons on each row call the server and reload
 * on success. Add and edit both open AddReceiveAddressActivity, and the onResume reload shows its
 * result when the user comes back.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.AddressManagementAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.AddressBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_address_management)
public class AddressManagementActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private AddressManagementAdapter adapter;

    /**
     * Read from the intent with a default of false, so plain launches only manage addresses.
     */
    private boolean isSelectAddress;

    public static void invoke(Context context, boolean isSelectAddress) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra("isSelectAddress", isSelectAddress);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("地址管理");
        isSelectAddress = getIntent().getBooleanExtra("isSelectAddress", false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data, so the empty view stays visible until the first fetch
        // fills the list.
        adapter = new AddressManagementAdapter(null);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        if (isSelectAddress) {
            // In selection mode a tapped address is posted back to the caller
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's current data at tap time, so the posted
                    // bean matches what is on screen.
                    List<AddressBean> list = adapter.getData();
                    EventBus.getDefault().post(list.get(position));
                    finish();
                }
            });
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AddressBean> list = adapter.getData();
                // Each row button is told apart by its view id; default and delete send only the
                // address id, while edit passes the whole bean.
                switch (view.getId()) {
                    case R.id.mDefaultLl:
                        setDefaultAddress(list.get(position).getId());
                        break;
                    case R.id.mEditTv:
                        AddReceiveAddressActivity.invoke(mContext, false, list.get(position));
                        break;
                    case R.id.mDeleteTv:
                        deleteAddress(list.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The numeric id is sent as text through string concatenation. On success the whole list is
     * fetched again, so the change in default shows.
     */
    private void setDefaultAddress(int id) {
        YHttp.create(mContext, Api.class)
                .setDefaultAddress("" + id, X.user().getUid())
                .subscribe(s -> {
                    XToastUtil.showToast("设置成功!");
                    initData();
                });
    }

    /**
     * A delete is shown only through the reload that follows a successful call; the row is not
     * removed locally.
     */
    private void deleteAddress(int id) {
        YHttp.create(mContext, Api.class)
                .userAddressDel("" + id, X.user().getUid())
                .subscribe(s -> {
                    XToastUtil.showToast("删除成功");
                    initData();
                });
    }

    @Override
    protected void initData() {
        YHttp.create(mContext, Api.class)
                .getAddressList(X.user().getUid())
                .subscribe(result -> {
                    // A null result leaves the current list as it is; otherwise setNewData
                    // replaces the whole list.
                    if (result == null) {
                        return;
                    }
                    adapter.setNewData(result);
                    adapter.notifyDataSetChanged();
                }, (onError) -> {

                });
    }

    @OnClick({R.id.mAddAddressTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAddAddressTv:
                AddReceiveAddressActivity.invoke(mContext, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloading on each resume picks up addresses saved in the add or edit form without
        // passing any result back.
        super.onResume();
        initData();
    }
}

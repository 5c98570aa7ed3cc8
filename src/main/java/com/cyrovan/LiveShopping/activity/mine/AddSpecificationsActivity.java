/*
 * First step of adding product specifications: the user builds a stack of inflated rows, each with
 * type, name, price and stock fields, then presses the right-hand text to collect them. Prefill
 * comes either from a map of block index to four SpecItemBeans or from a flat list, which
 * initView() regroups into that map before showUI() rebuilds the rows. Collecting walks the
 * container's children and turns each filled field into a SpecItemBean keyed like
 * specList[i].price. It rebuilds both the flat list and the map, posts them in an AddAgentEvent on
 * the default EventBus and finishes.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.SpecItemBean;
import com.cyrovan.LiveShopping.event.AddAgentEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_add_specifications)
public class AddSpecificationsActivity extends BaseActivity {


    @BindView(R.id.iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.mBtnAdd)
    QMUIRoundButton mBtnAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mLLAdd)
    LinearLayout mLLAdd;
    @BindView(R.id.mLLContainer)
    LinearLayout mLLContainer;


    /**
     * Flat list of collected beans, four per row in field order. It is cleared and refilled on
     * each confirm.
     */
    private List<SpecItemBean> specItemBeans = new ArrayList<>();
    /**
     * Maps each row index to that row's four beans. The confirm branch fills it and sends it along
     * with the flat list.
     */
    private Map<Integer, List<SpecItemBean>> specMap = new HashMap<>();

    /**
     * These four fields point only at the most recently inflated row. Row values are read back
     * through the container, not through these fields.
     */
    private EditText mEtSpecType;
    private EditText mEtSpecName;
    private EditText mEtSpecPrice;
    private EditText mEtSpecInventory;

    /**
     * Neither start overload asks for a result. The collected data comes back only through the
     * posted AddAgentEvent.
     */
    public static void start(Context context, List<SpecItemBean> specItemBeans) {
        Intent intent = new Intent(context, AddSpecificationsActivity.class);
        intent.putExtra("specItemBeans", (Serializable) specItemBeans);
        context.startActivity(intent);
    }

    public static void start(Context context, Map<Integer, List<SpecItemBean>> specMap) {
        Intent intent = new Intent(context, AddSpecificationsActivity.class);
        intent.putExtra("specMap", (Serializable) specMap);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("添加规格");
        mTvRight.setText("下一步");
        mTvRight.setVisibility(View.VISIBLE);
        mLLAdd.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);


        List<SpecItemBean> extraSpecItemBeans = (List<SpecItemBean>) getIntent().getSerializableExtra("specItemBeans");
        Map<Integer, List<SpecItemBean>> extraSpecMap = (Map<Integer, List<SpecItemBean>>) getIntent().getSerializableExtra("specMap");
        // The map extra is used when it is present and non-empty; the flat list is only a
        // fallback.
        if ((extraSpecMap == null || extraSpecMap.isEmpty()) && extraSpecItemBeans != null) {
            // The list holds four items per block in the order type, name, price, stock.
            extraSpecMap = new HashMap<>();
            // The loop stops when fewer than four items remain, so a trailing partial block is
            // dropped. For example, 9 items give blocks 0 and 1, and the ninth item is skipped.
            for (int i = 0; i + 3 < extraSpecItemBeans.size(); i += 4) {
                extraSpecMap.put(i / 4, new ArrayList<>(extraSpecItemBeans.subList(i, i + 4)));
            }
        }
        // showUI returns early for a null or empty map, leaving the container empty and the button
        // text unchanged.
        showUI(extraSpecMap);

    }

    private void showUI(Map<Integer, List<SpecItemBean>> specMap) {
        if (specMap == null || specMap.size() == 0) {
            return;
        }
        Set<Map.Entry<Integer, List<SpecItemBean>>> entries = specMap.entrySet();
        addItem(specMap);
        mBtnAdd.setText("继续添加");
    }

    @OnClick({R.id.iv_left_back, R.id.mBtnAdd, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.mBtnAdd:
                mBtnAdd.setText("继续添加");
                // Each press appends a blank row. Nothing in this screen removes a single row.
                addItem();
                break;
            case R.id.tv_right:
                // Each container child is a wrapper whose first child holds the field rows, and
                // each field row has its EditText at index 1. The casts below depend on that
                // layout.
                int childCount = mLLContainer.getChildCount();
                if (childCount == 0) {
                    XToastUtil.showToast("请添加规格");
                    return;
                }
                //先清除所有的列表
                specItemBeans.clear();

                //再重新添加
                // 得到各个规格
                for (int i = 0; i < childCount; i++) {
                    LinearLayout linearLayoutContainer = (LinearLayout) mLLContainer.getChildAt(i);
                    LinearLayout linearLayout = (LinearLayout) linearLayoutContainer.getChildAt(0);

                    int childCount1 = linearLayout.getChildCount();// 4 规格分类，规格名，价格，库存

                    List<SpecItemBean> list = new ArrayList<>();

                    //得到每个规格的各个项
                    for (int j = 0; j < childCount1; j++) {
                        LinearLayout linearLayoutChild = (LinearLayout) linearLayout.getChildAt(j);
                        EditText editText = (EditText) linearLayoutChild.getChildAt(1);
                        // Returns at the first empty field. By then specItemBeans is already
                        // partly refilled and specMap may hold updated entries for earlier rows;
                        // the next confirm clears the list again.
                        if (editText.getText().toString().isEmpty()) {
                            XToastUtil.showToast("请把前面的填写完整");
                            return;
                        }

                        SpecItemBean specItemBean = null;
                        if (j == 0) {//规格类型
                            // Keys embed the row index, so row 2's price becomes
                            // specList[2].price. The third argument is the field text for type and
                            // name, but a fixed label for price and stock.
                            specItemBean = new SpecItemBean(String.format("specList[%d].typeName", i), editText.getText().toString(), editText.getText().toString());
                        } else if (j == 1) {//规格名称
                            specItemBean = new SpecItemBean(String.format("specList[%d].item", i), editText.getText().toString(), editText.getText().toString());
                        } else if (j == 2) {//规格价格
                            specItemBean = new SpecItemBean(String.format("specList[%d].price", i), editText.getText().toString(), "价格");
                        } else if (j == 3) {//库存
                            specItemBean = new SpecItemBean(String.format("specList[%d].storeCount", i), editText.getText().toString(), "库存");
                        }

                        specItemBeans.add(specItemBean);
                        list.add(specItemBean);
                    }
                    specMap.put(i, list);
                }

                // Posting before finish() is the only way the collected specs leave this screen;
                // no activity result is set.
                if (!specItemBeans.isEmpty()) {
                    AddAgentEvent addAgentEvent = new AddAgentEvent();
                    addAgentEvent.setSpecItemBeans(specItemBeans);
                    addAgentEvent.setSpecMap(specMap);
                    EventBus.getDefault().post(addAgentEvent);
                    finish();
                }

                break;
        }
    }

    private void addItem() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_specifications, null);
        mEtSpecType = (EditText) view.findViewById(R.id.mEtSpecType);
        mEtSpecName = (EditText) view.findViewById(R.id.mEtSpecName);
        mEtSpecPrice = (EditText) view.findViewById(R.id.mEtSpecPrice);
        mEtSpecInventory = (EditText) view.findViewById(R.id.mEtSpecInventory);

        mLLContainer.addView(view);
    }

    private void addItem(Map<Integer, List<SpecItemBean>> specMap) {
        // Clears existing rows so that prefill replaces the rows rather than appending to them.
        mLLContainer.removeAllViews();

        // Looks rows up by key j from 0 to size-1, so the map needs consecutive integer keys
        // starting at 0, as the list regrouping produces. Each entry needs at least four beans in
        // type, name, price, stock order.
        for (int j = 0; j < specMap.size(); j++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_specifications, null);
            mEtSpecType = (EditText) view.findViewById(R.id.mEtSpecType);
            mEtSpecName = (EditText) view.findViewById(R.id.mEtSpecName);
            mEtSpecPrice = (EditText) view.findViewById(R.id.mEtSpecPrice);
            mEtSpecInventory = (EditText) view.findViewById(R.id.mEtSpecInventory);

            List<SpecItemBean> specItemBeans = specMap.get(j);

            mEtSpecType.setText(specItemBeans.get(0).getSpecValue());
            mEtSpecName.setText(specItemBeans.get(1).getSpecValue());
            mEtSpecPrice.setText(specItemBeans.get(2).getSpecValue());
            mEtSpecInventory.setText(specItemBeans.get(3).getSpecValue());

            mLLContainer.addView(view);
        }


    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }
}

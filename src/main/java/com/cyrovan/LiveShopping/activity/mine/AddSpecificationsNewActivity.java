/*
 * Screen for building a product's specification rows, where each row holds a type name and an item
 * value. Rows are added in two ways: mBtnAdd appends an empty row, and initView can rebuild rows
 * from a specMap passed in the launching Intent, going through showUI and addItem(Map). Pressing
 * tv_right walks every row in mLLContainer, rejects empty fields, and refills the shared
 * specItemBeans, specItems and specMap fields from the views. process forms the Cartesian product
 * of several string groups, and test runs it on sample data.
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

import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.SpecItem;
import com.cyrovan.LiveShopping.entity.SpecItemBean;
import com.cyrovan.LiveShopping.event.AddAgentEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Describe:添加规格
 */
@YContentView(R.layout.activity_add_specifications)
public class AddSpecificationsNewActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.mLLAdd)
    LinearLayout mLLAdd;
    @BindView(R.id.mLLContainer)
    LinearLayout mLLContainer;
    @BindView(R.id.mBtnAdd)
    QMUIRoundButton mBtnAdd;

    /**
     * These fields are reassigned each time a row is inflated, so they point only at the most
     * recently added row; onViewClicked reads values through mLLContainer's children instead.
     */
    private EditText mEtSpecType, mEtSpecName, mEtSpecPrice, mEtSpecInventory;
    /**
     * Maps a row index (0, 1, 2…) to that row's beans in order: the typeName bean first, then the
     * item bean. addItem(Map) depends on this layout.
     */
    private Map<Integer, List<SpecItemBean>> specMap = new HashMap<>();
    /**
     * Holds the beans of all rows in one list, in pairs per row, with keys such as
     * specList[0].typeName and specList[0].item.
     */
    private List<SpecItemBean> specItemBeans = new ArrayList<>();
    private List<SpecItem> specItems = new ArrayList<>();

    /**
     * The list is passed as a Serializable extra under "specItemBeans", so the List implementation
     * passed in must be serializable.
     */
    public static void start(Context context, List<SpecItemBean> specItemBeans) {
        Intent intent = new Intent(context, AddSpecificationsNewActivity.class);
        intent.putExtra("specItemBeans", (Serializable) specItemBeans);
        context.startActivity(intent);
    }

    /**
     * Passes the map under "specMap"; initView reads this key to rebuild the rows.
     */
    public static void start(Context context, Map<Integer, List<SpecItemBean>> specMap) {
        Intent intent = new Intent(context, AddSpecificationsNewActivity.class);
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

        List<SpecItemBean> specItemBeans = (List<SpecItemBean>) getIntent().getSerializableExtra("specItemBeans");
        Map<Integer, List<SpecItemBean>> specMap = (Map<Integer, List<SpecItemBean>>) getIntent().getSerializableExtra("specMap");
        // With no "specMap" extra, showUI returns at once and the container stays empty until
        // mBtnAdd is pressed.
        showUI(specMap);
    }

    private void showUI(Map<Integer, List<SpecItemBean>> specMap) {
        if (specMap == null || specMap.size() == 0) {
            return;
        }
        Set<Map.Entry<Integer, List<SpecItemBean>>> entrySet = specMap.entrySet();
        addItem(specMap);
        mBtnAdd.setText("继续添加");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_left_back, R.id.tv_right, R.id.mBtnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                test();

                // Each direct child of mLLContainer is one specification row; with no rows, the
                // user is asked to add one and nothing is collected.
                int count = mLLContainer.getChildCount();
                if (count == 0) {
                    XToastUtil.showToast("请添加规格");
                    return;
                }

                // The shared lists are cleared before the rows are read. If validation later fails
                // and returns, they keep only the rows read so far.
                specItemBeans.clear();
                specItems.clear();
                for (int i = 0; i < count; i++) {
                    LinearLayout llItem = (LinearLayout) mLLContainer.getChildAt(i);
                    // Each row is treated as a wrapper whose first child is a LinearLayout, and
                    // every child of that holds one labeled field.
                    LinearLayout llItem2 = (LinearLayout) llItem.getChildAt(0); //两层

                    int count2 = llItem2.getChildCount();
                    List<SpecItemBean> specItemBeans2 = new ArrayList<>();
                    SpecItem specItem = new SpecItem();
                    for (int j = 0; j < count2; j++) {
                        LinearLayout llTitle = (LinearLayout) llItem2.getChildAt(j);
                        // In each field line the EditText is taken to sit at child index 1, after
                        // its label.
                        EditText e = (EditText) llTitle.getChildAt(1);
                        if (e.getText().toString().isEmpty()) {
                            XToastUtil.showToast("请把前面的填写完整");
                            return;
                        }
                        SpecItemBean specItemBean = null;
                        // Sub-row 0 gives the type name and sub-row 1 gives the item. For row i =
                        // 2 the keys become specList[2].typeName and specList[2].item.
                        if (j == 0) {
                            specItemBean = new SpecItemBean(String.format("specList[%d].typeName", i), e.getText().toString(), e.getText().toString());
                            specItem.setTypeName(e.getText().toString().trim());
                        } else if (j == 1) {
                            specItemBean = new SpecItemBean(String.format("specList[%d].item", i), e.getText().toString(), e.getText().toString());
                            specItem.setItem(e.getText().toString().trim());
                        }
                        specItemBeans.add(specItemBean);
                        specItemBeans2.add(specItemBean);
                    }
                    specItems.add(specItem);
                    // Keys are overwritten by index, so after a pass entries 0 through count-1
                    // match the current rows.
                    specMap.put(i, specItemBeans2);
                }

                if (!specItemBeans.isEmpty()) {
                    AddAgentEvent addAgentEvent = new AddAgentEvent();
                    addAgentEvent.setSpecItemBeans(specItemBeans);
                    addAgentEvent.setSpecMap(specMap);

                    for (int i = 0; i < specItemBeans.size(); i++) {
                        LogUtil.i(specItemBeans.get(i).toString());
                    }
                }

                for (SpecItem s : specItems) {
                    LogUtil.i(s.toString());
                }

                break;
            case R.id.iv_left_back:
                finish();
                break;
            // Appends a new empty row below any existing ones; existing rows and their contents
            // stay.
            case R.id.mBtnAdd:
                mBtnAdd.setText("继续添加");
                addItem();
                break;
        }
    }

    /**
     * 分组
     */
    private void grouping(List<SpecItemBean> specItemBeans) {
        // Walks the list two at a time, pairing each type bean with the item bean after it. The
        // type value becomes the key, and the item value is wrapped in a one-element array.
        if (specItemBeans.isEmpty()) {
            return;
        }
        Map<String, String[]> m = new HashMap<>();
        int i = 0;
        while (i < specItemBeans.size()) {
            SpecItemBean specItemBeans2 = specItemBeans.get(i);
            i++;
            SpecItemBean specItemBeans3 = specItemBeans.get(i);
            String key = specItemBeans2.getSpecValue();
            if (m.containsKey(key)) {
                m.put(key, new String[]{specItemBeans3.getSpecValue()});
            } else {
                m.put(key, new String[]{specItemBeans3.getSpecValue()});
            }
        }
    }

    private void groupingmap(Map<Integer, List<SpecItemBean>> specMap) {
    }

    /**
     * 添加Item
     */
    private void addItem() {
        // With a null parent, the layout root's layout_ attributes are not applied; addView then
        // gives the row default LinearLayout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_specifications_new, null);
        mEtSpecType = view.findViewById(R.id.mEtSpecType);
        mEtSpecName = view.findViewById(R.id.mEtSpecName);
        mEtSpecPrice = view.findViewById(R.id.mEtSpecPrice);
        mEtSpecInventory = view.findViewById(R.id.mEtSpecInventory);

        mLLContainer.addView(view);
    }

    private void addItem(Map<Integer, List<SpecItemBean>> specMap) {
        // The container is cleared first, so this call replaces all current rows instead of adding
        // to them.
        mLLContainer.removeAllViews();

        // Looks up keys 0 through size-1, so the map's keys must be exactly those consecutive
        // integers, and each list must hold at least two beans.
        for (int i = 0; i < specMap.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_specifications, null);
            mEtSpecType = view.findViewById(R.id.mEtSpecType);
            mEtSpecName = view.findViewById(R.id.mEtSpecName);
            mEtSpecPrice = view.findViewById(R.id.mEtSpecPrice);
            mEtSpecInventory = view.findViewById(R.id.mEtSpecInventory);


            List<SpecItemBean> specItemBeans = specMap.get(i);
            mEtSpecType.setText(specItemBeans.get(0).getSpecValue());
            mEtSpecName.setText(specItemBeans.get(1).getSpecValue());
            mLLContainer.addView(view);
        }

    }

    /**
     * Feeds three sample groups to process and prints the 2 × 3 × 2 = 12 combinations, starting
     * with "黑;x;长" and ending with "白;xxxl;短".
     */
    private void test() {
        // 第一组元素
        String[] group1 = {"黑", "白"};
        // 第二组元素
        String[] group2 = {"x", "xl", "xxxl"};
        // 第三组元素
        String[] group3 = {"长", "短"};

        Object[] obj = new Object[] {group1, group2, group3};
        String[] result = process(obj);
        System.out.println(Arrays.toString(result));
    }

    /**
     * 递归处理：逐步把前两组两两组合，直到只剩一组
     */
    public static String[] process(Object[] obj) {
        // Each call merges the first two groups into one, which shortens the array by one, until a
        // single group is left. Every element must be a String[].
        if (obj.length >= 2) {
            String[] group1 = (String[]) obj[0];
            String[] group2 = (String[]) obj[1];
            // The merged size is the product of the two lengths, so an empty group makes the final
            // result empty. For {黑,白} and {x,xl,xxxl} this gives 6 entries: 黑;x, 黑;xl, 黑;xxxl,
            // 白;x, and so on.
            String[] merge = new String[group1.length * group2.length];
            int index = 0;
            for (int i = 0; i < group1.length; i++) {
                for (int j = 0; j < group2.length; j++) {
                    merge[index++] = group1[i] + ";" + group2[j];
                }
            }

            // The new array keeps the groups not yet merged, moved down one slot (obj[2] goes to
            // temp[1]), with the merged group placed at slot 0.
            Object[] temp = new Object[obj.length - 1];
            for (int i = 2; i < obj.length; i++) {
                temp[i - 1] = obj[i];
            }
            temp[0] = merge;
            return process(temp);
        } else {
            // Base case: a single group is returned unchanged. An empty obj array has no element 0
            // and throws here.
            return (String[]) obj[0];
        }
    }

}

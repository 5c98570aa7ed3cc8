/*
 * Lets the user build specification rows, each a type name plus a value, and turns them into every
 * combination of values across types. The rows live in one list that both the field and the
 * adapter use. The add button appends blank rows, and the delete icon removes a row after the user
 * confirms. On "next", the rows are checked for completeness and grouped by type name. Each group
 * becomes an array of "type:value" strings, process() crosses these arrays into combined spec
 * strings, and the wrapped results go to the next-step screen.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.AddSpecFirstNewAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.AddSpecificationItemBean;
import com.cyrovan.LiveShopping.entity.SpecItem;
import com.cyrovan.LiveShopping.entity.SpecItemNetBean;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@YContentView(R.layout.activity_add_specifications)
public class AddSpecificationsNewTestActivity extends BaseActivity {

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

    private AddSpecFirstNewAdapter adapter;

    /**
     * This is the same list object that initView hands to the adapter, so appending to it and then
     * notifying the adapter keeps the two in step. initView replaces this initial list with the
     * one from the intent.
     */
    private List<SpecItem> specItems=new ArrayList<>();
    /**
     * Holds the output of the last "next" press, one bean per combined spec string. It is cleared
     * before each rebuild so that repeated presses do not pile up entries.
     */
    private List<AddSpecificationItemBean> specJsons =new ArrayList<>();

    /**
     * Both lists travel as Serializable extras, so the list implementations passed in must be
     * Serializable or the cast throws ClassCastException.
     */
    public static void start(Context context, List<SpecItem> specItems, List<SpecItemNetBean> vos) {
        Intent intent = new Intent(context, AddSpecificationsNewTestActivity.class);
        intent.putExtra("specItems", (Serializable) specItems);
        intent.putExtra("vos", (Serializable) vos);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        mTvTitle.setText("添加规格");
        mTvRight.setText("下一步");
        mTvRight.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The cast is unchecked. The extra is null when the caller passed no list, and the check
        // below swaps in an empty list so the add button can still append to it.
        specItems = (List<SpecItem>) getIntent().getSerializableExtra("specItems");
        List<SpecItemNetBean> vos= (List<SpecItemNetBean>) getIntent().getSerializableExtra("vos");

        if(specItems==null){
            specItems = new ArrayList<>();
        }

        // The adapter is built on specItems itself, and the add-button handler relies on this when
        // it appends to the field and only notifies the adapter.
        adapter=new AddSpecFirstNewAdapter(specItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // The position is captured when the delete icon is tapped and used when the
                    // user confirms; that row is then removed from the adapter's list with a
                    // removal animation.
                    case R.id.mTvDelete:
                        DialogManager.getUniversalDialogBuilder(mContext)
                                .setContentTxt("确认删除这条规格吗?")
                                .setLeftBtnTxt("考虑一下")
                                .setRightBtnTxt("确认删除")
                                .setRightListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, Context context, View v) {
                                        dialog.dismiss();
                                        adapter.getData().remove(position);
                                        adapter.notifyItemRemoved(position);
                                    }
                                }).build().show();
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying request code 200 closes this screen; any other result leaves
        // it open.
        if(resultCode== Activity.RESULT_OK&&requestCode==200){
            finish();
        }
    }

    @OnClick({R.id.mBtnAdd, R.id.tv_right,R.id.iv_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_left_back:
                finish();
                break;
            case R.id.mBtnAdd:
                // Appends a blank row at the end, and after the first press the button reads
                // "继续添加". Inserting at size() is the same as add(), so the notified index is the
                // new last one: 3 rows become 4 and index 3 is announced.
                mBtnAdd.setText("继续添加");
                specItems.add(specItems.size(),new SpecItem());
                adapter.notifyItemInserted(specItems.size()-1);
                break;
            case R.id.tv_right:
                // test() only prints a fixed demo to standard output and changes no state.
                test();
                // This local shadows the field. Validation and grouping read the adapter's current
                // data, so deletions made in the list are included.
                List<SpecItem> specItems=adapter.getData();
                boolean isNull=true;
                if (!specItems.isEmpty()){

                    for (int i = 0; i <specItems.size() ; i++) {
                        SpecItem item = specItems.get(i);
                        // A row counts as complete only when both its type name and its value are
                        // non-null and non-empty. The first incomplete row shows the toast and
                        // stops the scan. This check also keeps null keys out of groupingBy below,
                        // which would throw on them.
                        if (item.getTypeName()==null||item.getTypeName().equals("")||item.getItem()==null||item.getItem().equals("")){
                            isNull=false;
                            XToastUtil.showToast("请填写完整");
                            break;
                        }
                    }

                    if (isNull){

                        // groupingBy collects into a hash map, so the order of the type groups,
                        // and therefore the order of parts in each combined string, follows map
                        // iteration rather than row order. Rows inside a group keep their list
                        // order. For example, rows color/red, color/blue and size/M give two
                        // groups.
                        Map<String, List<SpecItem>> stringListMap = specItems.stream().collect(Collectors.groupingBy(SpecItem::getTypeName));
                        LogUtil.i(stringListMap.toString());

                        List<List<SpecItem>> value2 = new ArrayList<>(stringListMap.values());
                        Arrays.asList(stringListMap.values().toArray());
                        List<String[]> params = new ArrayList<>();

                        // Each group becomes one array of "type:value" strings; for the example
                        // above these are ["color:red","color:blue"] and ["size:M"].
                        for (int i = 0; i <value2.size() ; i++) {
                            List<SpecItem> value=value2.get(i);
                            String[] page = new String[value.size()];
                            for (int j = 0; j < value.size(); j++) {
                                SpecItem item = value.get(j);
                                page[j]=item.getTypeName()+":"+item.getItem();
                            }
                            params.add(page);
                        }


                        // value2.size() equals params.size(), so every group is passed on. For the
                        // example, the result is "color:red size:M" and "color:blue size:M",
                        // provided the color group comes first.
                        String[] specs = myTest(value2.size(), params);

                        specJsons.clear();
                        for (int i = 0; i <specs.length ; i++) {
                            String spec = specs[i];

                            // Each combined spec string gets its own bean; the other two
                            // constructor arguments are empty strings.
                            specJsons.add(new AddSpecificationItemBean(spec,"",""));


                        }

                        AddSpecificationNextStepActivity.start(mContext, specJsons);




                    }

                }else {
                    // An empty row list shows the same toast as an incomplete row.
                    XToastUtil.showToast("请填写完整");

                }



                break;
        }
    }

    /**
     * Copies the first num arrays from params into an Object array, which is the form process()
     * expects. It then prints the combinations to standard output and returns them. num must not
     * exceed params.size().
     */
    private String[] myTest(int num, List<String[]> params) {
        Object[] arrays = new Object[num];
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = params.get(i);
        }
        String[] strings = process(arrays);
        System.out.println(Arrays.toString(strings));
        return strings;
    }

    /**
     * Runs process() on fixed color, size and length arrays and prints the 2 × 3 × 2 = 12
     * combinations, the first being "黑 x 长". It returns nothing and touches no field.
     */
    private void test() {
        String[] color = new String[]{"黑", "白"};
        String[] size = new String[]{"x", "xl", "xxxl"};
        String[] other = new String[]{"长", "短"};
        Object[] arrays = new Object[3];
        arrays[0] = color;
        arrays[1] = size;
        arrays[2] = other;
        String[] strings = process(arrays);
        System.out.println(Arrays.toString(strings));
    }

    // Recursively merges the first two string arrays into all space-joined combinations
    public static String[] process(Object[] arr) {
        // Each call replaces the first two arrays with their cross product, so n arrays take n-1
        // merging calls. For example, {黑,白} and {x,xl,xxxl} give 6 strings, which combined with
        // {长,短} give 12. Every element must be a String[], and an empty arr throws
        // ArrayIndexOutOfBoundsException at arr[0].
        int len = arr.length;
        if (len >= 2) {
            int len1 = ((String[]) arr[0]).length;
            int len2 = ((String[]) arr[1]).length;
            // The product of the two lengths sizes the result. If either array is empty the
            // product is 0, and every later combination is empty too.
            int newlen = len1 * len2;
            String[] temp = new String[newlen];
            int index = 0;
            for (int i = 0; i < len1; i++) {
                for (int j = 0; j < len2; j++) {
                    // Element i of the first array is paired with each element of the second in
                    // order, so the strings come out grouped by the first array's values.
                    temp[index++] = ((String[]) arr[0])[i] + " " + ((String[]) arr[1])[j];
                }
            }
            // The new array is one slot shorter. Slot 0 takes the merged array, and slots 1 onward
            // take the original arrays from index 2, in their original order.
            Object[] newArr = new Object[len - 1];
            for (int i = 2; i < arr.length; i++) {
                newArr[i - 1] = arr[i];
            }
            newArr[0] = temp;
            return process(newArr);
        } else {
            // The single remaining array is returned as it is, not copied, so a one-array input
            // gives back that same array.
            return (String[]) arr[0];
        }
    }

}

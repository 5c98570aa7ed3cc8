/*
 * Second step of adding specifications: shows the spec rows passed in the launching intent as a
 * list, checks every row's price on confirm, then hands the whole list back. start() puts the list
 * into the intent and launches for a result with request code 200, so the caller must be an
 * Activity. initView() reads the list back and gives it to the adapter. On confirm,
 * onViewClicked() either posts the adapter's data on the default EventBus, sets RESULT_OK and
 * finishes, or shows an error when a price is zero or does not parse.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.AddSpecNextStepAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.AddSpecificationItemBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>添加规格的第二步</p>
 */

@YContentView(R.layout.activity_add_specifications_next_step)
public class AddSpecificationNextStepActivity extends BaseActivity {
    @BindView(R.id.iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private List<AddSpecificationItemBean> specJsons;
    private AddSpecNextStepAdapter adapter;

    /**
     * The list must be Serializable at runtime because of the cast, and context is cast to
     * Activity, so any other Context type throws ClassCastException here.
     */
    public static void start(Context context, List<AddSpecificationItemBean> specJsons) {
        Intent intent = new Intent(context, AddSpecificationNextStepActivity.class);
        intent.putExtra("specJsons", (Serializable) specJsons);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("添加规格");
        mTvRight.setText("确认");
        mTvRight.setVisibility(View.VISIBLE);

        // Unchecked cast of the extra. It yields null when the intent has no "specJsons" extra.
        specJsons = (List<AddSpecificationItemBean>) getIntent().getSerializableExtra("specJsons");

        adapter = new AddSpecNextStepAdapter(specJsons);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.iv_left_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_right:
                // Validates the adapter's current data. A null or empty list ends the click
                // silently, with no toast and no result.
                List<AddSpecificationItemBean> data = adapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                boolean result = true;
                // Stops at the first row whose price parses to zero. A price that does not parse
                // as a number also stops the loop, and that row counts as rejected.
                for (int i = 0; i < data.size(); i++) {
                    String price = data.get(i).getPrice();
                    try {
                        double mustPayDouble = Double.parseDouble(price);
                        // All three literals are the same double, so this is one zero test: "0.00"
                        // parses to 0.0 and is rejected, while "0.01" passes.
                        if(mustPayDouble==0||mustPayDouble==0.0||mustPayDouble==0.00){
                            result=false;
                            XToastUtil.showToast("价格不能为0");
                            break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        result = false;
                        break;
                    }
                }
                if(result){
                    // The list itself is the event object, so subscribers receive it by its List
                    // type.
                    EventBus.getDefault().post(data);
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    // A zero price gets this error after its own toast. A price that does not
                    // parse gets only this one.
                    XToastUtil.showError("填写不符合规则");
                }
                break;
        }
    }

}

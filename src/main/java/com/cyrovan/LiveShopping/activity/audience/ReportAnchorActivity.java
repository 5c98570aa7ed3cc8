/*
 * Lets a user report another user. The reasons appear as a two-column grid of ReportBean items. An
 * optional image, picked by tapping mIvPz, is uploaded and its URL is kept as voucher. The submit
 * button sends the indices of the checked reasons, with voucher and userId, to Api.addRepair; on
 * success a toast is shown and the activity finishes.
 */
package com.cyrovan.LiveShopping.activity.audience;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.ReportAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.ReportBean;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报主播
 */
@YContentView(R.layout.activity_report_anchor)
public class ReportAnchorActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSubmitBtn)
    QMUIRoundButton mSubmitBtn;
    @BindView(R.id.mIvPz)
    ImageView mIvPz;
    /**
     * URL of the uploaded image; it stays null until an upload succeeds, so an earlier submit
     * passes null.
     */
    private String voucher;
    private ReportAdapter adapter;
    private String userId;

    public static void invoke(Context context, String userId) {
        Intent intent = new Intent(context, ReportAnchorActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("直播举报");
        userId = getIntent().getStringExtra("userId");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts empty; initData fills it with the fixed list of reasons.
        adapter = new ReportAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The order of these entries defines the indices sent on submit, so inserting or
        // reordering a reason changes what each index means to the server.
        List<ReportBean> data = new ArrayList<>();
        ReportBean bean = new ReportBean("色情淫秽");
        ReportBean bean1 = new ReportBean("垃圾广告");
        ReportBean bean2 = new ReportBean("涉及国家安全");
        ReportBean bean3 = new ReportBean("抄袭原创");
        ReportBean bean4 = new ReportBean("人身攻击");
        ReportBean bean5 = new ReportBean("不实信息");
        ReportBean bean6 = new ReportBean("与话题不符");
        ReportBean bean7 = new ReportBean("其他");
        ReportBean bean8 = new ReportBean("出售违禁品(保护动植物/枪支弹药/危险武器/军警用品/假币假证");
        data.add(bean);
        data.add(bean1);
        data.add(bean2);
        data.add(bean3);
        data.add(bean4);
        data.add(bean5);
        data.add(bean6);
        data.add(bean7);
        data.add(bean8);

        adapter.setNewData(data);
    }


    @OnClick({R.id.mSubmitBtn, R.id.mIvPz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSubmitBtn:
                List<ReportBean> data = adapter.getData();
                // Builds comma-separated indices of the checked reasons: checking the second and
                // fifth gives "1,4," before the trailing comma is cut.
                StringBuilder pos = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        pos.append(i + ",");
                    }
                }
                // With nothing checked, a toast asks for a choice and no request is sent.
                if (pos.length() == 0) {
                    XToastUtil.showToast("请选择举报内容");
                    return;
                }

                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在举报..."), Api.class)
                        .addRepair(voucher, userId, pos.substring(0, pos.length() - 1))
                        .subscribe(result -> {
                            XToastUtil.showToast("举报成功");
                            finish();
                        }, throwable -> {
                        });
                break;
            case R.id.mIvPz:
                // Only the first selected path is used. It is shown in mIvPz at once, but voucher
                // changes only when the upload reports success, so a submit during the upload
                // sends the previous value.
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> photos) {
                        String path = photos.get(0);
                        X.image().loadFitImage(mIvPz, path);
                        PostFileHelper.getInstance().uploadFile(mContext, path, new OnPostFileListener() {
                            @Override
                            public void onSuccess(String url) {
                                voucher = url;
                            }
                        });
                    }
                });
                break;
        }
    }
}

/*
 * Collects feedback text and one optional image and submits them with adviceSave. Tapping the
 * image opens a picker, shows the first chosen path in mImgIv and uploads it through
 * PostFileHelper, whose success callback stores the returned URL in mImgPath. Tapping the right
 * title text sends the trimmed text, the user's uid and mImgPath, and text that is empty after
 * trimming is rejected with a toast.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;

import java.util.List;

@YContentView(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.mImgIv)
    ImageView mImgIv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.mInput)
    EditText mInput;
    /**
     * Set only by the upload success callback, so a submit before any upload succeeds sends null
     * here.
     */
    private String mImgPath;

    @Override
    protected void initView() {
        mTvTitle.setText("意见反馈");
        mTvRight.setText("提交");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * A single handler serves three views, told apart by the clicked view's id.
     */
    @OnClick({R.id.iv_left_back, R.id.mImgIv, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.mImgIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        // Index 0 of the returned list feeds both the preview and the upload;
                        // picking again replaces the preview at once and replaces mImgPath once
                        // that upload succeeds.
                        X.image().loadCenterImage(mImgIv, imagePath.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePath.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String url) {
                                LogUtil.e(url);
                                mImgPath = url;
                            }
                        });
                    }
                });
                break;
            case R.id.tv_right:
                //提交

                String s = mInput.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(s)) {
                    XToastUtil.showToast("请输入反馈意见");
                    return;
                }
                // An error callback is passed here, so a failed request shows a failure toast and
                // the screen stays open; success closes it.
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在提交"), Api.class).adviceSave(s, X.user().getUid(), mImgPath)
                        .subscribe(list -> {
                                    XToastUtil.showToast("提交成功");
                                    finish();
                                }
                                , e -> XToastUtil.showToast("提交失败"));
                break;
        }
    }
}

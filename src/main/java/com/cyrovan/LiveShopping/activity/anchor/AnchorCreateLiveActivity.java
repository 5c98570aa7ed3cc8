package com.cyrovan.LiveShopping.activity.anchor;

import android.widget.EditText;
import android.widget.ImageView;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;

/**
 * 创建直播: 填标题、选封面(上传), 然后开始推流
 */
@YContentView(R.layout.activity_anchor_create_live)
public class AnchorCreateLiveActivity extends BaseActivity {

    private ImageView mIvCover;
    private EditText mEtTitle;
    private String coverUrl;

    @Override
    protected void initView() {
        setTitle("创建直播");
        mIvCover = findViewById(R.id.mIvCover);
        mEtTitle = findViewById(R.id.mEtTitle);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mIvCover.setOnClickListener(v -> X.rx().selectRadio(mContext, list ->
                PostFileHelper.getInstance().uploadFile(mContext, list.get(0), url -> {
                    coverUrl = url;
                    X.image().loadCenterImage(mIvCover, url);
                })));
        findViewById(R.id.mBtnStart).setOnClickListener(v -> {
            String title = mEtTitle.getText().toString().trim();
            if (StringUtil.isEmpty(title)) {
                XToastUtil.showToast("请输入直播标题");
                return;
            }
            if (StringUtil.isEmpty(coverUrl)) {
                XToastUtil.showToast("请选择直播封面");
                return;
            }
            PushActivity.invoke(mContext, title, coverUrl);
            finish();
        });
    }
}

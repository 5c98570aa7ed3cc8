package com.cyrovan.LiveShopping.activity.mine;

import android.widget.EditText;
import android.widget.ImageView;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.UserApi;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.event.RefreshUserInfoEvent;
import com.cyrovan.LiveShopping.utils.PublicUtils;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息: 换头像(选图后上传)、改昵称, 保存后刷新登录用户信息
 */
@YContentView(R.layout.activity_change_user_info)
public class ChangeUserInfoActivity extends BaseActivity {

    private ImageView mIvAvatar;
    private EditText mEtName;
    private String imgPath;

    @Override
    protected void initView() {
        setTitle("个人信息");
        mIvAvatar = findViewById(R.id.mIvAvatar);
        mEtName = findViewById(R.id.mEtName);
        UserInfoEntity userInfo = X.user().getUserInfo();
        imgPath = userInfo.getImgPath();
        X.image().loadCircleImage(mIvAvatar, imgPath, R.mipmap.icon_placeholder_icon);
        mEtName.setText(userInfo.getName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mLLAvatar).setOnClickListener(v -> X.rx().selectRadio(mContext, list ->
                PostFileHelper.getInstance().uploadFile(mContext, list.get(0), url -> {
                    imgPath = url;
                    X.image().loadCircleImage(mIvAvatar, url, R.mipmap.icon_placeholder_icon);
                })));
        findViewById(R.id.mBtnSave).setOnClickListener(v -> save());
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            XToastUtil.showToast("请输入昵称");
            return;
        }
        String uid = X.user().getUid();
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "保存中..."), UserApi.class)
                .updateUserInfo(uid, name, imgPath)
                .subscribe(s -> PublicUtils.getUserInfo(mContext, uid, entity -> {
                    // 我的页面收到后重新显示
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    XToastUtil.showToast("保存成功");
                    finish();
                }));
    }
}

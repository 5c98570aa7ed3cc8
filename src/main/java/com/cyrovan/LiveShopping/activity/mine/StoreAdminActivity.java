/*
 * Shows and edits the current user's store. The merchant id read from the user info in initView
 * drives a fetch that fills the logo, name and classify-name rows and keeps the introduction text
 * in desc. That fetch runs from initData and again on every onResume. Tapping the logo picks an
 * image, previews it, uploads it and sends the returned body as the new logo. Tapping the name
 * opens a ten-character input whose text is shown at once and sent as the new name, and tapping
 * the description row opens StoreIntroductionActivity with desc.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnInputDialogClickListener;

import java.util.List;

@YContentView(R.layout.activity_store_admin)
public class StoreAdminActivity extends BaseActivity {
    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;
    @BindView(R.id.mStoreNameTv)
    SelectItemView mName;
    @BindView(R.id.mStoreTypeTv)
    SelectItemView mType;
    /**
     * Read in initView; every request on this screen uses it.
     */
    private String merchantId;

    /**
     * Opens this screen, and also closes the calling activity when isFinish is true.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, StoreAdminActivity.class));
        if (isFinish)
            activity.finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        UserInfoEntity userInfo = X.user().getUserInfo();
        merchantId = userInfo.getMerchantId();
        setTitle("商品管理");
    }

    @Override
    protected void initData() {
        getMerchantInfo();
    }

    private void getMerchantInfo(){
        YHttp.create(mContext, Api.class)
                .getStoreInfo(merchantId)
                .subscribe(bean -> {
                    X.image().loadCenterImage(mUserIconIv, bean.getLogo(), R.mipmap.icon_placeholder_icon);
                    mType.setRightTxt(bean.getClassifyName());
                    mName.setRightTxt(bean.getName());
                    // desc stays null until the first response arrives, so tapping the description
                    // row earlier passes null on.
                    desc = bean.getIntroduce();
                });
    }

    @OnClick({R.id.mUserIconIv, R.id.mStoreNameTv, R.id.mStoreTypeTv,R.id.mStoreDescTv})
    public void onViewClicked(View view) {
        // mStoreTypeTv is listed in the OnClick ids but has no case, so its taps do nothing here.
        switch (view.getId()) {
            case R.id.mUserIconIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(final List<String> images) {
                        // Only the first picked image is used. It is shown before the upload so
                        // the new logo appears at once.
                        X.image().loadCenterImage(mUserIconIv, images.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, images.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String body) {
                                LogUtil.e(body);
                                // The upload's response body is passed on as the logo url.
                                changeUserIcon(body);
                            }
                        });
                    }
                });
                break;
            case R.id.mStoreNameTv:
                DialogManager.getInputDialogBuilder(mContext)
                        .setTitle("修改店铺名称")
                        .setMaxLenth(10)
                        .setRightListener(new OnInputDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context context, View v, String txt) {
                                // Empty input changes nothing, but the dialog is dismissed either
                                // way. Non-empty text updates the row before the server answers.
                                if(!StringUtil.isEmpty(txt)){
                                    mName.setRightTxt(txt);
                                    changeUserName(txt);
                                }
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                break;
            case R.id.mStoreDescTv:
                StoreIntroductionActivity.startAction(this,false,desc);
                break;

        }
    }
    private String desc;
    /**
     * Both updates call the same endpoint with empty strings in the positions they leave
     * unchanged: the logo goes third and the name fourth.
     */
    private void changeUserIcon(String url){
        YHttp.create(mContext, Api.class)
                .getStoreInfoupdate(merchantId,"",url,"")
                .subscribe(bean -> {
                    XToastUtil.showToast("修改成功!");
                });
    }
    private void changeUserName(String name){
        YHttp.create(mContext, Api.class)
                .getStoreInfoupdate(merchantId,"","",name)
                .subscribe(bean -> {
                    XToastUtil.showToast("修改成功!");
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the rows show changes made on screens opened from here.
        getMerchantInfo();
    }
}

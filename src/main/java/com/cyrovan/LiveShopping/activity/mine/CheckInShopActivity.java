/*
 * Collects a merchant's shop and identity details and submits them for review. Shop types load
 * from the server at start and feed a bottom wheel dialog, whose choice sets the type id and the
 * type row's text. Most image views show the chosen image and upload it at once, keeping the
 * returned address in a field. The front ID card photo is instead compressed, then uploaded, then
 * sent for recognition so the name and ID number fields get filled in. Submitting needs the
 * agreement box ticked, then checks every text field, the type id and each uploaded address in a
 * fixed order before sending them together with the user's uid.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.UserApi;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.CardsBean;
import com.cyrovan.LiveShopping.entity.MerchantTypeBean;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.jaltarix.uilibrary.base.TYPE;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnOneWheelDialogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 店铺入驻界面
 **/
@YContentView(R.layout.activity_check_in_shop)
public class CheckInShopActivity extends BaseActivity {

    @BindView(R.id.mLogoIv)
    ImageView mLogoIv;//店铺logo
    @BindView(R.id.mShopNameEv)
    ClearEditText mShopNameEv;//店铺名称
    @BindView(R.id.mShopTypeItemView)
    SelectItemView mShopTypeItemView;//店铺类型
    @BindView(R.id.mShopIntroductionEv)
    ClearEditText mShopIntroductionEv;//店铺简介
    @BindView(R.id.mCompanyNameEv)
    ClearEditText mCompanyNameEv;//企业名称
    @BindView(R.id.mCreditCodeEv)
    ClearEditText mCreditCodeEv;//统一社会信用代码
    @BindView(R.id.mBusinessLicenseIv)
    ImageView mBusinessLicenseIv;//营业执照
    @BindView(R.id.mUserNameEv)
    ClearEditText mUserNameEv;//姓名
    @BindView(R.id.mCardNumEv)
    ClearEditText mCardNumEv;//身份证号
    @BindView(R.id.mCardZIv)
    ImageView mCardZIv;//身份证正面
    @BindView(R.id.mCardFIv)
    ImageView mCardFIv;//身份证反面
    @BindView(R.id.mCardHandheldIv)
    ImageView mCardHandheldIv;//手持身份证
    @BindView(R.id.mSubmitBtn)
    QMUIRoundButton mSubmitBtn;//提交
    @BindView(R.id.mAgreeAgreementCtx)
    CheckBox mAgreeAgreementCtx;//同意协议
    @BindView(R.id.mAgreeAgreementTv)
    TextView mAgreeAgreementTv;//同意协议

    /**
     * The five address fields stay null until their upload's onSuccess sets them; submit treats a
     * null or empty one as not yet uploaded.
     */
    private String merchantLogoUrl;//店铺logo地址
    private String licenseImgUrl;//营业执照地址
    private String idCardFrontUrl;//身份证正面地址
    private String idCardBackUrl;//身份证反面地址
    private String handIdCardUrl;//手持身份证地址

    /**
     * Filled by getMerchantType; its order matches the wheel labels, so a wheel index picks the
     * same entry here.
     */
    private ArrayList<MerchantTypeBean> merchantTypeList = new ArrayList<>();//类型列表
    private Dialog sexChooseDialog;
    /**
     * Set only from the wheel dialog, as the chosen type's id turned into a string; submit
     * requires it.
     */
    private String selectMerchantTypeId;//商铺类型id

    @Override
    protected void initView() {
        setTitle("入驻店铺");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Shop types are requested once here; the type row requests them again if the list is
        // still empty when tapped.
        getMerchantType();
    }

    private void getMerchantType() {
        // A null result is ignored and keeps any earlier list; otherwise the list is replaced
        // rather than appended, so repeated calls from the type row leave no duplicates.
        YHttp.create(mContext, Api.class).merchantType().subscribe(list -> {
            if (list == null) return;
            merchantTypeList.clear();
            merchantTypeList.addAll(list);
        });
    }

    /**
     * The dialog is built once and then reused. Wheel labels are copied from merchantTypeList only
     * at first build, so it is opened only once the types have arrived.
     */
    private Dialog getChangSexDialog() {
        // Labels are built in list order, one name per type, so the wheel index equals the list
        // index.
        if (sexChooseDialog == null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < merchantTypeList.size(); i++) {
                list.add(merchantTypeList.get(i).getName());
            }

            sexChooseDialog = DialogManager.getOneWheelChooseDialogBuilder(mContext)
                    .setTitle("选择店铺类型")
                    .setDatas(list)
                    .setType(TYPE.BOTTOM)
                    .setRightListener(new OnOneWheelDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, Context context, View view, String data, int index) {
                            // Example: picking the third label gives index 2, so the id of
                            // merchantTypeList.get(2), say 7, is stored as "7" and that entry's
                            // name is shown on the type row.
                            selectMerchantTypeId = merchantTypeList.get(index).getId() + "";
                            mShopTypeItemView.setRightTxt(merchantTypeList.get(index).getName());
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        return sexChooseDialog;
    }

    /**
     * One handler serves all eight clickable views, told apart by view id.
     */
    @OnClick({R.id.mAgreeAgreementTv, R.id.mLogoIv, R.id.mShopTypeItemView, R.id.mBusinessLicenseIv, R.id.mCardZIv,
            R.id.mCardFIv, R.id.mCardHandheldIv, R.id.mSubmitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAgreeAgreementTv:
                AgreementActivity.invoke(mContext, 3);
                break;
            case R.id.mLogoIv:
                // Only the first path in the callback list is used; it is shown right away, while
                // the address field is set only when the upload reports success.
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        X.image().loadCenterInsideImage(mLogoIv, imagePath.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePath.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String filePath) {
                                merchantLogoUrl = filePath;
                            }
                        });
                    }
                });
                break;
            case R.id.mShopTypeItemView:
                // Guards the one-time dialog build: with no types yet, it requests them again and
                // asks the user to retry instead of building a wheel with no labels.
                if (merchantTypeList.isEmpty()) {
                    getMerchantType();
                    XToastUtil.showToast("店铺类型加载中，请稍后重试");
                    break;
                }
                getChangSexDialog().show();
                break;
            case R.id.mBusinessLicenseIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        X.image().loadCenterInsideImage(mBusinessLicenseIv, imagePath.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePath.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String filePath) {
                                licenseImgUrl = filePath;
                            }
                        });
                    }
                });
                break;
            // Unlike the other images, the front ID card path goes through compress, whose success
            // leads on to upload and recognition.
            case R.id.mCardZIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        X.image().loadCenterInsideImage(mCardZIv, imagePath.get(0));
                        compress(imagePath.get(0));
                    }
                });
                break;
            case R.id.mCardFIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        X.image().loadCenterInsideImage(mCardFIv, imagePath.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePath.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String filePath) {
                                idCardBackUrl = filePath;
                            }
                        });
                    }
                });
                break;
            case R.id.mCardHandheldIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        X.image().loadCenterInsideImage(mCardHandheldIv, imagePath.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePath.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String filePath) {
                                handIdCardUrl = filePath;
                            }
                        });
                    }
                });
                break;
            case R.id.mSubmitBtn:
                // The agreement box is checked before any field, so an unticked box stops submit
                // even when everything else is filled in.
                if (mAgreeAgreementCtx.isChecked()) {
                    submit();
                } else {
                    XToastUtil.showToast("请先阅读并同意《店铺入驻协议》");
                }
                break;
        }
    }

    /**
     * Runs asynchronously; the listener receives the compressed file, and a failure only shows a
     * toast, leaving idCardFrontUrl as it was.
     */
    private void compress(String imagePath) {
        Luban.with(mContext)
                .load(imagePath)                                   // 传入要压缩的图片
                .ignoreBy(100).setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String path = file.getPath();
                        LogUtil.i(path);
                        // The compressed file's path, not the picked original, is what gets
                        // uploaded.
                        uploadFile(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        XToastUtil.showToast("身份证正面照片处理失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * The parameter is the local compressed file. The callback's url holds the uploaded address.
     */
    private void uploadFile(String filePath) {
        PostFileHelper.getInstance().uploadFile(mContext, filePath, new OnPostFileListener() {
            @Override
            public void onSuccess(String url) {
                // The address is stored before recognition runs, so submit can go ahead even if
                // recognition fails or finds no card.
                idCardFrontUrl = url;
                // 识别身份证正面，回填姓名和身份证号
                YHttp.create(mContext, Api.class).ocridcard("YOUR_API_KEY", "YOUR_API_SECRET", url).subscribe(entity -> {
                    // A null result, an error or an empty card list leaves the name and ID number
                    // fields unchanged; otherwise the first card fills both, overwriting anything
                    // the user typed.
                    if (entity == null) {
                        return;
                    }
                    List<CardsBean> cards = entity.getCards();
                    if (cards != null && cards.size() > 0) {
                        mCardNumEv.setText(cards.get(0).getId_card_number());
                        mUserNameEv.setText(cards.get(0).getName());
                    }
                }, throwable -> {
                });
            }
        });
    }

    private void submit() {
        // All six text inputs are trimmed, so input made only of spaces counts as empty.
        String shopName = mShopNameEv.getText().toString().trim();//店铺名称
        String shopIntroduction = mShopIntroductionEv.getText().toString().trim();//店铺简介
        String companyName = mCompanyNameEv.getText().toString().trim();//企业名称
        String creditCode = mCreditCodeEv.getText().toString().trim();//统一社会信用代码
        String userName = mUserNameEv.getText().toString().trim();//姓名
        String cardNumber = mCardNumEv.getText().toString().trim();//身份证号

        // Checks stop at the first failure and show one toast for it, so this order is the order
        // in which the user learns what is missing. Example: with the logo uploaded but no type
        // picked, only the type toast appears even if every text field is empty.
        if (StringUtil.isEmpty(merchantLogoUrl)) {
            XToastUtil.showToast("请上传店铺logo!");
            return;
        }
        if (StringUtil.isEmpty(selectMerchantTypeId)) {
            XToastUtil.showToast("请选择店铺类型!");
            return;
        }
        if (StringUtil.isEmpty(shopName)) {
            XToastUtil.showToast("请输入店铺名称!");
            return;
        }
        if (StringUtil.isEmpty(shopIntroduction)) {
            XToastUtil.showToast("请输入店铺简介!");
            return;
        }
        if (StringUtil.isEmpty(companyName)) {
            XToastUtil.showToast("请输入企业名称!");
            return;
        }
        if (StringUtil.isEmpty(creditCode)) {
            XToastUtil.showToast("请输入统一社会信用代码!");
            return;
        }
        if (StringUtil.isEmpty(licenseImgUrl)) {
            XToastUtil.showToast("请上传营业执照!");
            return;
        }
        if (StringUtil.isEmpty(userName)) {
            XToastUtil.showToast("请输入真实姓名!");
            return;
        }
        if (StringUtil.isEmpty(cardNumber)) {
            XToastUtil.showToast("请输入身份证号!");
            return;
        }
        if (StringUtil.isEmpty(idCardFrontUrl)) {
            XToastUtil.showToast("请上传身份证正面照片!");
            return;
        }
        if (StringUtil.isEmpty(idCardBackUrl)) {
            XToastUtil.showToast("请上传身份证反面照片!");
            return;
        }
        if (StringUtil.isEmpty(handIdCardUrl)) {
            XToastUtil.showToast("请上传手持身份证照片!");
            return;
        }

        // The loading dialog is passed to YHttp where other calls pass the plain context.
        // Arguments follow merchantAuth's own order, which differs from the check order above,
        // with the current user's uid last.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "上传中。。。"), UserApi.class).merchantAuth(selectMerchantTypeId, companyName, shopIntroduction,
                creditCode, licenseImgUrl, merchantLogoUrl, shopName, handIdCardUrl, cardNumber, idCardBackUrl, idCardFrontUrl, userName, X.user().getUid()).subscribe(response -> {
            // On success the toast says the request awaits review and the screen closes.
            XToastUtil.showSuccess("上传成功，待后台审核!");
            finish();
        });
    }
}

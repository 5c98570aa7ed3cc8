/*
 * Collects a user's real name, ID-card number and three ID-card photos, then submits them as a
 * live-streaming application. Each photo is shown as soon as it is picked. The front photo is
 * compressed with Luban and uploaded, and its URL is sent to an OCR request whose first card fills
 * the name and number fields. The back and handheld photos are uploaded directly. Upload callbacks
 * store the returned URLs in three fields. submit only proceeds once the agreement box is checked,
 * both text fields are non-empty and all three URLs are set.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.text.TextUtils;
import android.util.Base64;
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
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@YContentView(R.layout.activity_open_live_permission)
public class OpenLivePermissionActivity extends BaseActivity {

    @BindView(R.id.mUserNameEv)
    ClearEditText mUserNameEv;
    @BindView(R.id.mCardNumEv)
    ClearEditText mCardNumEv;
    @BindView(R.id.mCardZIv)
    ImageView mCardZIv;
    @BindView(R.id.mCardFIv)
    ImageView mCardFIv;
    @BindView(R.id.mCardHandheldIv)
    ImageView mCardHandheldIv;
    @BindView(R.id.mAgreeAgreementCtx)
    CheckBox mAgreeAgreementCtx;
    @BindView(R.id.mAgreeAgreementTv)
    TextView mAgreeAgreementTv;
    @BindView(R.id.mSubmitBtn)
    QMUIRoundButton mSubmitBtn;
    /**
     * Set asynchronously by the upload callbacks. Picking a photo again overwrites the value only
     * when its new upload succeeds, and until a first upload succeeds submit refuses to send.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String handIdCardUrl;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("开通直播");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mAgreeAgreementTv, R.id.mCardZIv, R.id.mCardFIv, R.id.mCardHandheldIv, R.id.mSubmitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAgreeAgreementTv:
                AgreementActivity.invoke(mContext, 1);
                break;
            case R.id.mCardZIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> list) {
                        // Only the first selected path is used. The preview appears before any
                        // upload, so a shown photo doesn't mean its URL is stored.
                        X.image().loadCenterInsideImage(mCardZIv, list.get(0));
                        compress(list.get(0));
                    }
                });
                break;
            case R.id.mCardFIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> list) {
                        X.image().loadCenterInsideImage(mCardFIv, list.get(0));
                        // Only onSuccess is overridden. If this upload fails, idCardBackUrl keeps
                        // its earlier value, which is null on a first try.
                        PostFileHelper.getInstance().uploadFile(mContext, list.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String url) {
                                idCardBackUrl = url;
                            }
                        });
                    }
                });
                break;
            case R.id.mCardHandheldIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> images) {
                        X.image().loadCenterInsideImage(mCardHandheldIv, images.get(0));

                        PostFileHelper.getInstance().uploadFile(mContext, images.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String url) {
                                handIdCardUrl = url;
                            }
                        });
                    }
                });
                break;
            case R.id.mSubmitBtn:
                // The agreement check comes before the field checks in submit, so an unchecked box
                // is reported first.
                if (mAgreeAgreementCtx.isChecked()) {
                    submit();
                } else {
                    XToastUtil.showToast("请先阅读并同意《主播入住协议》");
                }
                break;
        }
    }

    /**
     * Luban skips compressing files under 100 KB. A compression error is shown as a toast, and the
     * front URL stays unset, so submit() blocks.
     */
    private void compress(String file) {
        Luban.with(mContext)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getPath();
                        LogUtil.i(path);
                        // Only the compressed copy is uploaded; the original path goes no further.
                        uploadFile(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }

    private void uploadFile(String path) {
        PostFileHelper.getInstance().uploadFile(mContext, path, new OnPostFileListener() {
            @Override
            public void onSuccess(String url) {
                // The front URL is stored before recognition, so an OCR failure still lets submit
                // proceed with fields the user typed by hand.
                idCardFrontUrl = url;
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在识别"), Api.class).ocridcard(AK, SK, idCardFrontUrl).subscribe(shenFenZhenBeanReturnEntity -> {
                    if (shenFenZhenBeanReturnEntity != null) {
                        List<CardsBean> cards = shenFenZhenBeanReturnEntity.getCards();
                        if (cards != null && cards.size() > 0) {
                            // Only the first recognised card is used, and it overwrites whatever
                            // the user had already typed.
                            mCardNumEv.setText(cards.get(0).getId_card_number());
                            mUserNameEv.setText(cards.get(0).getName());
                        }
                    }
                }, throwable -> {
                    XToastUtil.showToast("识别失败");
                });
            }
        });
    }

    private void submit() {
        // trim holds the name and trim1 the ID number, both with surrounding whitespace removed.
        String trim = mUserNameEv.getText().toString().trim();
        String trim1 = mCardNumEv.getText().toString().trim();
        // Checks run in a fixed order: name, number, front, back, handheld. The first empty value
        // stops submit with a toast.
        if (StringUtil.isEmpty(trim)) {
            XToastUtil.showToast("请输入真实姓名!");
            return;
        }

        if (StringUtil.isEmpty(trim1)) {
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

        // Arguments are positional and not in field order: handheld URL, ID number, back URL,
        // front URL, name, then user id. Reordering them changes what the server receives.
        YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "上传中。。。"), UserApi.class).anchorAuth(handIdCardUrl,trim1,idCardBackUrl,idCardFrontUrl,trim, X.user().getUid()).subscribe(resultBeanReturnEntity -> {
            XToastUtil.showSuccess("上传成功，待后台审核!");
            finish();
        });
    }

    /**
     * AK and SK are passed as the first two arguments of the ocridcard request in uploadFile.
     */
    private static String AK = "YOUR_OCR_API_KEY";
    private static String SK = "YOUR_OCR_API_SECRET";

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path) {
        // Returns null for a null or empty path, and also when opening or reading the file throws.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节数组
            data = new byte[is.available()];
            //将文件中的内容读到数组中
            is.read(data);
            //将字节数组转换为字符串
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure to open or read is only printed, so the method falls through and returns
            // null.
            e.printStackTrace();
        } finally {//关闭文件流
            if (null != is) {
                try {
                    // Closing happens in finally, so the stream is released whether or not the
                    // read succeeded.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Base64.DEFAULT output contains line breaks, which callers must accept or strip.
        return result;
    }
}

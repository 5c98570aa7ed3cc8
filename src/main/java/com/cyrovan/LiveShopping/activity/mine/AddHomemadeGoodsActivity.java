/*
 * Lets the user enter or edit a self-made product and submit it to the server. start passes an
 * optional goods id. initView sets up the detail-image grid with a trailing add tile and, when an
 * id is present, fetches the goods and fills the form through showUI and parseSpecJosn. Picked
 * images are uploaded and their returned paths kept in fields, while category and specifications
 * arrive through event-bus callbacks. The Next button runs judgeNull, which validates and fills
 * paramMap, then shows the sale agreement dialog; its confirmation either submits paramMap or
 * opens the deposit payment screen.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.adapter.SelectImgsAdapter;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.dialog.GoodsSaleAgreementDialog;
import com.cyrovan.LiveShopping.entity.AddSpecificationItemBean;
import com.cyrovan.LiveShopping.entity.AgentOrHomemadeGoodsBean;
import com.cyrovan.LiveShopping.entity.SelectImageBean;
import com.cyrovan.LiveShopping.entity.SpecItem;
import com.cyrovan.LiveShopping.entity.SpecItemBean;
import com.cyrovan.LiveShopping.entity.SpecItemNetBean;
import com.cyrovan.LiveShopping.event.AddAgentEvent;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFilesListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.ItemEditTextView;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;
import com.jaltarix.uilibrary.dialog.listener.OnOneWheelDialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我自制的商品
 */
@YContentView(R.layout.activity_add_homemade_goods)
public class AddHomemadeGoodsActivity extends BaseActivity {

    @BindView(R.id.mGoodsDetailsIv)
    ImageView mGoodsDetailsIv;
    /**
     * Comma-joined server paths of the detail images, rebuilt by judgeNull from the grid entries
     * of type "2" on each submit attempt.
     */
    private String goodsImgs;
    /**
     * Server path of the main image. It is null until a loaded goods record or a successful upload
     * sets it, and judgeNull refuses to submit while it is null.
     */
    private String goodsLogo;
    private String goodsName;
    private String license;
    /**
     * Server path of the certificate image. It is only required when the "has certificate" option
     * is checked.
     */
    private String licenseImg;
    /**
     * Category id kept as a string. It is set from the loaded goods or from the category event,
     * and sent as goodsCategory.
     */
    private String goodsCategory;
    private String goodsCategoryName;

    private ArrayList<String> bringDatas;
    /**
     * Specification entries after de-duplication in parseSpecJosn. They are handed to the
     * specification screen so it can show the current choices, and stay null until any specs
     * exist.
     */
    private List<SpecItem> specItemsResult;
    private List<SpecItemBean> specItemBeans;

    private Map<Integer, List<SpecItemBean>> specMap;
    @BindView(R.id.mCertificateItemView)
    LinearLayout mCertificateItemView; //有证书
    @BindView(R.id.mHaveCertificateCtv)
    AppCompatCheckedTextView mHaveCertificateCtv;
    @BindView(R.id.mNoCertificateCtv)
    AppCompatCheckedTextView mNoCertificateCtv;
    @BindView(R.id.mLicenseImgIv)
    ImageView mLicenseImgIv;
    @BindView(R.id.mItemGoodsName)
    ItemEditTextView mItemGoodsName;
    @BindView(R.id.mItemGoodsNo)
    ItemEditTextView mItemGoodsNo;
    @BindView(R.id.mItemGoodsCategory)
    SelectItemView mItemGoodsCategory;
    @BindView(R.id.mItemGoodsBring)
    SelectItemView mItemGoodsBring;
    @BindView(R.id.mItemGoodsInventory)
    ItemEditTextView mItemGoodsInventory;
    @BindView(R.id.mEtYjbl)
    ClearEditText mEtYjbl;
    @BindView(R.id.mEtPrice)
    ClearEditText mEtPrice;
    @BindView(R.id.mEtSupplyPrice)
    ClearEditText mEtSupplyPrice;
    @BindView(R.id.mItemGoodsSpecification)
    TextView mItemGoodsSpecification;
    @BindView(R.id.mNextBtn)
    QMUIRoundButton mNextBtn;
    @BindView(R.id.mRVGoodsDetail)
    RecyclerView mRvGoodsDetail;
    @BindView(R.id.mGoodsMainIv)
    ImageView mGoodsMainIv;
    @BindView(R.id.mEtOriPrice)
    ClearEditText mEtOriPrice;
    @BindView(R.id.mLLGoodsSpecification)
    LinearLayout mLLGoodsSpecification;

    private SelectImgsAdapter selectImgsAdapter;
    /**
     * Grid contents: uploaded detail images (type "2") are always inserted ahead of the single add
     * tile (type "1"), so the add tile stays last.
     */
    private List<SelectImageBean> selectImageBeanList = new ArrayList<>();

    /**
     * Request body for goodsAddSelf. parseSpecJosn writes the indexed specList entries and
     * judgeNull writes every other field. The map is reused across attempts, so later values
     * overwrite earlier ones.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Starts true. It only becomes false when the user picks "no certificate", and in that case
     * the agreement dialog checks the user's deposit flag before submitting.
     */
    private boolean bHasDeposit = true;
    private GoodsSaleAgreementDialog goodsSaleAgreementDialog;
    /**
     * Kept as the JSON the server returns and accepts. It is sent unchanged as specJson.
     */
    private String specJson; //上传到后台的规格格式
    /**
     * Null when the screen is opened to add new goods. In that case getGoodsDetail loads nothing
     * and the form starts empty.
     */
    private String goodsId;

    /**
     * Opens the screen. A null goodsId means a new product, and a non-null one loads that product
     * for editing.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, AddHomemadeGoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        setTitle("添加我自制的商品");
        // The type "1" bean is the add tile. Its click opens the image picker, and uploaded images
        // are inserted in front of it.
        SelectImageBean bean = new SelectImageBean();
        bean.setType("1");
        selectImageBeanList.add(bean);
        // Four-column grid for detail images.
        mRvGoodsDetail.setLayoutManager(new GridLayoutManager(mContext, 4));
        selectImgsAdapter = new SelectImgsAdapter(selectImageBeanList);
        mRvGoodsDetail.setAdapter(selectImgsAdapter);

        // Runs after the adapter exists because showUI inserts loaded images into the same list
        // and notifies the adapter.
        getGoodsDetail(goodsId);
    }

    private void getGoodsDetail(String goodsId) {
        if(goodsId == null){
            return;
        }
        // Errors are ignored, so a failed load leaves the form in its empty state.
        YHttp.create(mContext, Api.class)
                .getGoodsById(goodsId)
                .subscribe(agentOrHomemadeGoodsBean -> {
                    showUI(agentOrHomemadeGoodsBean);
                }, throwable -> {});
    }

    /**
     * Copies a loaded goods record into the fields and views. The hidden values (image paths,
     * category id) must be restored too, because judgeNull reads them from fields rather than
     * views.
     */
    private void showUI(AgentOrHomemadeGoodsBean agentOrHomemadeGoodsBean) {
        if(agentOrHomemadeGoodsBean == null){
            return;
        }
        licenseImg = agentOrHomemadeGoodsBean.getLicenseImg();
        goodsLogo = agentOrHomemadeGoodsBean.getGoodsLogo();
        goodsCategory = agentOrHomemadeGoodsBean.getGoodsCategory()+"";
        goodsCategoryName = agentOrHomemadeGoodsBean.getGoodsCategoryName();
        double goodsSupplyprice = agentOrHomemadeGoodsBean.getGoodsSupplyprice();
        String goodsRate = agentOrHomemadeGoodsBean.getGoodsRate();
        // isHave 1 selects "has certificate" and shows the certificate row. Any other value
        // selects "no certificate" and hides it. bHasDeposit is not changed here.
        if(agentOrHomemadeGoodsBean.getIsHave() == 1){
            mHaveCertificateCtv.setChecked(true);
            mNoCertificateCtv.setChecked(false);
            mCertificateItemView.setVisibility(View.VISIBLE);
        }else{
            mHaveCertificateCtv.setChecked(false);
            mNoCertificateCtv.setChecked(true);
            mCertificateItemView.setVisibility(View.GONE);
        }
        X.image().loadFitImage(mLicenseImgIv, agentOrHomemadeGoodsBean.getLicenseImg());
        mItemGoodsName.setRightText(agentOrHomemadeGoodsBean.getGoodsName());
        mItemGoodsNo.setRightText(agentOrHomemadeGoodsBean.getGoodsNum());
        mItemGoodsCategory.setRightTxt(agentOrHomemadeGoodsBean.getGoodsCategoryName());
        mEtSupplyPrice.setText(goodsSupplyprice+"");
        mEtOriPrice.setText(agentOrHomemadeGoodsBean.getGoodsOrgprice());
        mEtPrice.setText(agentOrHomemadeGoodsBean.getGoodsPrice()+"");
        mEtYjbl.setText(goodsRate+"");
        mItemGoodsInventory.setRightText(agentOrHomemadeGoodsBean.getInventory()+"");
        X.image().loadFitImage(mGoodsMainIv, agentOrHomemadeGoodsBean.getGoodsLogo());
        String goodsImgs = agentOrHomemadeGoodsBean.getGoodsImgs();
        // Each comma-separated path becomes a type "2" entry inserted at index i, which keeps the
        // original order and leaves the add tile last. For example, "a,b" gives [a, b, add].
        String[] split = goodsImgs.split(",");
        for(int i = 0; i < split.length; i++){
            SelectImageBean imageBean = new SelectImageBean();
            imageBean.setUrl(split[i]);
            imageBean.setType("2");
            selectImageBeanList.add(i,imageBean);
        }
        // The insert count is size minus one, which leaves out the add tile that was already
        // present.
        selectImgsAdapter.notifyItemRangeInserted(0,selectImageBeanList.size()-1);

        specJson = agentOrHomemadeGoodsBean.getSpecJson();
        parseSpecJosn(specJson);
    }

    /**
     * Turns a spec JSON array into display text and indexed request parameters. It is called for
     * loaded goods and again whenever the specification screen returns a new list.
     */
    private void parseSpecJosn(String josn){
        if(josn ==null){
            return;
        }
        ArrayList<SpecItemNetBean> specList =
                new Gson().fromJson(josn, new TypeToken<ArrayList<SpecItemNetBean>>(){}.getType());
        // Old specList[...] keys are cleared first so that a shorter new list leaves no stale
        // indexes from an earlier call.
        for (String key : new ArrayList<>(paramMap.keySet())) {
            if (key.startsWith("specList[")) {
                paramMap.remove(key);
            }
        }
        if(specList != null && specList.size()>0){
            List<SpecItem>  specItemList= new ArrayList<>();

            for(int i= 0; i <specList.size(); i++){
                // keyName holds space-separated "type:item" pairs. Each segment must contain a
                // colon, or the index 1 access fails.
                String keyName = specList.get(i).getKeyName();
                double price = specList.get(i).getPrice();
                int storeCount = specList.get(i).getStoreCount();
                String[] item = keyName.split(" ");
                for(int k= 0; k < item.length; k++){
                    String[] i1 = item[k].split(":");
                    // One SpecItem is made per pair, and all pairs from the same entry share that
                    // entry's price and stock. For example, "color:red size:L" at price 9.9 gives
                    // two items, both priced "9.9".
                    specItemList.add(new SpecItem(i1[0],i1[1],price+"",storeCount+""));
                }
            }

            // The HashSet drops items that SpecItem's equality treats as the same, so a type:item
            // pair repeated across entries appears once. The set's iteration order decides the
            // order of the result list.
            HashSet<SpecItem> specItemSet= new HashSet<SpecItem>(specItemList);
            specItemsResult =new ArrayList<>(specItemSet);

            for(int j= 0; j <specItemsResult.size(); j++){
                LogUtil.i(specItemsResult.get(j).toString());
            }
            StringBuilder builder = new StringBuilder();
            // Each remaining item adds one "type:item" display line and a pair of
            // specList[i].typeName / specList[i].item parameters, with i matching the position in
            // specItemsResult.
            for(int i = 0; i < specItemsResult.size(); i++){
                SpecItem item = specItemsResult.get(i);
                builder.append(item.getTypeName()+":"+item.getItem());

                builder.append("\n");
                paramMap.put(String.format("specList[%d].typeName",i),item.getTypeName());
                paramMap.put(String.format("specList[%d].item",i),item.getItem());
            }
            // Removes the final newline. This runs only when the list is non-empty, so the builder
            // always has at least one line here.
            String build = builder.substring(0, builder.length() - 1);
            mItemGoodsSpecification.setText(build);
        }
    }

    @Override
    protected void initListener() {
        // Clicking the image of the add tile picks an image and uploads it. The delete control
        // removes that grid entry.
        selectImgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SelectImageBean> selectImages = selectImgsAdapter.getData();
                SelectImageBean itemList = selectImgsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_logo:
                        // Only the add tile opens the picker. Clicking an already uploaded image
                        // does nothing.
                        if (itemList.getType().equals("1")) {
                            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                                @Override
                                public void selectImage(List<String> imagePathList) {
                                    PostFileHelper.getInstance().uploadFiles(mContext, imagePathList, new OnPostFilesListener() {
                                        @Override
                                        public void onSuccess(List<String> pathList) {
                                            for (int i = 0; i < pathList.size(); i++) {
                                                SelectImageBean bean = new SelectImageBean();
                                                bean.setUrl(pathList.get(i));
                                                bean.setType("2");
                                                // Uploaded paths go in at indexes 0, 1, ..., so new
                                                // images appear before the existing ones and the add
                                                // tile stays last.
                                                selectImageBeanList.add(i, bean);
                                            }
                                            selectImgsAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case R.id.img_delete:
                        selectImgsAdapter.getData().remove(position);
                        selectImgsAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
        mEtOriPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps at most two digits after the decimal point. For "12.345" the dot is at index 2
            // and three digits follow, so the character at index 5 is deleted, giving "12.34". The
            // deletion re-runs this watcher until the limit holds.
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                int index;
                if ((index = value.indexOf(".")) < 0) {
                    return;
                }
                if(value.length() - index - 1 > 2){
                    s.delete(index + 3, index + 4);
                }
            }
        });

        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same two-decimal limit as the original price field, applied to the live price.
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                int index;
                if ((index = value.indexOf(".")) < 0) {
                    return;
                }
                if(value.length() - index - 1 > 2){
                    s.delete(index + 3, index + 4);
                }
            }
        });

        mEtSupplyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same two-decimal limit, applied to the supply price.
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                int index;
                if ((index = value.indexOf(".")) < 0) {
                    return;
                }
                if(value.length() - index - 1 > 2){
                    s.delete(index + 3, index + 4);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The two choices for the "allow bring goods" picker. judgeNull maps the first choice to
        // isBring "1" and anything else to "0".
        bringDatas = new ArrayList<>();
        bringDatas.add("允许");
        bringDatas.add("不允许");
    }

    @OnClick({R.id.mLicenseImgIv, R.id.mNoCertificateCtv, R.id.mItemGoodsCategory, R.id.mNextBtn, R.id.mHaveCertificateCtv, R.id.mItemGoodsBring, R.id.mGoodsMainIv, R.id.mGoodsDetailsIv, R.id.mLLGoodsSpecification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLicenseImgIv:
                // The local image is shown at once. licenseImg only changes when the upload
                // reports success, so until then the previous path is kept.
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePathList) {
                        X.image().loadCenterImage(mLicenseImgIv, imagePathList.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePathList.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String path) {
                                LogUtil.e(path);
                                licenseImg = path;
                            }
                        });
                    }
                });
                break;
            case R.id.mItemGoodsCategory: //选择商品类别
                // The chosen category comes back through categoryBack.
                toNextActivity(SelectGoodsCategoryActivity1.class);
                break;
            case R.id.mHaveCertificateCtv:
                // The two certificate options act as a radio pair: clicking the one already
                // checked does nothing, and checking one unchecks the other.
                if (mHaveCertificateCtv.isChecked()) {
                    return;
                }
                mHaveCertificateCtv.toggle();
                bHasDeposit = true;
                mNoCertificateCtv.setChecked(false);
                mCertificateItemView.setVisibility(View.VISIBLE);
                break;

            case R.id.mNoCertificateCtv:
                if (mNoCertificateCtv.isChecked()) {
                    return;
                }
                mNoCertificateCtv.toggle();
                bHasDeposit = false;
                mHaveCertificateCtv.setChecked(false);
                mCertificateItemView.setVisibility(View.GONE);
                break;

            case R.id.mItemGoodsBring:
                // Always opens on the first choice. The chosen text is written into the row, and
                // judgeNull reads it back from there.
                DialogManager.getOneWheelChooseDialogBuilder(mContext)
                        .setTitle("是否允许带货")
                        .setDatas(bringDatas)
                        .setSelectPosition(0)
                        .setLeftBtnTxt("取消")
                        .setRightBtnTxt("确定")
                        .setRightListener(new OnOneWheelDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context view, View v, String str, int position) {
                                dialog.dismiss();
                                mItemGoodsBring.setRightTxt(str);
                            }
                        }).build().show();
                break;

            case R.id.mNextBtn:
                // judgeNull returns true after showing a toast for the first problem it finds.
                // When it returns false, paramMap is already filled for submission.
                if (judgeNull()) {
                    return;
                }
                // The dialog is built once and reused on later clicks.
                if (goodsSaleAgreementDialog == null) {
                    showDialog();
                }
                goodsSaleAgreementDialog.show();
                break;
            case R.id.mGoodsMainIv:
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePathList) {
                        // As with the license image, the local preview is shown first and
                        // goodsLogo holds the uploaded server path only after success.
                        X.image().loadFitImage(mGoodsMainIv, imagePathList.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, imagePathList.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String path) {
                                LogUtil.e(path);
                                goodsLogo = path;
                            }
                        });
                    }

                });

                break;
            case R.id.mLLGoodsSpecification:
                // The edited list comes back through eventBack.
                AddSpecificationsNewTestActivity.start(mContext, specItemsResult, null);
                break;
        }
    }

    /**
     * Returns true as soon as a check fails. The checks run in form order, so the user is told
     * about the first problem only. When every check passes, paramMap is filled and the method
     * returns false.
     */
    private boolean judgeNull() {
        if (mHaveCertificateCtv.isChecked()) {
            if (licenseImg == null) {
                XToastUtil.showToast("请上传自制产品证书");
                return true;
            }
        }
        String goodsName = mItemGoodsName.getRightText();
        if (TextUtils.isEmpty(goodsName)) {
            XToastUtil.showToast("请输入商品名称");
            return true;
        }
        String category = mItemGoodsCategory.getRightTxt();
        // The category row still showing its placeholder text means no category was chosen.
        if (category.equals("选择商品类别")) {
            XToastUtil.showToast("请选择商品类别");
            return true;
        }
        String goodsSupplyprice = mEtSupplyPrice.getText().toString();
        String goodsOrgPrice = mEtOriPrice.getText().toString();
        if (TextUtils.isEmpty(goodsOrgPrice)) {
            XToastUtil.showToast("请输入商品原价");
            return true;
        }
        String goodsPrice = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(goodsPrice)) {
            XToastUtil.showToast("请输入商品直播价");
            return true;
        }

        try {
            // Prices are parsed as decimals for the zero and ordering checks. Unparsable input
            // throws here, and the catch stops validation with a toast.
            double orgPrice = Double.parseDouble(goodsOrgPrice);
            double goodPrice = Double.parseDouble(goodsPrice);
            if (orgPrice == 0 || goodPrice == 0) {
                XToastUtil.showToast("价格不能为0");
                return true;
            } else if (orgPrice < goodPrice) {
                XToastUtil.showToast("原价必须大于直播价");
                return true;
            }
        } catch (NumberFormatException e) {
            XToastUtil.showToast("请输入正确的价格");
            return true;
        }

        String goodsRate = mEtYjbl.getText().toString();
        // Fails only when both supply price and commission rate are empty, so filling either one
        // is enough.
        if (TextUtils.isEmpty(goodsSupplyprice) && TextUtils.isEmpty(goodsRate)) {
            XToastUtil.showToast("请输入佣金比例");
            return true;
        }
        String goodsSpce = mItemGoodsSpecification.getText().toString();
        // The specification text still equal to its placeholder means no spec has been set, since
        // parseSpecJosn replaces it.
        if (goodsSpce.equals("请设置规格")) {
            XToastUtil.showToast("请设置规格");
            return true;
        }
        String inventory = mItemGoodsInventory.getRightText();
        if (TextUtils.isEmpty(inventory)) {
            XToastUtil.showToast("请设置库存数量");
            return true;
        }
        if (goodsLogo == null) {
            XToastUtil.showToast("请设置商品主图");
            return true;
        }
        // Only uploaded entries (type "2") are joined, so the add tile never ends up in goodsImgs.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectImageBeanList.size(); i++) {
            SelectImageBean selectImageBean = selectImageBeanList.get(i);
            if (selectImageBean.getType().equals("2")) {
                builder.append(selectImageBean.getUrl()).append(",");
            }
        }
        // drop the trailing comma; no detail images leaves an empty string
        goodsImgs = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        if (goodsImgs == null || goodsImgs.isEmpty()) {
            XToastUtil.showToast("请设置商品详情图");
            return true;
        }
        //有证书
        String isHave = mHaveCertificateCtv.isChecked() ? "1" : "0";
        paramMap.put("isHave", isHave);
        paramMap.put("goodsId", goodsId);
        paramMap.put("goodsImgs", goodsImgs);
        paramMap.put("goodsLogo", goodsLogo);
        paramMap.put("goodsName", goodsName);
        paramMap.put("goodsSupplyprice", goodsSupplyprice);
        paramMap.put("goodsOrgprice", goodsOrgPrice);
        paramMap.put("goodsPrice", goodsPrice);
        paramMap.put("goodsRate", goodsRate);
        paramMap.put("inventory", inventory);
        paramMap.put("licenseImg", licenseImg);
        paramMap.put("goodsCategory", goodsCategory);
        paramMap.put("goodsCategoryName", goodsCategoryName);
        // Merchant and user ids come from the logged-in user info.
        UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
        paramMap.put("merchantId", userInfoEntity.getMerchantId());
        paramMap.put("userId", userInfoEntity.getUid());
        paramMap.put("specJson", specJson);
        // The default row text and "不允许" both send "0"; only the exact "允许" text sends "1".
        if (mItemGoodsBring.getRightTxt().equals("允许")) {
            paramMap.put("isBring", "1");
        } else {
            paramMap.put("isBring", "0");
        }

        return false;
    }

    /**
     * Builds the agreement dialog. On confirm, a user who chose "no certificate" may submit only
     * if their deposit flag is "1"; otherwise the deposit payment screen opens. A successful
     * submit closes this screen, and a failure leaves it open.
     */
    private void showDialog() {
        goodsSaleAgreementDialog = new GoodsSaleAgreementDialog(mContext);
        goodsSaleAgreementDialog.setDialogOnListener(new OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view) {
                UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
                if (!bHasDeposit) {
                    // Once the deposit flag reads "1", bHasDeposit stays true for later
                    // confirmations in this screen.
                    bHasDeposit = userInfoEntity.getIsDeposit().equals("1");
                }
                if (bHasDeposit) {
                    YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在提交"), Api.class)
                            .goodsAddSelf(paramMap)
                            .subscribe(bean -> {
                                dialog.dismiss();
                                XToastUtil.showToast("提交成功!");
                                finish();
                            }, throwable -> {
                                dialog.dismiss();
                                XToastUtil.showToast("提交失败!");
                            });
                } else {
                    PayDepositActivity.start(mContext);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 with RESULT_OK marks the deposit as paid and rebuilds the dialog, so its next
        // confirmation submits without checking the flag again.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            bHasDeposit = true;
            showDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void categoryBack(AddAgentEvent event) {
        if(event != null){
            goodsCategory = event.getGoodsCategory();
            goodsCategoryName = event.getCategoryChildName();
            mItemGoodsCategory.setRightTxt(event.getCategoryParentName()+"-"+event.getCategoryChildName());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBack(List<AddSpecificationItemBean> specList) {
        if (specList != null ) {
            StringBuilder builder = new StringBuilder();
            specJson = new Gson().toJson(specList);
            parseSpecJosn(specJson);
        }

    }
}

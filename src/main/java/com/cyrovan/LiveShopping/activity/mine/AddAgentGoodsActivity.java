/*
 * Shows a form for a merchant to add a goods item they act as agent for, prefilled from the server
 * record whose id arrives in the launching intent. initView requests that record, showUI copies
 * its values into the fields and views, and parseSpecJosn turns its spec JSON into a flat,
 * deduplicated list that is shown as text and added to paramMap as indexed specList entries.
 * Picked images are previewed locally and uploaded, and only the returned URLs are kept for
 * submission. Category and specification changes come back from other screens as EventBus events.
 * The submit button validates the form and fills paramMap, and the request is posted only after
 * the user confirms the sale agreement dialog.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velnozo.multi_picture.ImageLoader;
import com.velnozo.multi_picture.MultiPictureView;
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
import com.cyrovan.LiveShopping.utils.ToolUtils;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFileListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.OnPostFilesListener;
import com.cyrovan.LiveShopping.utils.upLoadFile.PostFileHelper;
import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.cyrovan.LiveShopping.view.ItemEditTextView;
import com.cyrovan.LiveShopping.view.SelectItemView;
import com.jaltarix.uilibrary.dialog.DialogManager;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;
import com.jaltarix.uilibrary.dialog.listener.OnOneWheelDialogClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加我代理的商品
 */
@YContentView(R.layout.activity_add_agent_goods)
public class AddAgentGoodsActivity extends BaseActivity {
    @BindView(R.id.mItemGoodsName)
    ItemEditTextView mItemGoodsName;
    @BindView(R.id.mItemGoodsNo)
    ItemEditTextView mItemGoodsNo;
    @BindView(R.id.mItemGoodsCategory)
    SelectItemView mItemGoodsCategory;
    @BindView(R.id.mEtSupplyPrice)
    ClearEditText mEtSupplyPrice;
    @BindView(R.id.mEtOriPrice)
    ClearEditText mEtOriPrice;
    @BindView(R.id.mEtPrice)
    ClearEditText mEtPrice;
    @BindView(R.id.mEtYjbl)
    ClearEditText mEtYjbl;
    @BindView(R.id.mLicenseIv)
    ImageView mLicenseIv;
    @BindView(R.id.mLicenseImgIv)
    ImageView mLicenseImgIv;
    @BindView(R.id.mItemGoodsBring)
    SelectItemView mItemGoodsBring;
    @BindView(R.id.mItemGoodsSpecification)
    TextView mItemGoodsSpecification;
    @BindView(R.id.mLLGoodsSpecification)
    LinearLayout mLLGoodsSpecification;
    @BindView(R.id.mItemGoodsInventory)
    ItemEditTextView mItemGoodsInventory;
    @BindView(R.id.mGoodsMainIv)
    ImageView mGoodsMainIv;
    @BindView(R.id.mRVGoodsDetail)
    RecyclerView mRvGoodsDetail;
    private SelectImgsAdapter selectImgsAdapter;
    @BindView(R.id.mNextBtn)
    QMUIRoundButton mNextBtn;
    /**
     * The two labels offered by the "allow bringing goods" wheel; the chosen label is compared
     * with "允许" at submit to decide isBring.
     */
    private List<String> bringDatas;
    private List<SpecItemBean> specItemBeans;
    private Map<Integer, List<SpecItemBean>> specMap; //根据 规格数量 和 规格 列表
    private String goodsCategory;
    private String goodsCategoryName;
    @BindView(R.id.mGoodsDetailsIv)
    ImageView mGoodsDetailsIv;
    @BindView(R.id.multi_image_view)
    MultiPictureView multiPictureView;

    /**
     * Request parameters for goodsAddAgent; it persists across submit presses and spec updates, so
     * each writer overwrites its own keys rather than rebuilding the map.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Null means no qualification image exists yet; showUI fills it from the server record and an
     * upload replaces it, and submit refuses to continue while it is null.
     */
    private String license;  //代理资质
    private String licenseImg; //产品资质图片
    private String goodsImgs;
    private String goodsLogo;
    private String goodsId;
    private double goodsSupplyprice;
    private String goodsRate;

    private GoodsSaleAgreementDialog goodsSaleAgreementDialog;
    private List<Uri> pathUri = new ArrayList<>();

    /**
     * Variants as parsed from specJson; handed unchanged to the specification editor together with
     * the flattened specItemsResult.
     */
    private ArrayList<SpecItemNetBean> vos;
    private String goodsName;
    //将从后台获取的规格数据转化成可以排序的类
    private ArrayList<SpecItem> specItemsResult;
    /**
     * Spec JSON that is submitted as is; it comes from the server record first and is replaced
     * whenever the specification editor posts new data.
     */
    private String specJson;


    /**
     * Launches the form for an existing goods record; a null goodsId leaves the form unfilled
     * because getGoodsDetail returns early.
     */
    public static void start(Context mContext, String goodsId) {
        Intent intent = new Intent(mContext, AddAgentGoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        mContext.startActivity(intent);
    }

    /**
     * Backing list of the detail image grid: type "1" is the single add tile, type "2" entries
     * hold uploaded image URLs, and images are always inserted in front so the tile stays last.
     */
    private List<SelectImageBean> selectImageBeanList = new ArrayList<>();

    /**
     * The add tile is placed in the list before the adapter is built, and the fetch starts only
     * after the adapter is set, because showUI notifies that adapter when it inserts the server
     * images.
     */
    @Override
    protected void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        setTitle("添加我代理的商品");
        SelectImageBean selectImageBean = new SelectImageBean();
        selectImageBean.setType("1");
        selectImageBeanList.add(selectImageBean);
        mRvGoodsDetail.setLayoutManager(new GridLayoutManager(mContext, 4));
        selectImgsAdapter = new SelectImgsAdapter(selectImageBeanList);
        mRvGoodsDetail.setAdapter(selectImgsAdapter);
        getGoodsDetail(goodsId);
    }


    private void multiPicture() {
        MultiPictureView.setImageLoader(new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, Uri uri) {
                X.image().loadImage(imageView, uri.getPath());
            }
        });

        //上传图片与删除操作
        multiPictureView.setAddClickCallback(new MultiPictureView.AddClickCallback() {

            @Override
            public void onAddClick(View mAddPic) {
                X.rx().selectMultiple(mContext, 9, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> list) {//返回的image的本地地址
                        for (String s : list) {
                            Uri mediaUriFromPath = ToolUtils.getMediaUriFromPath(mContext, s);
                            pathUri.add(mediaUriFromPath);
                        }
                        multiPictureView.setList(pathUri);
                    }
                });
            }
        });
        multiPictureView.setDeleteClickCallback(new MultiPictureView.DeleteClickCallback() {
            @Override
            public void onDeleted(View deletePic, int position) {
                pathUri.remove(position);
            }
        });
        multiPictureView.setItemClickCallback(new MultiPictureView.ItemClickCallback() {
            @Override
            public void onItemClicked(View view, int position, ArrayList<Uri> data) {
            }
        });
    }

    private List<String> goodsImgList = new ArrayList<>();

    /**
     * Fetches the goods record and hands it to showUI on success; the error callback does nothing,
     * so a failed fetch leaves the form as laid out.
     */
    private void getGoodsDetail(String goodsId) {
        if (goodsId == null) {
            return;
        }
        YHttp.create(mContext, Api.class)
                .getGoodsById(goodsId)
                .subscribe(bean -> showUI(bean), e -> {
                });
    }

    /**
     * Copies the record into both the submission fields (license, licenseImg, goodsLogo, category,
     * supply price, rate) and the visible views, so an unchanged record passes the submit checks
     * without new uploads.
     */
    private void showUI(AgentOrHomemadeGoodsBean bean) {
        if (bean == null) {
            return;
        }
        license = bean.getLicense();
        licenseImg = bean.getLicenseImg();
        goodsLogo = bean.getGoodsLogo();
        goodsCategory = bean.getGoodsCategory() + "";
        goodsCategoryName = bean.getGoodsCategoryName();
        goodsSupplyprice = bean.getGoodsSupplyprice();
        goodsRate = bean.getGoodsRate();

        X.image().loadFitImage(mLicenseIv, bean.getLicense());
        X.image().loadFitImage(mLicenseImgIv, bean.getLicenseImg());

        mItemGoodsName.setRightText(bean.getGoodsName()); //商品名称
        mItemGoodsNo.setRightText(bean.getGoodsNum());
        mItemGoodsCategory.setRightTxt(bean.getGoodsCategoryName()); // 商品类别

        mEtSupplyPrice.setText(goodsSupplyprice + "");//商品供应价
        mEtOriPrice.setText(bean.getGoodsOrgprice());//商品原价
        mEtPrice.setText(bean.getGoodsPrice() + "");//商品直播价
        mEtYjbl.setText(goodsRate + "");
        mItemGoodsInventory.setRightText(bean.getInventory() + "");//商品库存

        X.image().loadFitImage(mGoodsMainIv, bean.getGoodsLogo());//商品主图

        // Example: "a.jpg,b.jpg" produces two type "2" beans inserted at positions 0 and 1, which
        // pushes the add tile to position 2.
        String[] split = bean.getGoodsImgs().split(",");
        for (int i = 0; i < split.length; i++) {
            SelectImageBean selectImageBean = new SelectImageBean();
            selectImageBean.setUrl(split[i]);
            selectImageBean.setType("2");
            selectImageBeanList.add(i, selectImageBean);
        }
        // The inserted count is size minus one because the add tile is the only entry that was
        // already present; with two images the size is 3, so 2 items are reported inserted at
        // position 0.
        selectImgsAdapter.notifyItemRangeInserted(0, selectImageBeanList.size() - 1);
        specJson = bean.getSpecJson();
        parseSpecJosn(specJson);
    }

    /**
     * Turns the variant JSON into one SpecItem per type:value pair, removes duplicates, rewrites
     * the specList entries in paramMap and shows every pair on its own line; a null string leaves
     * everything unchanged.
     */
    private void parseSpecJosn(String specJson) {
        if (specJson == null) {
            return;
        }
        Type type = new TypeToken<ArrayList<SpecItemNetBean>>() {
        }.getType();
        vos = new Gson().fromJson(specJson, type);
        if (vos != null && vos.size() > 0) {
            List<SpecItem> specItems = new ArrayList<>();
            //将解析的规范json 转成 规格
            for (int i = 0; i < vos.size(); i++) {
                String keyName = vos.get(i).getKeyName();
                double price = vos.get(i).getPrice();
                int storeCount = vos.get(i).getStoreCount();
                // Example: a keyName of "color:red size:L" splits on the space into "color:red"
                // and "size:L", and each half splits on the colon into type and value, giving two
                // SpecItems that carry this variant's price and stock as text (12.0 becomes
                // "12.0").
                String[] parentItems = keyName.split(" ");
                for (int j = 0; j < parentItems.length; j++) {
                    String[] childItems = parentItems[j].split(":");//规格类型:规格值
                    SpecItem specItem = new SpecItem(childItems[0], childItems[1], price + "", storeCount + "");
                    specItems.add(specItem);
                }
            }
            //去除重复的元素
            Set<SpecItem> set = new HashSet<>(specItems);
            //将去重后的规格转成list
            specItemsResult = new ArrayList<>(set);
            for (int l = 0; l < specItemsResult.size(); l++) {
                LogUtil.i(specItemsResult.get(l).toString());
            }
            //所有规格列表
            for (int k = 0; k < specItemsResult.size(); k++) {
                LogUtil.i(specItemsResult.get(k).toString());
            }
            // Old specList entries are removed first so that a shorter new list does not leave
            // stale indices behind; after five items and then three, specList[3] and specList[4]
            // would otherwise still be sent.
            for (Iterator<String> it = paramMap.keySet().iterator(); it.hasNext(); ) {
                if (it.next().startsWith("specList[")) {
                    it.remove();
                }
            }
            StringBuilder sb = new StringBuilder();
            for (int l = 0; l < specItemsResult.size(); l++) {
                SpecItem specItem = specItemsResult.get(l);
                sb.append(specItem.getTypeName() + ":" + specItem.getItem());
                sb.append("\n");
                paramMap.put(String.format("specList[%d].typeName", l), specItem.getTypeName());
                paramMap.put(String.format("specList[%d].item", l), specItem.getItem());
            }
            // Drops the final newline; the builder is never empty here because every variant
            // contributes at least one pair.
            mItemGoodsSpecification.setText(sb.substring(0, sb.length() - 1));
        }
    }

    @Override
    protected void initListener() {
        // Handles the two child views of a grid cell: the delete icon removes that cell, and the
        // image of the add tile opens the picker and uploads the pick.
        selectImgsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectImageBean imageBean = selectImgsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_delete:
                        selectImgsAdapter.getData().remove(position);
                        selectImgsAdapter.notifyItemRemoved(position);
                        break;
                    case R.id.img_logo:
                        // Only the add tile (type "1") opens the picker; tapping an existing image
                        // does nothing.
                        if (imageBean.getType().equals("1")) {

                            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                                @Override
                                public void selectImage(List<String> paths) {
                                    PostFileHelper.getInstance().uploadFiles(mContext, paths, new OnPostFilesListener() {
                                        @Override
                                        public void onSuccess(List<String> urls) {
                                            // Uploaded URLs are inserted at the front in upload
                                            // order, which keeps the add tile last;
                                            // notifyDataSetChanged is used because every existing
                                            // position shifts.
                                            goodsImgList = urls;
                                            for (int i = 0; i < urls.size(); i++) {
                                                SelectImageBean selectImageBean = new SelectImageBean();
                                                selectImageBean.setUrl(urls.get(i));
                                                selectImageBean.setType("2");
                                                selectImageBeanList.add(i, selectImageBean);
                                            }
                                            selectImgsAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mEtOriPrice.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Caps the original price at two decimals by deleting the character right after the
            // second decimal digit; text without a dot is left as typed.
            @Override
            public void afterTextChanged(Editable s) {
                String q =  s.toString().trim();
                int j = q.indexOf(".");
                if(j<0){//没有小数点
                    return ;
                }else {
                    int g = q.length()-j-1;
                    if(g>2){
                        // The delete fires this watcher again, so longer input is trimmed one
                        // digit per pass: pasting "1.2345" becomes "1.235" and then "1.23", and
                        // the third pass sees exactly two decimals and stops.
                        s.delete(j+3, j+4);

                    }
                }

            }
        });

        // Same two-decimal cap as for the original price, applied to the live price.
        mEtPrice.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String q =  s.toString().trim();
                int j = q.indexOf(".");
                if(j<0){//没有小数点
                    return ;
                }else {
                    int g = q.length()-j-1;
                    if(g>2){
                        s.delete(j+3, j+4);
                    }
                }
            }
        });

        // Same two-decimal cap, applied to the supply price.
        mEtSupplyPrice.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String q =  s.toString().trim();
                int j = q.indexOf(".");
                if(j<0){//没有小数点
                    return ;
                }else {
                    int g = q.length()-j-1;
                    if(g>2){
                        s.delete(j+3, j+4);
                    }
                }
            }
        });
    }

    /**
     * Order matters: position 0 "允许" is what the wheel preselects and what submit maps to isBring
     * "1".
     */
    @Override
    protected void initData() {
        bringDatas = new ArrayList<>();
        bringDatas.add("允许");
        bringDatas.add("不允许");

    }

    /**
     * Dispatches the form's taps: image picks with upload, the category and specification screens,
     * the bring wheel, and submit with validation.
     */
    @OnClick({R.id.mLicenseIv, R.id.mLicenseImgIv, R.id.mItemGoodsCategory, R.id.mItemGoodsSpecification
            , R.id.mGoodsMainIv, R.id.mItemGoodsBring, R.id.mLLGoodsSpecification, R.id.mNextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLicenseIv: //代理资质
                // The local file is shown at once, but license changes only when the upload
                // succeeds, so until then it keeps its previous value (null or the server URL).
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> iamgePaths) {//返回的image的本地地址
                        X.image().loadCenterImage(mLicenseIv, iamgePaths.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, iamgePaths.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String path) {
                                LogUtil.e(path);
                                license = path;
                            }
                        });
                    }
                });
                break;
            case R.id.mLicenseImgIv://产品资质图片
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> iamgePaths) {//返回的image的本地地址
                        X.image().loadCenterImage(mLicenseImgIv, iamgePaths.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, iamgePaths.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String path) {
                                LogUtil.e(path);
                                licenseImg = path;
                            }
                        });
                    }
                });
                break;
            case R.id.mItemGoodsCategory: //商品类别
                // The chosen category returns through categoryBack as an AddAgentEvent.
                toNextActivity(SelectGoodsCategoryActivity1.class);
                break;
            case R.id.mItemGoodsBring://是否允许带货
                // The chosen label is written into mItemGoodsBring and read back at submit to
                // build isBring.
                DialogManager.getOneWheelChooseDialogBuilder(mContext)
                        .setTitle("是否允许带货")
                        .setDatas((ArrayList<String>) bringDatas)
                        .setSelectPosition(0)
                        .setLeftBtnTxt("取消")
                        .setRightBtnTxt("确定")
                        .setRightListener(new OnOneWheelDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context mContext, View clickView, String selectTxt, int position) {
                                dialog.dismiss();
                                mItemGoodsBring.setRightTxt(selectTxt);
                            }
                        }).build().show();
                break;
            case R.id.mLLGoodsSpecification://商品规格
                // Opens the specification editor with the current flattened items and variants;
                // its result comes back through eventBack.
                AddSpecificationsNewTestActivity.start(mContext, specItemsResult, vos);
                break;
            case R.id.mGoodsMainIv://点击上传商品主图
                X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> iamgePaths) {//返回的image的本地地址
                        X.image().loadCenterImage(mGoodsMainIv, iamgePaths.get(0));
                        PostFileHelper.getInstance().uploadFile(mContext, iamgePaths.get(0), new OnPostFileListener() {
                            @Override
                            public void onSuccess(String path) {
                                LogUtil.e(path);
                                goodsLogo = path;
                            }
                        });
                    }
                });
                break;
            case R.id.mNextBtn: //提交
                // license and licenseImg are null only when neither the server record nor an
                // upload supplied them.
                if (license == null) {
                    XToastUtil.showToast("请上传代理资质证书");
                    return;
                }
                if (licenseImg == null) {
                    XToastUtil.showToast("请上传产品资质证书");
                    return;
                }
                String goodsName = mItemGoodsName.getRightText();
                if (TextUtils.isEmpty(goodsName)) {
                    XToastUtil.showToast("请输入商品名称");
                    return;
                }
                // The category row still showing its placeholder text means nothing has been
                // chosen.
                if (mItemGoodsCategory.getRightTxt().equals("选择商品类别")) {
                    XToastUtil.showToast("请选择商品类别");
                    return;
                }
                String supplyPrice = mEtSupplyPrice.getText().toString();
                String originalPrice = mEtOriPrice.getText().toString();
                if (TextUtils.isEmpty(originalPrice)) {
                    XToastUtil.showToast("请输入商品原价");
                    return;
                }
                String broadcastPrice = mEtPrice.getText().toString();
                if (TextUtils.isEmpty(broadcastPrice)) {
                    XToastUtil.showToast("请输入商品直播价");
                    return;
                }
                // Prices are compared in cents after rounding: "12.5" becomes 1250, and anything
                // below 0.005, such as "0.004", becomes 0. If either text does not parse, a toast
                // is shown and submission stops.
                try {
                    //价格按分比较，允许两位小数
                    int org = (int) Math.round(Double.parseDouble(originalPrice) * 100);
                    int live = (int) Math.round(Double.parseDouble(broadcastPrice) * 100);
                    if (org==0||live==0){
                        XToastUtil.showToast("价格不能为0");
                        return;
                    }
                    if (org < live) {
                        XToastUtil.showToast("原价必须大于直播价");
                        return;
                    }
                } catch (NumberFormatException e) {
                    XToastUtil.showToast("请输入正确的价格");
                    return;
                }
                String yongJinBiLi = mEtYjbl.getText().toString();
                // Passes when either the supply price or the commission rate is filled; it stops
                // only when both are empty.
                if (TextUtils.isEmpty(supplyPrice) && TextUtils.isEmpty(yongJinBiLi)) {
                    XToastUtil.showToast("请输入佣金比例");
                    return;
                }
                // The placeholder text still shown means parseSpecJosn never set any
                // specification.
                if (mItemGoodsSpecification.getText().toString().equals("请设置规格")) {
                    XToastUtil.showToast("请设置规格");
                    return;
                }
                String inventory = mItemGoodsInventory.getRightText();
                if (TextUtils.isEmpty(inventory)) {
                    XToastUtil.showToast("请设置库存数量");
                    return;
                }
                if (goodsLogo == null) {
                    XToastUtil.showToast("请设置商品主图");
                    return;
                }
                // Only type "2" entries are images, so the add tile is skipped; two images give
                // "a,b," before the trailing comma is trimmed.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectImageBeanList.size(); i++) {
                    SelectImageBean bean = selectImageBeanList.get(i);
                    if (bean.getType().equals("2")) {
                        sb.append(bean.getUrl());
                        sb.append(",");
                    }
                }

                // Empty when only the add tile remains, which blocks submission.
                goodsImgs = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                if (goodsImgs == null || goodsImgs.isEmpty()) {
                    XToastUtil.showToast("请设置商品详情图");
                    return;
                }
                // These keys are written on every press, so values edited between presses replace
                // the earlier ones, while the specList entries already written by parseSpecJosn
                // stay in the map.
                paramMap.put("goodsId", goodsId);
                paramMap.put("goodsImgs", goodsImgs);
                paramMap.put("goodsLogo", goodsLogo);
                paramMap.put("goodsName", goodsName);
                paramMap.put("goodsSupplyprice", supplyPrice);//供应价
                paramMap.put("goodsOrgprice", originalPrice);//商品原价
                paramMap.put("goodsPrice", broadcastPrice);//直播价
                paramMap.put("goodsRate", yongJinBiLi);//佣金比例
                paramMap.put("license", license);
                paramMap.put("licenseImg", licenseImg);
                paramMap.put("inventory", inventory);
                paramMap.put("goodsCategory", goodsCategory);
                paramMap.put("goodsCategoryName", goodsCategoryName);
                // The user info object is cast to UserInfoEntity to read the merchant and user ids
                // sent with the goods.
                UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
                paramMap.put("merchantId", userInfo.getMerchantId());
                paramMap.put("userId", userInfo.getUid());
                paramMap.put("specJson", specJson);
                // Any label other than "允许", including the row's initial text, is sent as "0".
                if (mItemGoodsBring.getRightTxt().equals("允许")) {
                    paramMap.put("isBring", "1");
                } else {
                    paramMap.put("isBring", "0");
                }
                // The agreement dialog is built once and reused on later presses; its listener
                // reads paramMap when confirmed, so it always sends the latest values.
                if (goodsSaleAgreementDialog == null) {
                    showDialog();
                }
                goodsSaleAgreementDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the agreement dialog whose confirmation posts paramMap with a "正在提交" loading dialog
     * attached.
     */
    private void showDialog() {
        goodsSaleAgreementDialog = new GoodsSaleAgreementDialog(mContext);
        goodsSaleAgreementDialog.setDialogOnListener(new OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View clickView) {
                YHttp.create(CustomDialogUtil.showLoadDialog(mContext, "正在提交"), Api.class)
                        .goodsAddAgent(paramMap)
                        .subscribe(s -> {
                            // On success the agreement dialog closes and the screen finishes; on
                            // failure only the dialog closes, so the form stays filled for another
                            // try.
                            dialog.dismiss();
                            XToastUtil.showToast("提交成功!");
                            finish();
                        }, e -> {
                            dialog.dismiss();
                            XToastUtil.showToast("提交失败!");
                        });
            }
        });
    }


    /**
     * Receives the category picked on SelectGoodsCategoryActivity1: the child name is stored for
     * submission while the row shows "parent-child".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void categoryBack(AddAgentEvent event) {
        if (event != null) {
            goodsCategory = event.getGoodsCategory();
            goodsCategoryName = event.getCategoryChildName();
            mItemGoodsCategory.setRightTxt(event.getCategoryParentName() + "-" + event.getCategoryChildName());
        }
    }

    /**
     * Receives the variants from the specification editor and sends them through the same parse
     * path, which refreshes the displayed specs, the specList entries and specJson.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBack(List<AddSpecificationItemBean> data) {
        if (data != null) {

            StringBuilder sb = new StringBuilder();
            // The beans are written to JSON and read back as SpecItemNetBean, so both classes must
            // use matching JSON field names for keyName, price and stock to survive.
            specJson = new Gson().toJson(data);
            parseSpecJosn(specJson);
        }
    }


}

/*
 * Shows a form that either creates a new delivery address or edits an existing one, depending on
 * the isAdd flag passed through invoke. In edit mode initView fills the fields from the
 * AddressBean extra. The region is chosen with an AddressPickTask picker and kept in the area
 * field. submit checks four inputs in a fixed order, stopping at the first empty one with a toast,
 * then sends everything to saveAddress and finishes on success.
 */
package com.cyrovan.LiveShopping.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.base.BaseActivity;
import com.cyrovan.LiveShopping.entity.AddressBean;
import com.cyrovan.LiveShopping.view.AddressPickTask;

@YContentView(R.layout.activity_add_address)
public class AddReceiveAddressActivity extends BaseActivity {

    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_loacation)
    RelativeLayout rlLoacation;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tv_sure)
    QMUIRoundButton tvSure;

    /**
     * True when creating and false when editing; initView reads it with a default of true, so an
     * intent without the extra opens the add form.
     */
    private boolean isAdd;

    /**
     * Province, city and county joined by single spaces, such as "A B C". It is set only by the
     * picker callback or the edit-mode prefill, and submit validates this field rather than the
     * TextView.
     */
    private String area;

    /**
     * Set only in edit mode, where its id tells the server which address to overwrite.
     */
    private AddressBean addressBean;

    /**
     * Starts the form with just the mode flag and no address extra.
     */
    public static void invoke(Context context, boolean isAdd) {
        Intent intent = new Intent(context, AddReceiveAddressActivity.class);
        intent.putExtra("isAdd", isAdd);
        context.startActivity(intent);
    }

    /**
     * Also carries the address as a Serializable extra, which initView reads back under the same
     * "addressBean" key.
     */
    public static void invoke(Context context, boolean isAdd, AddressBean addressBean) {
        Intent intent = new Intent(context, AddReceiveAddressActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("addressBean", addressBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        setTitle(isAdd ? "添加地址" : "修改地址");

        // Edit mode copies every stored value into the form. Copying area as well lets an
        // unchanged address pass submit's region check without reopening the picker.
        if (!isAdd) {
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
            // An isDefault value of 1 marks the default address; any other value leaves the box
            // unchecked.
            check.setChecked(addressBean.getIsDefault() == 1);
            edName.setText(addressBean.getConsignee());
            edPhone.setText(addressBean.getTel());
            tvArea.setText(addressBean.getArea());
            area = addressBean.getArea();
            edAddress.setText(addressBean.getAddress());
        }

        tvSure.setText(isAdd ? "确认添加" : "保存");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_sure, R.id.rl_loacation, R.id.check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                submit();
                break;
            case R.id.rl_loacation:
                // A new picker is built on each tap. setHideCounty(false) keeps the county level,
                // so the callback receives all three parts.
                AddressPickTask task = new AddressPickTask(this);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        XToastUtil.showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        tvArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                        // The same joined string goes to the label and to area, so what is shown
                        // is exactly what gets submitted.
                        area = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                    }
                });
                if (!isAdd) {
                    // The picker opens with this province and city preselected.
                    task.execute("重庆", "渝北");
                } else {
                    task.execute("重庆", "渝北");
                }
                break;
            case R.id.check:

                break;
            default:
                break;
        }
    }

    private void submit() {
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        // The checkbox is sent as "1" when checked and "0" otherwise.
        boolean checkState = check.isChecked();
        // The checks run name, phone, area, then detail address. Only the first empty one is
        // reported, and nothing is sent until all four pass.
        if (StringUtil.isEmpty(name)) {
            XToastUtil.showToast("请输入联系人");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            XToastUtil.showToast("请输入联系电话");
            return;
        }
        if (StringUtil.isEmpty(area)) {
            XToastUtil.showToast("请选择所在地区");
            return;
        }
        if (StringUtil.isEmpty(address)) {
            XToastUtil.showToast("请输入详细地址");
            return;
        }
        // The last argument is the record id: "" when adding, so the server creates a record, or
        // the bean id as text when editing, for example 42 becomes "42".
        YHttp.create(mContext, Api.class)
                .saveAddress(X.user().getUid(), address, area, name, checkState ? "1" : "0", phone, (isAdd ? "" : "" + addressBean.getId()))
                .subscribe(s -> {
                    // Finishing returns to the address list, whose onResume reloads the data so
                    // the change appears.
                    XToastUtil.showToast(isAdd ? "添加成功!" : "修改成功!");
                    finish();
                }, (onError) -> {

                });
    }
}

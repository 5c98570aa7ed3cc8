/*
 * Lists shipping addresses with the receiver's name, phone and full address behind label prefixes,
 * plus an icon marking the default address.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.AddressBean;

import java.util.List;

public class AddressManagementAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressManagementAdapter(List<AddressBean> data) {
        super(R.layout.item_address_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The address line joins area and street address with no separator between them.
        helper.setText(R.id.mUserNameTv, "收货人：" + item.getConsignee())
                .setText(R.id.mPhoneNumTv, item.getTel() + "")
                .setText(R.id.mShippingAddressTv, "收货地址：" + item.getArea() + item.getAddress());

        ImageView mDefaultIv = helper.getView(R.id.mDefaultIv);

        // Only an isDefault of 1 shows the checked icon; any other value shows the unchecked one.
        mDefaultIv.setImageResource(item.getIsDefault() == 1 ? R.mipmap.ic_gwc_gx : R.mipmap.ic_gwc_wgx);
        // Delete, edit and the default row all go to the adapter's child click listener, which can
        // tell them apart by view id.
        helper.addOnClickListener(R.id.mDeleteTv)
                .addOnClickListener(R.id.mEditTv)
                .addOnClickListener(R.id.mDefaultLl);
    }

}

/*
 * Shows an order confirmation grouped by shop: each row has the shop name and icon, freight, goods
 * count and total price. A nested ShopConfirmOrderGoodsAdapter lists that shop's goods.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ShopConfirmOrderBean;

import java.util.List;

public class ShopCarConfirmOrderAdapter extends BaseQuickAdapter<ShopConfirmOrderBean.OrderGoodsDTOSBeanX, BaseViewHolder> {

    public ShopCarConfirmOrderAdapter(List<ShopConfirmOrderBean.OrderGoodsDTOSBeanX> data) {
        super(R.layout.item_shop_confirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopConfirmOrderBean.OrderGoodsDTOSBeanX item) {
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is built on each bind from the shop's goods list, so a recycled row
        // never shows another shop's goods.
        ShopConfirmOrderGoodsAdapter shopOrderGoodsAdapter = new ShopConfirmOrderGoodsAdapter(item.getOrderGoodsDTOS());
        recyclerView.setAdapter(shopOrderGoodsAdapter);
        helper.setText(R.id.mUserNameTv,item.getName())
                .setText(R.id.mPostagePriceTv,"运费:￥"+item.getTotalFare())
                .setText(R.id.mTotalNumTv,"共"+item.getGoodsTotalNum()+"件商品")
                .setText(R.id.mTotalPriceTv,String.format("￥%.2f",item.getTotalPrice()));
        ImageView mUserIconIv = helper.getView(R.id.mUserIconIv);
        // Type 0 uses a fixed local shop icon; any other type loads imgPath, with a placeholder
        // image.
        if(item.getType() == 0){
            mUserIconIv.setImageResource(R.mipmap.ic_shop_car_dp);
        }else{
            X.image().loadCenterImage(mUserIconIv, item.getImgPath(),R.mipmap.icon_placeholder_icon);
        }
    }



}

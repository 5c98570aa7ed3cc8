/*
 * Renders the cart as one row per shop, each with a shop-level check image, a shop icon and a
 * nested ShopCarGoodsAdapter of that shop's goods. Check changes at either level flip select flags
 * in the shared beans, redraw and post this adapter's whole shop list on the default EventBus so
 * subscribers can recompute from current state. Quantity changes go to the server through
 * Api.changeCarNum first, and only after it emits are they stored in the bean, redrawn and posted.
 */
package com.cyrovan.LiveShopping.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.YHttp;
import com.cyrovan.LiveShopping.Api;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ShopCarBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean, BaseViewHolder> {

    public ShopCarAdapter(List<ShopCarBean> data) {
        super(R.layout.item_shop_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean item) {
        helper.setText(R.id.mUserNameTv,item.getName());
        ImageView mCheckbox = helper.getView(R.id.mCheckbox);
        mCheckbox.setImageResource(item.isAllSelect()?R.mipmap.ic_shop_car_gwc_xz:R.mipmap.ic_shop_car_gwc_wxz);
        ImageView mUserIconIv = helper.getView(R.id.mUserIconIv);
        // Type 0 gets a fixed local shop icon; any other type loads imgPath, with a placeholder
        // image.
        if(item.getType() == 0){
            mUserIconIv.setImageResource(R.mipmap.ic_shop_car_dp);
        }else{
            X.image().loadCenterImage(mUserIconIv, item.getImgPath(),R.mipmap.icon_placeholder_icon);
        }

        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The child adapter starts empty and receives data only when the goods list is non-null,
        // so a shop with a null list shows no goods rows.
        ShopCarGoodsAdapter shopCarGoodsAdapter = new ShopCarGoodsAdapter(null);
        recyclerView.setAdapter(shopCarGoodsAdapter);
        List<ShopCarBean.GoodsCarDTOSBean> goodsCarDTOS = item.getGoodsCarDTOS();
        if (goodsCarDTOS!=null){//设置商品
            shopCarGoodsAdapter.setNewData(goodsCarDTOS);
        }

        shopCarGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopCarBean.GoodsCarDTOSBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mCheckbox:
                        for (int i = 0; i < data.size(); i++) {
                            ShopCarBean.GoodsCarDTOSBean goodsCarDTOSBean1 = data.get(i);
                            if(i==position){
                                // Only the tapped item is toggled; tapping position 2 flips just
                                // that item's flag and leaves the others as they were.
                                goodsCarDTOSBean1.setSelect(!(goodsCarDTOSBean1.isSelect()));
                            }
                        }
                        // getData() here is this outer adapter's list of shops, not the child
                        // list, so subscribers receive the whole cart.
                        EventBus.getDefault().post(getData());
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        shopCarGoodsAdapter.setOnNumchange(new ShopCarGoodsAdapter.onNumChangeListner() {
            @Override
            public void onNumChange(int position, int num) {
                // The bean is taken from the captured goodsCarDTOS list, the same list the child
                // adapter shows, so updating it changes what that list displays.
                ShopCarBean.GoodsCarDTOSBean goodsCarDTOSBean = goodsCarDTOS.get(position);
                YHttp.create(mContext, Api.class)
                        .changeCarNum(goodsCarDTOSBean.getCarId()+"",num+"")
                        .subscribe(s -> {
                            // The new count is written only after the request emits, so the bean
                            // keeps the old number until the server answers.
                            goodsCarDTOSBean.setGoodsNo(num);
                            // This redraws the outer rows, which rebuilds every nested goods list
                            // from the beans.
                            notifyDataSetChanged();
                            EventBus.getDefault().post(getData());
                        });


            }
        });

        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shop-level flag; setAllSelect carries it to the shop's goods.
                item.setAllSelect(!item.isAllSelect());
                notifyDataSetChanged();
                EventBus.getDefault().post(getData());
            }
        });

        helper.addOnClickListener(R.id.mShoppingLl);
    }



}

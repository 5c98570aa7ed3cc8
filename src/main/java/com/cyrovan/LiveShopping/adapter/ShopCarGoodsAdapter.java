/*
 * Binds each cart goods item: name, spec key name, total price, a check image driven by the bean's
 * select flag, and a NumberButton for quantity. Taps on the check image go to the owner as child
 * clicks. Quantity changes are passed, with the row's layout position, to the listener set through
 * setOnNumchange.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ShopCarBean;
import com.cyrovan.LiveShopping.view.NumberButton;

import java.util.List;

public class ShopCarGoodsAdapter extends BaseQuickAdapter<ShopCarBean.GoodsCarDTOSBean, BaseViewHolder> {
    /**
     * Null until setOnNumchange is called; while null, a quantity change only redraws this list.
     */
    private ShopCarGoodsAdapter.onNumChangeListner onNumChangeListner;

    public ShopCarGoodsAdapter(List<ShopCarBean.GoodsCarDTOSBean> data) {
        super(R.layout.item_shop_car_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean.GoodsCarDTOSBean item) {

        helper.setText(R.id.mGoodsNameTv, item.getGoodsName())
                .setText(R.id.mSpecNameTv, item.getKeyName())
                .setText(R.id.mPriceNumTv, String.format("¥%.2f", Double.parseDouble(item.getGoodsTotalPrice())));

        ImageView mCheckbox = helper.getView(R.id.mCheckbox);
        mCheckbox.setImageResource(item.isSelect() ? R.mipmap.ic_shop_car_gwc_xz : R.mipmap.ic_shop_car_gwc_wxz);

        ImageView mGoodsIconTv = helper.getView(R.id.mGoodsIconTv);
        X.image().loadCenterImage(mGoodsIconTv, item.getGoodsLogo(), R.mipmap.icon_placeholder_icon);

        NumberButton mNumberButton = helper.getView(R.id.mNumberButton);
        mNumberButton.setCurrentNumber(item.getGoodsNo());
        mNumberButton.setOnNumchange(new NumberButton.onNumChangeListner() {
            @Override
            public void onNumChange(int num) {
                notifyDataSetChanged();
                if (onNumChangeListner != null) {
                    // getLayoutPosition is read when the change happens, not at bind time, so it
                    // gives the row's current place in the list.
                    onNumChangeListner.onNumChange(helper.getLayoutPosition(), num);
                }
            }
        });

        helper.addOnClickListener(R.id.mCheckbox);
    }

    public interface onNumChangeListner {
        void onNumChange(int position, int num);
    }

    public void setOnNumchange(ShopCarGoodsAdapter.onNumChangeListner onNumChangeListner) {
        this.onNumChangeListner = onNumChangeListner;
    }

}

/*
 * Bottom-anchored dialog that shows one product's image, name and price from the
 * BringGoodsBean.DataBean passed to the constructor. Views looked up in findView are filled in
 * initView and given listeners in setListener, so those two hooks depend on findView having set
 * the fields. Tapping mIvGwc only closes the dialog; tapping the container closes it and, when
 * data is present, opens CommodityDetailsActivity for that goods id.
 */
package com.cyrovan.LiveShopping.liveroom.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.mall.CommodityDetailsActivity;
import com.cyrovan.LiveShopping.entity.BringGoodsBean;
import com.jaltarix.uilibrary.base.UiDialog;

/**
 * @function 探一探商品弹窗
 */
public class ExploreGoodsDialog extends UiDialog implements View.OnClickListener {
    private ImageView mIvGwc;
    private ImageView mIvGoods;
    private TextView mTvGoodsPrice;
    private TextView mTvTitle;
    private LinearLayout mLLContainer;
    /**
     * May be null; initView then leaves the views at their layout defaults, and a container tap
     * only dismisses.
     */
    private BringGoodsBean.DataBean dataBean;
    public ExploreGoodsDialog(Context context,BringGoodsBean.DataBean data) {
        super(context);
        this.dataBean = data;
    }

    @Override
    protected void setGravityType(GravityType type) {

        super.setGravityType(type);
    }

    @Override
    protected void findView() {
        mIvGwc = findViewById(R.id.mIvGwc);
        mIvGoods = findViewById(R.id.mIvGoods);
        mTvGoodsPrice = findViewById(R.id.mTvGoodsPrice);
        mTvTitle = findViewById(R.id.mTvTitle);
        mLLContainer = findViewById(R.id.mLLContainer);
    }

    @Override
    protected void setListener() {
        mLLContainer.setOnClickListener(this);
        mIvGwc.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Bottom placement is applied every time the views are initialised, whatever gravity was
        // set before.
        setGravityType(GravityType.BOTTOM);
        if (dataBean!=null){
            X.image().loadCenterImage(mIvGoods, dataBean.getGoodsLogo());
            mTvTitle.setText(dataBean.getGoodsName());
            // The price is shown after a ￥ prefix, so a price whose text is 12.5 renders as ￥12.5.
            mTvGoodsPrice.setText("￥"+dataBean.getGoodsPrice());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mIvGwc:
                dismiss();
                break;
            case R.id.mLLContainer:
                // Dismissal comes before the null check, so the dialog always closes on this tap
                // even without data.
                dismiss();
                if (dataBean!=null){
                    // Appending "" turns the goods id into a String for invoke, so an id of 305 is
                    // passed as "305".
                    CommodityDetailsActivity.invoke(mContent,dataBean.getGoodsId()+"");

                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_explore_goods;
    }
}

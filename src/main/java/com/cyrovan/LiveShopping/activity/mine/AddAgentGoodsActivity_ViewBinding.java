/*
 * Connects the views of the add-agent-goods screen to the fields of AddAgentGoodsActivity and
 * sends its clicks to the activity. The constructor looks up each view by id with ButterKnife's
 * Utils and assigns it to the target's field. Each clickable view gets a DebouncingOnClickListener
 * that forwards to target.onViewClicked, and that view is also kept in a field of this class.
 * unbind later uses those kept views to detach the listeners and nulls every target field. unbind
 * may be called once only; a second call throws IllegalStateException.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.velnozo.multi_picture.MultiPictureView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.ItemEditTextView;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class AddAgentGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null in unbind, so null means the bindings are already
     * cleared.
     */
    private AddAgentGoodsActivity target;

    /**
     * These eight fields keep the clickable views so unbind can remove their listeners without
     * reading the target's fields, which unbind nulls first.
     */
    private View mNextBtnView;
    private View mGoodsMainIvView;
    private View mGoodsDetailsIvView;
    private View mLicenseIvView;
    private View mLicenseImgIvView;
    private View mItemGoodsCategoryView;
    private View mItemGoodsBringView;
    private View mLLGoodsSpecificationView;

    public AddAgentGoodsActivity_ViewBinding(AddAgentGoodsActivity target) {
        // Uses the window's decor view as the search root, so every id in the content view can be
        // found; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddAgentGoodsActivity_ViewBinding(AddAgentGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.mNextBtn, "field 'mNextBtn' and method 'onViewClicked'");
        // castView throws when the found view is not a QMUIRoundButton, so a layout type change
        // fails here rather than later in the activity.
        target.mNextBtn = Utils.castView(view, R.id.mNextBtn, "field 'mNextBtn'", QMUIRoundButton.class);
        mNextBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on the next button
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onViewClicked, so the activity must
                // tell them apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mGoodsMainIv, "field 'mGoodsMainIv' and method 'onViewClicked'");
        target.mGoodsMainIv = Utils.castView(view, R.id.mGoodsMainIv, "field 'mGoodsMainIv'", ImageView.class);
        mGoodsMainIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mGoodsDetailsIv, "field 'mGoodsDetailsIv' and method 'onViewClicked'");
        target.mGoodsDetailsIv = Utils.castView(view, R.id.mGoodsDetailsIv, "field 'mGoodsDetailsIv'", ImageView.class);
        mGoodsDetailsIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLicenseIv, "field 'mLicenseIv' and method 'onViewClicked'");
        target.mLicenseIv = Utils.castView(view, R.id.mLicenseIv, "field 'mLicenseIv'", ImageView.class);
        mLicenseIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLicenseImgIv, "field 'mLicenseImgIv' and method 'onViewClicked'");
        target.mLicenseImgIv = Utils.castView(view, R.id.mLicenseImgIv, "field 'mLicenseImgIv'", ImageView.class);
        mLicenseImgIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound by id and type only, with no listener, so no view field is kept for unbind to
        // clear.
        target.mRvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.mRVGoodsDetail, "field 'mRvGoodsDetail'", RecyclerView.class);
        target.mItemGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.mItemGoodsSpecification, "field 'mItemGoodsSpecification'", TextView.class);
        // The category and bring rows are clickable SelectItemView rows routed through the same
        // handler.
        view = Utils.findRequiredView(source, R.id.mItemGoodsCategory, "field 'mItemGoodsCategory' and method 'onViewClicked'");
        target.mItemGoodsCategory = Utils.castView(view, R.id.mItemGoodsCategory, "field 'mItemGoodsCategory'", SelectItemView.class);
        mItemGoodsCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItemGoodsBring, "field 'mItemGoodsBring' and method 'onViewClicked'");
        target.mItemGoodsBring = Utils.castView(view, R.id.mItemGoodsBring, "field 'mItemGoodsBring'", SelectItemView.class);
        mItemGoodsBringView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name, number, price, supply price and inventory inputs are bound without listeners,
        // so the activity reads their values itself.
        target.mItemGoodsName = Utils.findRequiredViewAsType(source, R.id.mItemGoodsName, "field 'mItemGoodsName'", ItemEditTextView.class);
        target.mItemGoodsNo = Utils.findRequiredViewAsType(source, R.id.mItemGoodsNo, "field 'mItemGoodsNo'", ItemEditTextView.class);
        target.mEtOriPrice = Utils.findRequiredViewAsType(source, R.id.mEtOriPrice, "field 'mEtOriPrice'", ClearEditText.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.mEtPrice, "field 'mEtPrice'", ClearEditText.class);
        target.mEtYjbl = Utils.findRequiredViewAsType(source, R.id.mEtYjbl, "field 'mEtYjbl'", ClearEditText.class);
        target.mEtSupplyPrice = Utils.findRequiredViewAsType(source, R.id.mEtSupplyPrice, "field 'mEtSupplyPrice'", ClearEditText.class);
        // The whole specification LinearLayout takes the click, not the TextView bound to
        // mItemGoodsSpecification above.
        view = Utils.findRequiredView(source, R.id.mLLGoodsSpecification, "field 'mLLGoodsSpecification' and method 'onViewClicked'");
        target.mLLGoodsSpecification = Utils.castView(view, R.id.mLLGoodsSpecification, "field 'mLLGoodsSpecification'", LinearLayout.class);
        mLLGoodsSpecificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mItemGoodsInventory = Utils.findRequiredViewAsType(source, R.id.mItemGoodsInventory, "field 'mItemGoodsInventory'", ItemEditTextView.class);
        // The picture grid is found under the id multi_image_view, which differs from the field
        // name.
        target.multiPictureView = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multiPictureView'", MultiPictureView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so this.target can be cleared before the fields are
        // nulled.
        AddAgentGoodsActivity target = this.target;
        if (target == null) {
            // Guards against a double unbind, since the kept view fields would already be null and
            // setOnClickListener would fail.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call hit the guard above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mNextBtn = null;
        target.mGoodsMainIv = null;
        target.mGoodsDetailsIv = null;
        target.mLicenseIv = null;
        target.mLicenseImgIv = null;
        target.mRvGoodsDetail = null;
        target.mItemGoodsSpecification = null;
        target.mItemGoodsCategory = null;
        target.mItemGoodsBring = null;
        target.mItemGoodsName = null;
        target.mItemGoodsNo = null;
        target.mEtOriPrice = null;
        target.mEtPrice = null;
        target.mEtYjbl = null;
        target.mEtSupplyPrice = null;
        target.mLLGoodsSpecification = null;
        target.mItemGoodsInventory = null;
        target.multiPictureView = null;

        // The anonymous listeners capture target, so removing them breaks the reference from each
        // view back to the activity.
        mNextBtnView.setOnClickListener(null);
        mNextBtnView = null;
        mGoodsMainIvView.setOnClickListener(null);
        mGoodsMainIvView = null;
        mGoodsDetailsIvView.setOnClickListener(null);
        mGoodsDetailsIvView = null;
        mLicenseIvView.setOnClickListener(null);
        mLicenseIvView = null;
        mLicenseImgIvView.setOnClickListener(null);
        mLicenseImgIvView = null;
        mItemGoodsCategoryView.setOnClickListener(null);
        mItemGoodsCategoryView = null;
        mItemGoodsBringView.setOnClickListener(null);
        mItemGoodsBringView = null;
        mLLGoodsSpecificationView.setOnClickListener(null);
        mLLGoodsSpecificationView = null;
    }
}

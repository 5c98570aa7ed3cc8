/*
 * Connects AnchorUserInfoActivity's annotated view fields and its onViewClicked handler to the
 * views under a root view, and undoes that on unbind. The constructor finds each required view by
 * id, casts it into the activity's field, and wires the care, back and shop views to onViewClicked
 * through debouncing listeners. The three clickable views are kept here so that unbind can detach
 * their listeners. unbind may run once: it clears target first, so a second call throws.
 */
package com.cyrovan.LiveShopping.activity.anchor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrovan.LiveShopping.R;

public class AnchorUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private AnchorUserInfoActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. The back and shop
     * views have no field in the activity, so these are the only references to them here.
     */
    private View view7f0800cc;
    private View view7f08010c;
    private View view7f08012b;

    public AnchorUserInfoActivity_ViewBinding(AnchorUserInfoActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorUserInfoActivity_ViewBinding(final AnchorUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: an absent id fails with the quoted field description instead of
        // leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.mImgHead, "field 'mImgHead'", QMUIRadiusImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.mTvFans, "field 'mTvFans'", TextView.class);
        target.mTvKeep = Utils.findRequiredViewAsType(source, R.id.mTvKeep, "field 'mTvKeep'", TextView.class);
        target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.mTvLiveStatus, "field 'mTvLiveStatus'", TextView.class);
        target.mTvWatchNum = Utils.findRequiredViewAsType(source, R.id.mTvWatchNum, "field 'mTvWatchNum'", TextView.class);
        // The care view is both a field and a click target, so it is found once, cast into the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.mBtnCareOrNot, "field 'mBtnCareOrNot' and method 'onViewClicked'");
        target.mBtnCareOrNot = Utils.castView(view, R.id.mBtnCareOrNot, "field 'mBtnCareOrNot'", QMUIRoundLinearLayout.class);
        view7f0800cc = view;
        // The click is debounced before it is forwarded to onViewClicked, which then switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
        view7f08010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLGoShop, "method 'onViewClicked'");
        view7f08012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AnchorUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so the binding counts as cleared from this
        // point on.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mImgHead = null;
        target.mTvName = null;
        target.mTvFans = null;
        target.mTvKeep = null;
        target.mTvLiveStatus = null;
        target.mTvWatchNum = null;
        target.mBtnCareOrNot = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        view7f0800cc.setOnClickListener(null);
        view7f0800cc = null;
        view7f08010c.setOnClickListener(null);
        view7f08010c = null;
        view7f08012b.setOnClickListener(null);
        view7f08012b = null;
    }
}

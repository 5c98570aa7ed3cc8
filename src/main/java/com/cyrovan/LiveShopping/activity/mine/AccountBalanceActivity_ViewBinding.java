/*
 * Connects AccountBalanceActivity's annotated fields to views found by id under a source view. It
 * also sends clicks on the back and withdraw views to target.onViewClicked through debounced
 * listeners. The one-argument constructor uses the activity window's decor view as the source.
 * unbind nulls every bound field and detaches both click listeners; it works once, and a second
 * call throws IllegalStateException.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    private AccountBalanceActivity target;

    /**
     * Kept so unbind can remove the click listeners after the target's fields have been nulled.
     */
    private View view2131296676;
    private View view2131296699;

    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field description if the id is not found under
        // source, so a layout missing any of these views stops binding at once.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.mAvailableBalance = Utils.findRequiredViewAsType(source, R.id.mAvailableBalance, "field 'mAvailableBalance'", TextView.class);
        // The withdraw view is looked up as a plain View first, so that the same reference can be
        // cast for the field and also get the click listener.
        view = Utils.findRequiredView(source, R.id.mBtnWithdrawal, "field 'mBtnWithdrawal' and method 'onViewClicked'");
        target.mBtnWithdrawal = Utils.castView(view, R.id.mBtnWithdrawal, "field 'mBtnWithdrawal'", QMUIRoundButton.class);
        view2131296699 = view;
        // A debouncing listener ignores clicks that follow another one too closely, so a double
        // tap starts WithdrawActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBackLl, "field 'mBackLl' and method 'onViewClicked'");
        target.mBackLl = Utils.castView(view, R.id.mBackLl, "field 'mBackLl'", LinearLayout.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        AccountBalanceActivity target = this.target;
        // A cleared target marks the binding as already undone, so a second unbind fails instead
        // of dereferencing nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mAvailableBalance = null;
        target.mBtnWithdrawal = null;
        target.mBackLl = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mViewPager = null;
        target.mCommonTabLayout = null;
        target.mTvType = null;
        target.appBar = null;

        // Detaching the listeners drops the anonymous classes' reference to the target, so the
        // views no longer keep the activity alive.
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
    }
}

/*
 * Connects AccountSecurityActivity's two item fields to views found by id and sends clicks on both
 * to target.onViewClicked through debounced listeners. The one-argument constructor searches the
 * window's decor view. unbind nulls both fields, detaches both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.view.SelectItemView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    /**
     * Kept so unbind can detach the listeners after the target's fields are nulled.
     */
    private View view2131296788;
    private View view2131296789;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if mItem1 is not found under source, before any
        // listener is attached.
        view = Utils.findRequiredView(source, R.id.mItem1, "field 'mItem1' and method 'onViewClicked'");
        target.mItem1 = Utils.castView(view, R.id.mItem1, "field 'mItem1'", SelectItemView.class);
        view2131296788 = view;
        // Debouncing ignores a click that closely follows another, so a quick double tap opens the
        // next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem2, "field 'mItem2' and method 'onViewClicked'");
        target.mItem2 = Utils.castView(view, R.id.mItem2, "field 'mItem2'", SelectItemView.class);
        view2131296789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // Clearing target first marks the binding as done, so a later call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItem1 = null;
        target.mItem2 = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // hold it.
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
    }
}

/*
 * Binds views from the layout root into fields of OpenLivePermissionActivity, routes clicks from
 * five of them to the activity's one onViewClicked method, and undoes both in unbind. The
 * constructor looks up each id under the source view and casts it to the field's type. It keeps a
 * private reference to every clickable view, so unbind can later detach that view's listener.
 * unbind may run only once, because it clears target and a second call throws.
 */
package com.cyrovan.LiveShopping.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatra.mvpframework.view.ClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;

public class OpenLivePermissionActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private OpenLivePermissionActivity target;

    /**
     * These views are held only so unbind can remove their click listeners. The checkbox and the
     * two text-entry fields get no listener, so they have no entry here.
     */
    private View view7f0901c3;
    private View view7f0901c0;
    private View view7f0901c1;
    private View view7f0902a1;
    private View view7f090197;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs, or the required lookups fail.
     */
    public OpenLivePermissionActivity_ViewBinding(OpenLivePermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenLivePermissionActivity_ViewBinding(final OpenLivePermissionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The description string is
        // used only in that error message.
        view = Utils.findRequiredView(source, R.id.mCardZIv, "field 'mCardZIv' and method 'onViewClicked'");
        target.mCardZIv = Utils.castView(view, R.id.mCardZIv, "field 'mCardZIv'", ImageView.class);
        view7f0901c3 = view;
        // All five click listeners call the same activity method, which tells the views apart by
        // id. The debouncing base class suppresses rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCardFIv, "field 'mCardFIv' and method 'onViewClicked'");
        target.mCardFIv = Utils.castView(view, R.id.mCardFIv, "field 'mCardFIv'", ImageView.class);
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCardHandheldIv, "field 'mCardHandheldIv' and method 'onViewClicked'");
        target.mCardHandheldIv = Utils.castView(view, R.id.mCardHandheldIv, "field 'mCardHandheldIv'", ImageView.class);
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSubmitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
        target.mSubmitBtn = Utils.castView(view, R.id.mSubmitBtn, "field 'mSubmitBtn'", QMUIRoundButton.class);
        view7f0902a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox is bound for reading only. It gets no listener, so unbind just nulls the
        // activity's field.
        target.mAgreeAgreementCtx = Utils.findRequiredViewAsType(source, R.id.mAgreeAgreementCtx, "field 'mAgreeAgreementCtx'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv' and method 'onViewClicked'");
        target.mAgreeAgreementTv = Utils.castView(view, R.id.mAgreeAgreementTv, "field 'mAgreeAgreementTv'", TextView.class);
        view7f090197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserNameEv = Utils.findRequiredViewAsType(source, R.id.mUserNameEv, "field 'mUserNameEv'", ClearEditText.class);
        target.mCardNumEv = Utils.findRequiredViewAsType(source, R.id.mCardNumEv, "field 'mCardNumEv'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field keeps the activity reachable for the
        // rest of this method.
        OpenLivePermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardZIv = null;
        target.mCardFIv = null;
        target.mCardHandheldIv = null;
        target.mSubmitBtn = null;
        target.mAgreeAgreementCtx = null;
        target.mAgreeAgreementTv = null;
        target.mUserNameEv = null;
        target.mCardNumEv = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views stop referencing it after unbind.
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f090197.setOnClickListener(null);
        view7f090197 = null;
    }
}

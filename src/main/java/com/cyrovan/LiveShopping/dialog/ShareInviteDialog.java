/*
 * A bottom-positioned invitation dialog with a cancel button and three option texts. The UiDialog
 * base takes its layout from getLayout and uses the findView, setListener and initView overrides.
 * Cancel always closes the dialog. Each option hands the dialog, the inherited mContent and the
 * tapped view to the registered OnDialogClickListener, or just closes the dialog when no listener
 * is set.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.jaltarix.uilibrary.base.UiDialog;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

public class ShareInviteDialog extends UiDialog implements View.OnClickListener {

    private QMUIRoundButton mBtnCancel;
    private TextView mTvRegister;
    private TextView mTvAnchor;
    private TextView mTvAnchorCounseling;
    private OnDialogClickListener onListener;

    /**
     * Read at click time, so it can be set any time before the user taps.
     */
    public void setDialogOnListener(OnDialogClickListener onDialogClickListener) {
        onListener = onDialogClickListener;
    }

    public ShareInviteDialog(Context context) {
        super(context);
    }

    @Override
    protected void findView() {
        mBtnCancel = findViewById(R.id.mBtnCancel);
        mTvRegister = findViewById(R.id.mTvRegister);
        mTvAnchor = findViewById(R.id.mTvAnchor);
        mTvAnchorCounseling = findViewById(R.id.mTvAnchorCounseling);
    }

    @Override
    protected void setListener() {
        mBtnCancel.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvAnchor.setOnClickListener(this);
        mTvAnchorCounseling.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnCancel:
                dismiss();
                break;
            // The three options share one branch, so the listener must tell them apart by the
            // view's id. When a listener is present the dialog stays open unless the listener
            // dismisses it.
            case R.id.mTvRegister:
            case R.id.mTvAnchor:
            case R.id.mTvAnchorCounseling:
                if (onListener == null) {
                    dismiss();
                } else {
                    onListener.onClick(this, mContent, view);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_share_invite;
    }

}

/*
 * Centered one-button confirm dialog. Clicking the right button dismisses the dialog when no
 * listener was given. Otherwise it passes the dialog, its context and the clicked view to the
 * listener, which must then dismiss the dialog itself.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrovan.LiveShopping.R;
import com.jaltarix.uilibrary.base.UiDialog;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

/**
 * 确认弹窗------------无取消按钮
 */

public class ConfirmDialog extends UiDialog {

    private OnDialogClickListener onDialogClickListener;


    private TextView content;
    private TextView rightBtn;
    private String contentTxt;
    private String rightBtnTxt;
    private boolean isOutTouchCancel =false;

    public ConfirmDialog(Context context, OnDialogClickListener onDialogClickListener) {
        super(context);
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findView() {
        content =  findViewById(R.id.contextText);
        rightBtn = findViewById(R.id.rightBtn);
        setGravityType(GravityType.MIDDLE);
        // setCanClose(false) is applied together with centered gravity when the views are bound.
        setCanClose(false);

    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.rightBtn) {
                    if (onDialogClickListener == null) {
                        dismiss();
                    } else {
                        // In this branch the dialog stays open unless the listener calls dismiss
                        // on the instance it receives.
                        onDialogClickListener.onClick(ConfirmDialog.this,mContent,view);
                    }

                }
            }
        };
        rightBtn.setOnClickListener(listener);
    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_confirm;
    }

}

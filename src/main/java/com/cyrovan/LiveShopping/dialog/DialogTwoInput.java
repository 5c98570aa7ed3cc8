/*
 * A two-field input dialog that collects two non-empty strings and hands them to a callback.
 * findView binds both text fields and both buttons, and setListener gives the two buttons one
 * shared click handler, so findView must run first. The right button checks each field in turn and
 * shows a toast for the first empty one. Only when both have text does it dismiss and pass them to
 * the OnTwoTextListener. The left button closes the dialog, or calls a custom listener instead if
 * one is set.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.listener.OnTwoTextListener;
import com.jaltarix.uilibrary.base.UiDialog;
import com.jaltarix.uilibrary.dialog.listener.OnDialogClickListener;

public class DialogTwoInput extends UiDialog {

    private TextView leftBtn, rightBtn;
    /**
     * Optional override for the left button; when null the left button simply dismisses.
     */
    private OnDialogClickListener leftListener;
    private EditText mEtYdh;
    private EditText mEtCompany;
    /**
     * Receives both entered strings; if it is never set, the right button validates the fields but
     * neither closes the dialog nor delivers anything.
     */
    private OnTwoTextListener onTwoTextListener;

    public void setOnTwoTextListener(OnTwoTextListener onTwoTextListener) {
        this.onTwoTextListener = onTwoTextListener;
    }

    public void setLeftListener(OnDialogClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public DialogTwoInput(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_two_input;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findView() {
        mEtYdh = findViewById(R.id.mEtYdh);
        mEtCompany = findViewById(R.id.mEtCompany);
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
    }

    @Override
    protected void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (i == R.id.leftBtn) {
                    if (leftListener == null) {
                        dismiss();
                    } else {
                        // The custom listener replaces the default dismiss, so the dialog stays
                        // open unless the listener closes it.
                        leftListener.onClick(DialogTwoInput.this, mContent, view);
                    }
                } else if (i == R.id.rightBtn) {
                    String yundanhao = mEtYdh.getText().toString();
                    // TextUtils.isEmpty treats null and zero length as empty, so a field holding
                    // only spaces passes this check.
                    if (TextUtils.isEmpty(yundanhao)) {
                        XToastUtil.showToast("请输入运单号");
                        return;
                    }
                    String company = mEtCompany.getText().toString();
                    if (TextUtils.isEmpty(company)) {
                        XToastUtil.showToast("请输入物流公司");
                        return;
                    }
                    // Both fields must already be non-empty to reach here, so the callback never
                    // receives an empty string.
                    if (onTwoTextListener != null) {
                        // The dialog is dismissed before the callback runs, so the listener sees
                        // it already closed.
                        dismiss();
                        onTwoTextListener.onTwoText(yundanhao, company);
                    }
                }
            }
        };
        leftBtn.setOnClickListener(onClickListener);
        rightBtn.setOnClickListener(onClickListener);
    }
}

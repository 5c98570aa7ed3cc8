/*
 * Called for the right button in input mode with the field's current text, which may be empty.
 */
package com.jaltarix.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 输入弹窗确认：txt 为输入框里的文字
 */
public interface OnInputDialogClickListener {
    void onClick(Dialog dialog, Context context, View view, String txt);
}

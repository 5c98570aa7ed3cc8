/*
 * Receives the dialog, the Context it was built with, and the button view that was clicked.
 */
package com.jaltarix.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 弹窗按钮点击；弹窗不会自行关闭，由实现方 dismiss
 */
public interface OnDialogClickListener {
    void onClick(Dialog dialog, Context context, View view);
}

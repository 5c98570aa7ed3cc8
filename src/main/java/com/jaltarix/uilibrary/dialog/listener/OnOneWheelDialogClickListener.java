/*
 * Called for the right button in wheel mode, and only when the wheel has at least one item.
 */
package com.jaltarix.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 单列滚轮弹窗确认：data 为选中项的文字，index 为它在数据里的位置
 */
public interface OnOneWheelDialogClickListener {
    void onClick(Dialog dialog, Context context, View view, String data, int index);
}

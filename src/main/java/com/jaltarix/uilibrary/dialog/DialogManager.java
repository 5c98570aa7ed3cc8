/*
 * Static factories that differ only in the mode they pass to UniversalDialog.Builder. The mode
 * decides which content view shows and which right-button listener is used.
 */
package com.jaltarix.uilibrary.dialog;

import android.content.Context;

/**
 * 弹窗入口：各方法返回对应弹窗的 Builder，设置好文字和监听后 build().show()
 */
public class DialogManager {

    /**
     * 提示弹窗：内容文字 + 左右按钮，右按钮回调 OnDialogClickListener
     */
    public static UniversalDialog.Builder getUniversalDialogBuilder(Context context) {
        return new UniversalDialog.Builder(context, UniversalDialog.MODE_CONTENT);
    }

    /**
     * 输入弹窗：右按钮回调 OnInputDialogClickListener，带上输入的文字
     */
    public static UniversalDialog.Builder getInputDialogBuilder(Context context) {
        return new UniversalDialog.Builder(context, UniversalDialog.MODE_INPUT);
    }

    /**
     * 单列滚轮选择弹窗：右按钮回调 OnOneWheelDialogClickListener，带上选中项和位置
     */
    public static UniversalDialog.Builder getOneWheelChooseDialogBuilder(Context context) {
        // Wheel items come from setDatas. Without them, the right button only closes the dialog.
        return new UniversalDialog.Builder(context, UniversalDialog.MODE_WHEEL);
    }
}

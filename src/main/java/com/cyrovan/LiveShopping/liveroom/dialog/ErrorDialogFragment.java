/*
 * Shows an error as the dialog title with one button that dismisses it and finishes the host
 * activity.
 */
package com.cyrovan.LiveShopping.liveroom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 直播出错提示, 确定后关闭所在页面. 参数 errorMsg 为提示内容
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give a null title rather than a crash.
        String errorMsg = getArguments() == null ? null : getArguments().getString("errorMsg");
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(errorMsg)
                .setNegativeButton("确定", (d, which) -> {
                    d.dismiss();
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                })
                .create();
        // Outside touches are ignored, but back still cancels because the dialog is cancelable,
        // and cancelling closes it without finishing the activity.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

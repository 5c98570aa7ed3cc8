/*
 * Static helpers for three kinds of dialog: a "not logged in" prompt, a "no network" prompt that
 * can open system settings, and loading dialogs with a progress view. The two prompts keep their
 * last built AlertDialog in static fields, so a call made while one is showing does nothing. An
 * app can register its own replacement dialogs, or a DialogListener for the login case, through
 * the setters, and these take precedence over the built-in dialogs. The loading helpers only build
 * and return a dialog; the caller shows and dismisses it.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;

public class CustomDialogUtil {
    /**
     * The last built network prompt; showNetworkDialog checks it so that prompts do not stack.
     */
    static AlertDialog alertDialog;
    static Dialog dialog;
    /**
     * Replacement dialogs registered by the app. They are held in static fields, so each keeps its
     * Context alive until it is replaced.
     */
    private static Dialog customNetworkDialog;
    private static Dialog customLoginDialog;

    public static void setNetworkDialog(Dialog dialog) {
        customNetworkDialog = dialog;
    }

    public static void setLoginDialog(Dialog dialog) {
        customLoginDialog = dialog;
    }

    /**
     * The last built login prompt, checked on entry to showLoginDialog.
     */
    static AlertDialog alertLoginDialog;

    /**
     * When registered and no custom login dialog is set, noLogin is called instead of building the
     * built-in login prompt.
     */
    public interface DialogListener {
        public void noLogin(Context context);
    }

    static DialogListener customListener;

    public static void setListener(DialogListener customListener2) {
        customListener = customListener2;
    }


    /**
     * The checks run in this order: either prompt already showing, null context, custom dialog,
     * listener, and only then the built-in AlertDialog.
     */
    public static void showLoginDialog(final Context context) {
        if (alertLoginDialog != null && alertLoginDialog.isShowing()) {
            return;
        }
        if (customLoginDialog != null && customLoginDialog.isShowing()) {//正在显示就不再显示
            return;
        }
        if (context == null) {
            return;
        }
        if (customLoginDialog != null) {
            customLoginDialog.show();
            return;
        }

        // The listener path never sets alertLoginDialog, so the showing check does not guard it
        // and each call reaches noLogin.
        if (customListener != null) {
            customListener.noLogin(context);
        } else {
            alertLoginDialog = new AlertDialog.Builder(context).
                    setTitle(context.getString(R.string.no_login)).
                    setMessage(context.getString(R.string.login_now)).
                    setPositiveButton(context.getString(R.string.to_login),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    X.user().logOutAndStartLogin();
                                }
                            }).
                    setNegativeButton(context.getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            }).show();
            // getButton returns a button only once the dialog has been shown, so the tint has to
            // follow show().
            Button positiveButton = alertLoginDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertLoginDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
            positiveButton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
        }
    }


    /**
     * By default, cancelling the prompt keeps the current Activity open.
     */
    public static void showNetworkDialog(Context context) {
        showNetworkDialog(context, false);
    }

    /**
     * When onNetworkfinish is true, pressing cancel also finishes the Activity that showed the
     * prompt.
     */
    public static void showNetworkDialog(final Context context, final boolean onNetworkfinish) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        if (customNetworkDialog != null && customNetworkDialog.isShowing()) {//正在显示就不再显示
            return;
        }
        if (context == null) {
            return;
        }
        // The prompt appears only when there is no connection and the context is an Activity;
        // otherwise the call does nothing, and the custom network dialog is not shown either.
        if (!XNetworkUtil.isNetworkConnected(context) && context instanceof Activity) {

            if (customNetworkDialog != null) {
                customNetworkDialog.show();
                return;
            }

            alertDialog = new AlertDialog.Builder(context).
                    setTitle("网络设置提示").
                    setMessage("网络连接不可用,是否进行设置?").
                    setPositiveButton("设置",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The context is known to be an Activity here, so the Settings
                                    // screen can be started without a new-task flag.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                    context.startActivity(intent);
                                }
                            }).
                    setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                    if (onNetworkfinish) {
                                        if (context instanceof Activity) {
                                            ((Activity) context).finish();
                                        }
                                    }
                                }
                            }).show();


            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
            positiveButton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
        }

    }

    //加载框
    public static Dialog showLoadDialog(final Context context, String text) {
        // Builds the dialog without showing it; the caller must call show().
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View pressureView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(pressureView);
        // A touch outside does not close it, but the back key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        //设置对话框居中显示
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is two fifths of the screen, computed with integer division first: for a 1080
        // px screen, 1080 / 5 = 216, times 2 gives 432 px.
        lp.width = XScreenUtil.getScreenWidth(context) / 5 * 2;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        ProgressBar progress = (ProgressBar) pressureView.findViewById(R.id.progress);
        TextView message = (TextView) pressureView.findViewById(R.id.message);
        // The message view is made visible only for non-empty text; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(text)) {
            message.setText(text);
            message.setVisibility(View.VISIBLE);
        }
        // A back key press dismisses the dialog on key down. Returning false leaves the event
        // unconsumed, so the dialog's own key handling still runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //退出
                    dialog.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    //加载框
    public static Dialog showLoadDialog(final Context context, int textId) {
        // This variant sets no width and no cancel flags. A textId of 0 skips the resource lookup,
        // and the message view's visibility is never changed.
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View pressureView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(pressureView);
        //设置对话框居中显示
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        ProgressBar progress = (ProgressBar) pressureView.findViewById(R.id.progress);
        TextView message = (TextView) pressureView.findViewById(R.id.message);
        if (textId != 0) {
            String text = context.getString(textId);
            if (!TextUtils.isEmpty(text)) {
                message.setText(text);
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //退出
                    dialog.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    //加载框
    public static Dialog showLoadDialog(final Context context) {
        // Variant with no text: the message view is hidden, so only the progress view shows.
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View pressureView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(pressureView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        //设置对话框居中显示
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        ProgressBar progress = (ProgressBar) pressureView.findViewById(R.id.progress);
        TextView message = (TextView) pressureView.findViewById(R.id.message);
        message.setVisibility(View.GONE);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //退出
                    dialog.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }
}

/*
 * Shows the privacy and user agreement prompt. The two bracketed titles inside the message become
 * links that open AgreementActivity, each with its own code. Cancel finishes the host activity. OK
 * stores KEY_MAIN_AGREEMENT as true in shared preferences. The constructor sets the layout, sizes
 * the window, binds the views and builds the spans, in that order.
 */
package com.cyrovan.LiveShopping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.SPUtils;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.activity.AgreementActivity;
import com.cyrovan.LiveShopping.constants.SPKey;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mTvMessage;
    private TextView mBtnCancel;
    private TextView mBtnOk;

    public AgreementDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_common);
        setLayout();
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        initAgreement();
    }

    /**
     * The agreement_hint string must contain both titles; if one is missing, indexOf returns -1
     * and setSpan gets a negative start.
     */
    private void initAgreement() {
        String text = getContext().getString(R.string.agreement_hint);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        String key = "《隐私协议》";
        int indexStart = text.indexOf(key);
        // fontCount is reused for the second title, since both titles are six characters long; a
        // title at index 10 gets a span of 10 to 16.
        int fontCount = key.length();
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.invoke(mContext, 5);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps the link colour but drops ClickableSpan's
                // default underline.
                ds.setColor(ds.linkColor);    //设置字体颜色
            }
        }, indexStart, indexStart + fontCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        key = "《用户协议》";
        indexStart = text.indexOf(key);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.invoke(mContext, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置字体颜色
            }
        }, indexStart, indexStart + fontCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMessage.setClickable(true);
        mTvMessage.setText(style);
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLayout() {
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params;
        params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Back or an outside tap closes the dialog with neither branch of onClick, so nothing is
        // stored and the activity stays open.
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first for both buttons; the switch then picks the follow-up action.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_cancel:
                ((Activity) mContext).finish();
                break;
            case R.id.btn_ok:
                // commit writes synchronously, so the flag is stored before control returns.
                SPUtils.getEditor().putBoolean(SPKey.KEY_MAIN_AGREEMENT, true).commit();
                break;
        }
    }

}

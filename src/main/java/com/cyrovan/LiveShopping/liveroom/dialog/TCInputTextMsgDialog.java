/*
 * A bottom-anchored text input dialog. The send button and the keyboard's send action both go
 * through send(), which trims the text, refuses empty input with a toast, hands the text and the
 * danmu checkbox state to the send listener, then clears the field and closes. Toggling the
 * checkbox swaps the hint and notifies the toggle listener; both listeners are optional.
 */
package com.cyrovan.LiveShopping.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrovan.LiveShopping.R;

/**
 * 直播间发消息的输入框, 可切换成弹幕
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    public interface OnTanmuChangeListener {
        void onTanmuChange(boolean isOpen);
    }

    private final EditText mMessageEt;
    private final CheckBox mDanmuCbx;
    private OnTextSendListener mOnTextSendListener;
    private OnTanmuChangeListener mOnTanmuChangeListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.tc_input_text_dialog);
        // Bottom gravity places the dialog at the screen's lower edge instead of centered.
        getWindow().setGravity(Gravity.BOTTOM);
        mMessageEt = findViewById(R.id.tc_input_message);
        mDanmuCbx = findViewById(R.id.tc_danmu_switch);
        Button sendBtn = findViewById(R.id.tc_send_btn);
        sendBtn.setOnClickListener(v -> send());
        mMessageEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                // Returning true consumes the send action; any other action falls through to
                // default handling.
                return true;
            }
            return false;
        });
        mDanmuCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mMessageEt.setHint(isChecked ? "开启弹幕，发一条弹幕吧" : "和主播说点什么...");
            if (mOnTanmuChangeListener != null) {
                mOnTanmuChangeListener.onTanmuChange(isChecked);
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void setmOnTanmuChangeListener(OnTanmuChangeListener onTanmuChangeListener) {
        mOnTanmuChangeListener = onTanmuChangeListener;
    }

    private void send() {
        // Trimming means input of only spaces counts as empty and is refused.
        String msg = mMessageEt.getText().toString().trim();
        if (msg.isEmpty()) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnTextSendListener != null) {
            // The checkbox is read at send time, so the flag is its state when the message goes
            // out.
            mOnTextSendListener.onTextSend(msg, mDanmuCbx.isChecked());
        }
        // Reached only past the empty check, so a refused message leaves the text and the dialog
        // in place.
        mMessageEt.setText("");
        dismiss();
    }
}

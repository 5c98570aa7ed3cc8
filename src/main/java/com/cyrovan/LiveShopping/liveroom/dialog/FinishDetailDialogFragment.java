/*
 * Builds a summary dialog that fills five text fields with String values from the fragment's
 * argument Bundle. The dialog cannot be cancelled, so its cancel button is the only way out. That
 * button closes the dialog and finishes the host activity.
 */
package com.cyrovan.LiveShopping.liveroom.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrovan.LiveShopping.R;

/**
 * 展示结束详细弹窗
 */

public class FinishDetailDialogFragment extends DialogFragment {

    private Dialog mDetailDialog;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDetailDialog = new Dialog(getActivity(), R.style.dialog);
        mDetailDialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses and outside touches cannot close the dialog, so every exit goes through the
        // cancel button and also ends the activity.
        mDetailDialog.setCancelable(false);
        mDetailDialog.findViewById(R.id.anchor_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailDialog.dismiss();
                // Finishing the activity after dismissal closes the whole screen, not just the
                // dialog.
                getActivity().finish();
            }
        });
        TextView tv_time = (TextView) mDetailDialog.findViewById(R.id.tv_time);
        TextView tv_admires = (TextView) mDetailDialog.findViewById(R.id.tv_admires);
        TextView tv_share_num = (TextView) mDetailDialog.findViewById(R.id.tv_share_num);
        TextView tv_addFans = (TextView) mDetailDialog.findViewById(R.id.tv_addFans);
        TextView tv_ordernum = (TextView) mDetailDialog.findViewById(R.id.tv_ordernum);

        // Arguments must be set before showing, under the keys time, likeNum, shareNum, keepNum
        // and orderNum; keepNum fills the tv_addFans field, and an absent key gives null text.
        tv_time.setText(getArguments().getString("time"));
        tv_admires.setText(getArguments().getString("likeNum"));
        tv_share_num.setText(getArguments().getString("shareNum"));
        tv_addFans.setText(getArguments().getString("keepNum"));
        tv_ordernum.setText(getArguments().getString("orderNum"));


        return mDetailDialog;
    }
}

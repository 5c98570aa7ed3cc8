/*
 * A bottom-anchored dialog with a slider and two option rows, all bound in findView. The slider
 * starts at 50, and each of the two rows sets it back to 0 when tapped.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.cyrovan.LiveShopping.R;
import com.jaltarix.uilibrary.base.UiDialog;

/**
 * @description：美颜dialog
 */
public class LiveBeautyDialog extends UiDialog {

    private SeekBar mSeekBar;
    private LinearLayout mWhiteningLl;
    private LinearLayout mResetLl;
    private LinearLayout mNothingLl;

    public LiveBeautyDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_beauty;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);

        mSeekBar = (SeekBar) findViewById(R.id.mSeekBar);
        mWhiteningLl = (LinearLayout) findViewById(R.id.mWhiteningLl);
        mResetLl = (LinearLayout) findViewById(R.id.mResetLl);
        mNothingLl = (LinearLayout) findViewById(R.id.mNothingLl);

        // With SeekBar's default maximum of 100, this starts the slider at the midpoint.
        mSeekBar.setProgress(50);
    }

    @Override
    protected void setListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mResetLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row and the one below both set the slider to 0.
                mSeekBar.setProgress(0);
            }
        });

        mNothingLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeekBar.setProgress(0);
            }
        });
    }
}

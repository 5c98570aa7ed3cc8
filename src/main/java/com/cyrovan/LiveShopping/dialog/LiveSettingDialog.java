/*
 * Shows a bottom sheet of live-room settings and forwards the host's choices to an
 * OnLiveRoomSettingListener given at construction. The front and back camera items act as a pair:
 * choosing one checks it, unchecks the other and reports 1 or 2. Choosing the item that is already
 * checked reports nothing. The microphone switch reports every checked change, and the close icon
 * dismisses the sheet.
 */
package com.cyrovan.LiveShopping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.listener.OnLiveRoomSettingListener;
import com.jaltarix.uilibrary.base.UiDialog;

/**
 * 直播间设置
 */
public class LiveSettingDialog extends UiDialog implements View.OnClickListener {

    private AppCompatCheckedTextView mCbFront;
    private AppCompatCheckedTextView mCbBack;
    private ImageView mCloseIv;
    private Switch mSwitchMicrophone;
    /**
     * May be null; every callback is guarded, so with no listener the controls still change state
     * but nothing is reported.
     */
    private OnLiveRoomSettingListener onLiveRoomSettingListener;

    public LiveSettingDialog(Context context, OnLiveRoomSettingListener onLiveRoomSettingListener) {
        super(context);
        this.onLiveRoomSettingListener = onLiveRoomSettingListener;
    }

    @Override
    protected void findView() {
        setGravityType(GravityType.BOTTOM);
        mCbFront = findViewById(R.id.mCbFront);
        mCbBack = findViewById(R.id.mCbBack);
        mCloseIv = findViewById(R.id.mCloseIv);
        mSwitchMicrophone = findViewById(R.id.mSwitchMicrophone);
    }

    @Override
    protected void setListener() {
        mCbFront.setOnClickListener(this);
        mCbBack.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mSwitchMicrophone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This is a checked-change listener, so it also fires when the switch is changed
                // in code, not only on taps.
                if (onLiveRoomSettingListener!=null) {
                    onLiveRoomSettingListener.onMicrophoneChange(isChecked);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCloseIv:
                dismiss();
                break;
            case R.id.mCbFront: {
                // Tapping the front item while it is already checked returns early, so no repeat
                // camera change is reported.
                if (mCbFront.isChecked()) {
                    return;
                }
                // toggle is reached only while the item is unchecked, so here it always checks it.
                mCbFront.toggle();
                mCbBack.setChecked(false);
                //切换前置摄像头
                if (onLiveRoomSettingListener != null) {
                    onLiveRoomSettingListener.onCameraChange(1);
                }
                break;
            }
            case R.id.mCbBack: {
                if (mCbBack.isChecked()) {
                    return;
                }
                // The back item mirrors the front case: it becomes checked, the front item is
                // cleared and 2 is reported.
                mCbBack.toggle();
                mCbFront.setChecked(false);
                //切换后置摄像头
                if (onLiveRoomSettingListener != null) {
                    onLiveRoomSettingListener.onCameraChange(2);
                }
                break;
            }
        }
    }

}

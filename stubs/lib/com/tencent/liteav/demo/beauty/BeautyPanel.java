// Replacement for the LiteAV beauty panel module (com.tencent.liteav.demo.beauty): a panel of
// sliders (美颜/美白/红润/瘦脸/大眼, 0-9, starting from BeautyParams) passing each change to the proxy.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class BeautyPanel extends LinearLayout {
    private static final String[] NAMES = {"美颜", "美白", "红润", "瘦脸", "大眼"};

    private IBeautyKit proxy;

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        BeautyParams params = new BeautyParams();
        int[] levels = new int[]{params.mBeautyLevel, params.mWhiteLevel, params.mRuddyLevel, params.mFaceSlimLevel, params.mBigEyeLevel};
        for (int i = 0; i < NAMES.length; i++) {
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(NAMES[i]);
            label.setTextColor(Color.WHITE);
            SeekBar bar = new SeekBar(context);
            bar.setMax(9);
            bar.setProgress(levels[i]);
            final int index = i;
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    setLevel(index, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            row.addView(label);
            row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row);
        }
    }

    public void setProxy(IBeautyKit proxy) {
        this.proxy = proxy;
    }

    private void setLevel(int index, int level) {
        if (proxy == null) return;
        switch (index) {
            case 0:
                proxy.setBeautyLevel(level);
                break;
            case 1:
                proxy.setWhitenessLevel(level);
                break;
            case 2:
                proxy.setRuddyLevel(level);
                break;
            case 3:
                proxy.setFaceSlimLevel(level);
                break;
            default:
                proxy.setEyeScaleLevel(level);
        }
    }
}

// Stand-in for ZXingLite's scan screen (com.king.zxing), whose camera can't be had here: the run
// plays the camera by setting nextResult; the screen then finishes at once with RESULT_OK and the
// text as "SCAN_RESULT" (RESULT_CANCELED when no text was set).
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String KEY_RESULT = "SCAN_RESULT";
    /** 下一次扫到的内容，读取后清空 */
    public static String nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult;
        nextResult = null;
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
        }
        finish();
    }
}

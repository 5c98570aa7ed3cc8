// Stand-in for the LiteAV streaming SDK (com.tencent.rtmp): its log, written to logcat.
package com.tencent.rtmp;

import android.util.Log;

public final class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

// Stand-in for the LiteAV streaming SDK (com.tencent.rtmp), whose native engine can't run here:
// the event codes that the stand-in pusher and player report.
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final String EVT_DESCRIPTION = "EVT_MSG";
}

// Stand-in for the LiteAV streaming SDK (com.tencent.rtmp): pusher events, on the main thread.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);
}

// Stand-in for DanmakuFlameMaster (master.flame.danmaku), a bullet-comment renderer: the view API
// that a danmaku manager drives.
package master.flame.danmaku.controller;

import android.view.View;

public interface IDanmakuView {
    /** 加一条弹幕，从右向左飘过 */
    void addDanmaku(CharSequence text);

    void show();

    void hide();

    boolean isShown();

    /** 清空弹幕，不再绘制 */
    void release();

    View getView();
}

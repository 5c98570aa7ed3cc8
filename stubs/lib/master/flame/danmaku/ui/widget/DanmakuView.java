// Stand-in for DanmakuFlameMaster (master.flame.danmaku), a bullet-comment renderer: a plain View
// drawing each added text scrolling from right to left over a few rows.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends View implements IDanmakuView {
    private static final int ROWS = 4;
    private static final float SPEED = 0.15f; // dp/ms
    private static final int MAX = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CharSequence> texts = new ArrayList<>();
    private final List<Long> starts = new ArrayList<>();
    private final List<Integer> rows = new ArrayList<>();
    private int nextRow;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    @Override
    public void addDanmaku(CharSequence text) {
        // Entries are capped at 50, so the oldest is dropped even while still on screen. The real
        // view takes BaseDanmaku items after prepare(), not plain text.
        if (texts.size() == MAX) {
            texts.remove(0);
            starts.remove(0);
            rows.remove(0);
        }
        texts.add(text);
        starts.add(SystemClock.uptimeMillis());
        rows.add(nextRow);
        nextRow = (nextRow + 1) % ROWS;
        invalidate();
    }

    /** 还在屏幕上的弹幕文字 */
    public List<CharSequence> getDanmakus() {
        return new ArrayList<>(texts);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void release() {
        texts.clear();
        starts.clear();
        rows.clear();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float density = getResources().getDisplayMetrics().density;
        float lineHeight = paint.getTextSize() * 1.5f;
        for (int i = texts.size() - 1; i >= 0; i--) {
            String text = texts.get(i).toString();
            float x = getWidth() - (now - starts.get(i)) * SPEED * density;
            if (x + paint.measureText(text) < 0) {
                texts.remove(i);
                starts.remove(i);
                rows.remove(i);
                continue;
            }
            canvas.drawText(text, x, lineHeight * (rows.get(i) + 1), paint);
        }
        if (!texts.isEmpty()) postInvalidateOnAnimation();
    }
}

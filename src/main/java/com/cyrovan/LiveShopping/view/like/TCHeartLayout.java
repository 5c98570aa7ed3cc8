/*
 * Each addFavor adds a new heart TextView at the bottom centre and animates it upward with a
 * random sideways drift while it fades and grows. The heart is removed when its animation ends.
 * Hearts are independent, so many can be in flight at once.
 */
package com.cyrovan.LiveShopping.view.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞动画: 每次 addFavor 从底部飘起一颗心, 飘到顶部后消失
 */
public class TCHeartLayout extends RelativeLayout {

    private static final int[] COLORS = {Color.parseColor("#FF5252"), Color.parseColor("#FF80AB"),
            Color.parseColor("#FFD740"), Color.parseColor("#69F0AE"), Color.parseColor("#40C4FF")};
    private static final long DURATION = 2500;

    private final Random mRandom = new Random();

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // The color is picked uniformly from the five COLORS.
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        float density = getResources().getDisplayMetrics().density;
        // The rise is the full layout height. Before layout, when the size is 0, 300 dp for height
        // and 100 dp for width are used instead.
        float rise = getHeight() > 0 ? getHeight() : 300 * density;
        // Drift spans up to half the width in either direction: nextFloat 0.8 with width 400 gives
        // 0.3 × 400 = 120 px to the right.
        float drift = (mRandom.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() : 100 * density);
        // Removal is posted, so it runs after the end action returns rather than inside the
        // animator callback.
        heart.animate().translationY(-rise).translationX(drift).alpha(0f).scaleX(1.3f).scaleY(1.3f)
                .setDuration(DURATION)
                .withEndAction(() -> post(() -> removeView(heart)))
                .start();
    }

    /**
     * 正在飘的心的个数
     */
    public int getFavorCount() {
        // Counts every child, so any view placed in this layout from XML is counted too.
        return getChildCount();
    }
}

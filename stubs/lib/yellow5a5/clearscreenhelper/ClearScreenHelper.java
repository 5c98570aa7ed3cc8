// Replacement for ClearScreenHelper (yellow5a5.clearscreenhelper): a right swipe on the root view
// slides the bound views out of the screen (clear), a left swipe slides them back (recovery).
package yellow5a5.clearscreenhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

public class ClearScreenHelper {
    private static final long DURATION = 300;

    private final RelativeRootView root;
    private final List<View> views = new ArrayList<>();
    private IClearEvent clearEvent;
    private boolean cleared;

    public ClearScreenHelper(Context context, RelativeRootView root) {
        this.root = root;
        root.setOnSwipeListener(new RelativeRootView.OnSwipeListener() {
            @Override
            public void onSwipe(boolean toRight) {
                if (toRight != cleared) slide(toRight);
            }
        });
    }

    public void bind(View... cellList) {
        for (View view : cellList) {
            if (view != null && !views.contains(view)) views.add(view);
        }
    }

    public void setIClearEvent(IClearEvent event) {
        clearEvent = event;
    }

    private void slide(final boolean clear) {
        cleared = clear;
        if (views.isEmpty()) {
            notifyEnd(clear);
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            android.view.ViewPropertyAnimator animator = views.get(i).animate()
                    .translationX(clear ? root.getWidth() : 0).setDuration(DURATION);
            animator.setListener(i > 0 ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyEnd(clear);
                }
            });
            animator.start();
        }
    }

    private void notifyEnd(boolean clear) {
        if (clearEvent == null) return;
        if (clear) clearEvent.onClearEnd();
        else clearEvent.onRecovery();
    }
}

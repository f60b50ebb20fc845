/*
 * Clears the sinking state of the view held by the runnable when an animation finishes.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Extends the adapter so only onAnimationEnd needs overriding.
 */
public class TitanicAnimatorListener extends AnimatorListenerAdapter {
    public final TitanicAnimationRunnable runnable;

    public TitanicAnimatorListener(TitanicAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Runs when the set ends or is cancelled; the text is drawn plain again.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        runnable.view.setSinking(false);
    }
}

/*
 * Mutable holder through which animation code shares one AnimatorSet and an optional extra
 * listener.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class AnimationHolder {
    public AnimatorSet animatorSet;
    public Animator.AnimatorListener listener;

}

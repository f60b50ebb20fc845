/*
 * Builds and starts the sinking-text animation on a TitanicTextView. A horizontal mask sweep and a
 * slower vertical bob run together without end, and the resulting AnimatorSet is stored in the
 * shared AnimationHolder together with its listeners.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.animation.LinearInterpolator;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TitanicTextView;

public class TitanicAnimationRunnable implements Runnable {
    public final AnimationHolder holder;
    public final TitanicTextView view;

    public TitanicAnimationRunnable(AnimationHolder holder, TitanicTextView view) {
        this.holder = holder;
        this.view = view;
    }

    @SuppressLint("NewApi")
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        view.setSinking(true);
        // maskX runs from 0 to 200 each second and then restarts, which gives a continuous sweep.
        ObjectAnimator maskXAnim = ObjectAnimator.ofFloat(view, "maskX", 0, 200);
        maskXAnim.setRepeatCount(ValueAnimator.INFINITE);
        maskXAnim.setDuration(1000);
        maskXAnim.setStartDelay(0);
        // The height is read when run executes, so the view must already be laid out. With a
        // height of 100, maskY swings between 50 and -50 and back, taking 10 seconds each way.
        final int viewHeight = view.getHeight();
        ObjectAnimator maskYAnim = ObjectAnimator.ofFloat(view, "maskY",
                viewHeight / 2, -viewHeight / 2);
        maskYAnim.setRepeatCount(ValueAnimator.INFINITE);
        maskYAnim.setRepeatMode(ValueAnimator.REVERSE);
        maskYAnim.setDuration(10000);
        maskYAnim.setStartDelay(0);
        holder.animatorSet = new AnimatorSet();
        holder.animatorSet.playTogether(maskXAnim, maskYAnim);
        holder.animatorSet.setInterpolator(new LinearInterpolator());
        // TitanicAnimatorListener is always added; the holder's listener is added after it only
        // when one is set.
        holder.animatorSet.addListener(new TitanicAnimatorListener(this));
        if (holder.listener != null) {
            holder.animatorSet.addListener(holder.listener);
        }
        holder.animatorSet.start();
    }
}

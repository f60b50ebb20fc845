/*
 * Adapter that runs the given Runnable when the TitanicTextView reports that its animation is set
 * up; the holder argument is accepted but not stored.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TitanicTextView;

public class TitanicListenerAdapter implements TitanicTextView.SetupListener {
    public final Runnable runnable;

    public TitanicListenerAdapter(AnimationHolder holder, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSetupAnimation(TitanicTextView titanicTextView) {
        runnable.run();
    }
}

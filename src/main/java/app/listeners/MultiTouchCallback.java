/*
 * Fallback listener that triggers the editor's delayed action only when the tag is "frame"; other
 * tags do nothing.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.MultiTouch;

public class MultiTouchCallback implements app.callback.AdFallbackListener {
    public final MultiTouch touchView;

    public MultiTouchCallback(MultiTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public void onAction(int id, String tag) {
        // A null tag throws here, because equals is called on it.
        if (tag.equals("frame")) {
            MultiTouch.triggerDelayedAction(touchView);
        }
    }
}

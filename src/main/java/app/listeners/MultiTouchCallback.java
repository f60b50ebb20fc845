package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.MultiTouch;

public class MultiTouchCallback implements app.callback.AdFallbackListener {
    public final MultiTouch touchView;

    public MultiTouchCallback(MultiTouch touchView) {
        this.touchView = touchView;
    }

    @Override
    public void onAction(int id, String tag) {
        int i = -1;
        // Hash match is confirmed with equals to rule out collisions; a null tag throws.
        switch (tag.hashCode()) {
            case 97692013:
                if (tag.equals("frame")) {
                    i = 0;
                    break;
                }
                break;
        }
        // Only "frame" triggers the delayed action; other tags do nothing.
        switch (i) {
            case 0:
                MultiTouch.triggerDelayedAction(touchView);
                return;
            default:
                return;
        }
    }
}

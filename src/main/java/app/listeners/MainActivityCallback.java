/*
 * Fallback listener that starts the take-image flow from Activity_Main for any id and tag it
 * receives.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;

public class MainActivityCallback implements app.callback.AdFallbackListener {
    public final Activity_Main activity;

    public MainActivityCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int id, String tag) {
        Activity_Main.startTakeImage(activity);
    }
}

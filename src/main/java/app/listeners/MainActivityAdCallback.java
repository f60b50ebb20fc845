/*
 * Ad state listener for Activity_Main that only stores the activity and overrides no methods.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;

public class MainActivityAdCallback implements app.callback.AdStateListener {
    public final Activity_Main activity;

    public MainActivityAdCallback(Activity_Main activity) {
        this.activity = activity;
    }
}

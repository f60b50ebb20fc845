/*
 * Ad state listener for TakeImageActivity that only keeps the activity reference and implements no
 * methods of its own.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TakeImageActivity;

public class TakeImageNoopCallback implements app.callback.AdStateListener {
    public final TakeImageActivity activity;

    public TakeImageNoopCallback(TakeImageActivity activity) {
        this.activity = activity;
    }
}

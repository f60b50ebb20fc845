/*
 * Runnable that leaves the splash screen: it starts TakeImageActivity, applies the in/out
 * transition and finishes the splash so that Back does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.BirthdayPhotoFrames.R;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.FlashScreenActivity;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TakeImageActivity;

public class FlashScreenRunnable implements Runnable {
    public final FlashScreenActivity activity;

    public FlashScreenRunnable(FlashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.getApplicationContext(), TakeImageActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this switch.
        activity.overridePendingTransition(R.anim.in, R.anim.out);
        activity.finish();
    }
}

/*
 * Runnable that returns from the MultiTouch editor to GridViewActivity with a right-side
 * transition and then finishes the editor.
 */
package app.listeners;

import android.content.Intent;

import com.BirthdayPhotoFrames.R;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.GridViewActivity;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.MultiTouch;

public class GridViewLaunchRunnable implements Runnable {
    public final MultiTouch touch;

    public GridViewLaunchRunnable(MultiTouch touch) {
        this.touch = touch;
    }

    @Override
    public void run() {
        Intent intent = new Intent(MultiTouch.getActivityContext(touch), GridViewActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing GridViewActivity in the back stack and
        // removes the activities above it, instead of stacking a second grid.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        touch.startActivity(intent);
        touch.overridePendingTransition(R.anim.rightin, R.anim.rightout);
        touch.finish();
    }
}

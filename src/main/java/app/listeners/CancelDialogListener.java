/*
 * Dialog button handler that only cancels the clicked dialog; the activity passed to the
 * constructor is neither stored nor used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TakeImageActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(TakeImageActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

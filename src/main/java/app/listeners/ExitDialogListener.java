package app.listeners;

import android.content.DialogInterface;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TakeImageActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final TakeImageActivity activity;

    public ExitDialogListener(TakeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // System.exit ends the whole process, not only this activity.
        activity.finish();
        System.exit(0);
    }
}

/*
 * Dialog button handler that finishes the given activity and then ends the whole process with
 * System.exit(0).
 */
package app.listeners;

import android.content.DialogInterface;

import android.app.Activity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}

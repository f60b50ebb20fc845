/*
 * Background thread that saves the editor image, waits one second and then dismisses the editor's
 * progress dialog.
 */
package app.listeners;

import android.util.Log;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.MultiTouch;

public class MultiTouchDismissThread extends Thread {
    public final MenuItemClickListener host;

    public MultiTouchDismissThread(MenuItemClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            MultiTouch.saveImage(host.touch, true);
            sleep(1000);
        } catch (Exception e) {
            Log.e("tag", String.valueOf(e.getMessage()));
        }
        // Placed outside the try, so the dialog is dismissed even when saving fails or the sleep
        // is interrupted.
        MultiTouch.getProgressDialog(host.touch).dismiss();
    }
}

/*
 * On a consent update, shows a toast when AppConfig.debugMode is set, then asks Activity_Main to
 * run its ads.
 */
package app.listeners;

import android.widget.Toast;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;

import app.ads.AppConfig;

public class ConsentUpdateCallback implements app.callback.AdDisplayHelper {
    public final Activity_Main activity;

    public ConsentUpdateCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        if(AppConfig.debugMode) {
            Toast.makeText(Activity_Main.getHelper(activity).context, "consent update", Toast.LENGTH_LONG).show();
        }
        // This runs regardless of debugMode, so starting ads never depends on the toast.
        Activity_Main.triggerRunAds(activity);
    }
}

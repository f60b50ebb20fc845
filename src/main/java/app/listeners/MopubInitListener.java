/*
 * Handles the end of MoPub SDK initialization. Only in debug mode does it show a toast and force
 * GDPR to apply; otherwise it does nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;
import com.mopub.common.SdkInitializationListener;

import app.ads.AppConfig;

public class MopubInitListener implements SdkInitializationListener {
    public final Activity_Main activity;

    public MopubInitListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        if(AppConfig.debugMode) {
            Toast.makeText(Activity_Main.getHelper(activity).context, "Mopub SDK initialized.", Toast.LENGTH_LONG).show();
            // Makes the GDPR consent rules apply in debug mode regardless of region;
            // personalInfoManager must already be set by this point.
            activity.personalInfoManager.forceGdprApplies();
        }
    }
}

/*
 * Reacts to the first server load, timed as "s1". On success it hands off to parsing and the
 * version check in Activity_Main. On failure it marks the activity timed out, switches the shared
 * AppConfig host settings to the second host and starts a new LoadDataTask, whose
 * ServerConnectCallback repeats the success path or reports the final error. Toasts depend on
 * AppConfig.debugMode.
 */
package app.listeners;

import android.widget.Toast;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;

import app.ads.AppConfig;
import app.callback.LoadListener;
import app.task.LoadDataTask;

public class AdLoadCallback implements LoadListener {
    public final Activity_Main activity;

    public AdLoadCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Opens the "s1" timing that onResult closes with an "end" call on both branches.
        Activity_Main.getHelper(activity).trackTiming("start", "s1");
        if(AppConfig.debugMode) {
            Toast.makeText(Activity_Main.getHelper(activity).context, "Start Load Info", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResult(Boolean success) {
        if(success){
            Activity_Main.getHelper(activity).trackTiming("end", "s1");
            if(AppConfig.debugMode) {
                Activity_Main.getHelper(activity).showToast("success:"+ AppConfig.durationS1);
            }
            Activity_Main.runParseAims(activity);
            Activity_Main.runCheckVersion(activity);
        }else{
            Activity_Main.getHelper(activity).trackTiming("end", "s1");
            if(AppConfig.debugMode) {
                Activity_Main.getHelper(activity).showToast("failed:" + AppConfig.durationS1);
            }
            // Switches AppConfig to the second host and its prefix and sets connectTimeoutMs to 0,
            // all before the retry task is created and executed below.
            Activity_Main.setTimedOut(activity, true);
            AppConfig.apiHost = AppConfig.secondHost;
            AppConfig.hostPrefix = AppConfig.secondHostPrefix;
            AppConfig.connectTimeoutMs = 0;
            // This is gated by testShortTimeout, not debugMode.
            if(AppConfig.testShortTimeout) {
                Activity_Main.getHelper(activity).showToast("Timout = "+ AppConfig.connectTimeoutMs);
            }
            // The retry's listener holds this callback so it can reach the same activity; execute
            // is given an empty argument array.
            activity.infoTask = new LoadDataTask(new ServerConnectCallback(this));
            activity.infoTask.execute(new String[0]);
        }
    }
}

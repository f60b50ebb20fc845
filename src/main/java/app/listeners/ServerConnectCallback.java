/*
 * Listener for the retry load against the second host, started by AdLoadCallback. It shows a toast
 * and times the attempt as "s2". On success it continues to parsing and the version check; on
 * failure it shows an ERR01 alert with a bracketed summary of device, network, host and timing
 * values.
 */
package app.listeners;

import android.widget.Toast;

import com.BirthdayPhotoFrames.R;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;

import app.ads.AppConfig;
import app.callback.LoadListener;

public class ServerConnectCallback implements LoadListener {
    public final AdLoadCallback loadFlow;

    public ServerConnectCallback(AdLoadCallback loadFlow) {
        this.loadFlow = loadFlow;
    }

    @Override
    public void onStart() {
        Toast.makeText(Activity_Main.getHelper(loadFlow.activity).context, "Connecting to server...", Toast.LENGTH_LONG).show();
        Activity_Main.getHelper(loadFlow.activity).trackTiming("start", "s2");
    }

    @Override
    public void onResult(Boolean success) {
        // Closes the "s2" timing before either branch, matching the start made in onStart.
        Activity_Main.getHelper(loadFlow.activity).trackTiming("end", "s2");
        if(success){
            Activity_Main.runParseAims(loadFlow.activity);
            Activity_Main.runCheckVersion(loadFlow.activity);
        }else{
            // The summary joins AppConfig fields in a fixed order: SDK level, connection type,
            // country, first host prefix and its duration, second host prefix and its duration,
            // then the version name, each read at the moment of failure.
            String errorInfo = "[A" + AppConfig.sdkLevel + "." + AppConfig.connectionType + AppConfig.countryCode + AppConfig.firstHostPrefix + "." + AppConfig.durationS1 + AppConfig.secondHostPrefix + "."+AppConfig.durationS2 +":" + AppConfig.versionName + "]";
            Activity_Main.getHelper(loadFlow.activity).showAlertDialog("ERR01: " + loadFlow.activity.getString(R.string.failed_server),
                    errorInfo + "\n" + loadFlow.activity.getString(R.string.failed_server_msg));
        }
    }
}

package app.listeners;

import android.widget.Toast;

import com.BirthdayPhotoFrames.R;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;

import app.ads.AppConfig;
import app.callback.LoadListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServerConnectCallback implements LoadListener {
    public final AdLoadCallback loadFlow;

    public ServerConnectCallback(AdLoadCallback loadFlow) {
        this.loadFlow = loadFlow;
    }

    /**
     * Unlike the first attempt, this toast is always shown, not just in debug mode.
     */
    @Override
    public void onStart() {
        Toast.makeText(Activity_Main.getHelper(loadFlow.activity).context, "Connecting to server...", Toast.LENGTH_LONG).show();
        Activity_Main.getHelper(loadFlow.activity).trackTiming("start", "s2");
    }

    @Override
    public void onResult(Boolean success) {
        // The end of step s2 is logged before either outcome is handled.
        Activity_Main.getHelper(loadFlow.activity).trackTiming("end", "s2");
        // Success ends the same way as the first attempt: load success, then content.
        if(success){
            Activity_Main.runParseAims(loadFlow.activity);
            Activity_Main.runCheckVersion(loadFlow.activity);
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            sdf.format(new Date());
            // Tag for the alert, e.g. imageIndex 3 gives "A3".
            String imgIndex = "A" + AppConfig.imageIndex;

            String sessionId = AppConfig.sessionId;
            String imageId = AppConfig.fileName;
            // Bracketed field dump shown above the failure message in the ERR01 alert.
            String errorInfo = "[" + imgIndex + "." + AppConfig.deviceId + sessionId + imageId + "." + AppConfig.ratioX + AppConfig.saveFolder + "."+AppConfig.ratioY +":" + AppConfig.cachePath + "]";
            Activity_Main.getHelper(loadFlow.activity).showAlertDialog("ERR01: " + loadFlow.activity.getString(R.string.failed_server),
                    errorInfo + "\n" + loadFlow.activity.getString(R.string.failed_server_msg));
        }
    }
}

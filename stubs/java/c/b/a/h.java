// Stand-in for the AdColony SDK's AdColony entry class (shrunk name).
package c.b.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class h {
    /** The options of the last configure call; null until then. */
    public static n options;

    /** Configures the SDK with the app id and zones. */
    public static boolean a(Activity activity, n appOptions, String appId, String... zoneIds) {
        options = appOptions;
        return true;
    }

    /** Requests an interstitial. Nothing ever fills: the listener hears so later. */
    public static boolean a(String zoneId, k listener) {
        // No request is sent; the SDK's own request can fill.
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(zoneId));
        return true;
    }
}

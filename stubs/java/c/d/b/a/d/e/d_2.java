// Stand-in for the AdMob SDK's internal logger (shrunk name).
package c.d.b.a.d.e;

import android.util.Log;

public class d_2 {
    private static final String TAG = "Ads";

    public static void c(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}

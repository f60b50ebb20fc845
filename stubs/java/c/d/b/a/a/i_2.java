// Stand-in for the AdMob SDK's InterstitialAd (shrunk name).
package c.d.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class i_2 {
    /** The loader behind the ad; the app loads through it. */
    public final Loader a = new Loader();
    private String adUnitId;

    public i_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 adListener) {
        a.adListener = adListener;
    }

    /** Shows the loaded ad; nothing is ever loaded, so there is nothing to show. */
    public void b() {
    }

    public static class Loader {
        private b_2 adListener;

        /** Loads an ad. Nothing ever fills: the listener set by then hears a no-fill error. */
        public void a(Bundle request) {
            // The bundle is ignored and nothing is sent.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(d_2.NO_FILL);
                }
            });
        }
    }
}

// Stand-in for the AdMob SDK's AdLoader for native ads (shrunk name).
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.g.a.pea;

public class c_2 {
    private final pea loader;

    public c_2(Context context, pea loader) {
        this.loader = loader;
    }

    /** Loads an ad. Nothing ever fills: the ad listener set by then hears a no-fill error. */
    public void a(d_2 request) {
        // The request is ignored; the SDK's loader sends it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.adListener != null) {
                loader.adListener.onAdFailedToLoad(d_2.NO_FILL);
            }
        });
    }
}

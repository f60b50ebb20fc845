// Stand-in for the AdMob SDK's AdView banner (shrunk name).
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    private String adUnitId;
    private e_2 adSize;
    private b_2 adListener;
    /** The last request, with the extras it would send. */
    public d_2 request;

    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad. Nothing ever fills: the listener set by then hears a no-fill error. */
    public void a(d_2 request) {
        this.request = request;
        // Nothing is fetched or drawn, unlike the SDK's banner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(d_2.NO_FILL);
            }
        });
    }
}

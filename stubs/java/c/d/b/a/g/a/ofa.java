// Stand-in for the AdMob SDK's internal MobileAds initializer (shrunk name).
package c.d.b.a.g.a;

import android.content.Context;

public class ofa {
    private static final ofa INSTANCE = new ofa();

    public static ofa a() {
        return INSTANCE;
    }

    /** Initializes the SDK; the stand-in has nothing to start. */
    public void a(Context context, String appId, Object settings, Object listener) {
    }
}

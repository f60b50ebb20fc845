// Stand-in for the StartApp SDK's StartAppSDK.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** The last consent given through setUserConsent; null until then. */
    public static Boolean userConsent;

    /** Initializes the SDK; the stand-in has nothing to start. */
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp,
                                      boolean enabled) {
        userConsent = enabled;
    }
}

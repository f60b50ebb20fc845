// Stand-in for the StartApp SDK's StartAppAd (interstitial).
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /** Turns off the SDK's splash screen; the stand-in has none. */
    public static void disableSplash() {
    }

    /** Loads an ad. Nothing ever fills: the listener hears the failure later. */
    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    /** Shows the loaded ad; nothing is ever loaded, so nothing is shown. */
    public boolean showAd() {
        return false;
    }
}

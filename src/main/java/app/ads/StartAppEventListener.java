/*
 * Unlike the other interstitial listeners, it waits for no close event. A received ad is shown and
 * the flow ends in the same call, and a failed request ends the flow directly, so endInterstitial
 * runs once per result.
 */
package app.ads;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * StartApp interstitial: shown once received; the flow goes on under it, or at once on failure.
 */
public class StartAppEventListener implements AdEventListener {
    public final AdController adController;
    public final StartAppAd startAppAd;
    public final int nExit;
    public final String eType;

    public StartAppEventListener(AdController adController, StartAppAd startAppAd, int nExit, String eType) {
        this.adController = adController;
        this.startAppAd = startAppAd;
        this.nExit = nExit;
        this.eType = eType;
    }

    @Override
    public void onReceiveAd(StartAppAd ad) {
        startAppAd.showAd();
        adController.endInterstitial(nExit, eType);
    }

    @Override
    public void onFailedToReceiveAd(StartAppAd ad) {
        adController.endInterstitial(nExit, eType);
    }
}

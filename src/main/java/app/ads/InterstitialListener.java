/*
 * Drives one interstitial attempt with a fallback. A load shows the ad, a close ends the flow
 * through endInterstitial, and a load failure hands the same nExit and eType to showAppWallAd so
 * the next attempt reports back to the same caller.
 */
package app.ads;

import c.d.b.a.a.b_2;
import c.d.b.a.a.i_2;

/**
 * AdMob interstitial: shown once loaded; closed or failed, the flow goes on.
 */
public class InterstitialListener extends b_2 {
    public final AdController adController;
    public final int nExit;
    public final String eType;
    public final i_2 interstitial;

    public InterstitialListener(AdController adController, int nExit, String eType, i_2 interstitial) {
        this.adController = adController;
        this.nExit = nExit;
        this.eType = eType;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        // b() shows the loaded ad; its close ends the flow.
        interstitial.b();
    }

    @Override
    public void onAdClosed() {
        adController.endInterstitial(nExit, eType);
    }

    /**
     * errorCode is ignored; every failure takes the fallback.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // No AdMob ad: the AdColony app wall is tried instead.
        adController.showAppWallAd(nExit, eType);
    }
}

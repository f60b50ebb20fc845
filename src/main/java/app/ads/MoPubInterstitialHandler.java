/*
 * Drives one interstitial attempt in a chain of networks. A loaded ad is shown, its dismissal ends
 * the flow, and a failed load passes the same nExit and eType to loadStartAppInterstitial so the
 * next attempt reports to the same caller.
 */
package app.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * MoPub interstitial: shown once loaded; dismissed or failed, the flow goes on.
 */
public class MoPubInterstitialHandler implements MoPubInterstitial.InterstitialAdListener {
    public final AdController adController;
    public final MoPubInterstitial interstitial;
    public final int nExit;
    public final String eType;

    public MoPubInterstitialHandler(AdController adController, MoPubInterstitial interstitial, int nExit, String eType) {
        this.adController = adController;
        this.interstitial = interstitial;
        this.nExit = nExit;
        this.eType = eType;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial ad) {
        // An ad that cannot be shown ends the flow at once.
        if (!interstitial.show()) {
            adController.endInterstitial(nExit, eType);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
        // No MoPub ad: a StartApp interstitial is tried instead.
        adController.loadStartAppInterstitial(nExit, eType);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial ad) {
        adController.endInterstitial(nExit, eType);
    }
}

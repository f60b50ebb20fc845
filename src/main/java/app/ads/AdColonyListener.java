/*
 * Reacts to the outcome of one interstitial request. A failed fill, an ad that will not show and
 * the close of a shown ad all call endInterstitial with the nExit and eType given at construction,
 * so the waiting screen goes on whether or not an ad appears.
 */
package app.ads;

import c.b.a.j;
import c.b.a.k;

/**
 * AdColony interstitial (the app wall): shown once filled; closed or not filled, the flow goes on.
 */
public class AdColonyListener extends k {
    public final AdController adController;
    /**
     * Carried unchanged from the constructor to endInterstitial; this class never reads it.
     */
    public final int nExit;
    public final String eType;

    public AdColonyListener(AdController adController, int nExit, String eType) {
        this.adController = adController;
        this.nExit = nExit;
        this.eType = eType;
    }

    @Override
    public void onRequestFilled(j ad) {
        // An ad that cannot be shown ends the flow at once.
        if (!ad.show()) {
            adController.endInterstitial(nExit, eType);
        }
    }

    @Override
    public void onRequestNotFilled(String zoneId) {
        adController.endInterstitial(nExit, eType);
    }

    @Override
    public void onClosed(j ad) {
        adController.endInterstitial(nExit, eType);
    }
}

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
    public boolean finished;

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
        finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        finish();
    }

    /** Dismisses the dialog and goes on; only the first call counts. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        if (adController.progressDialog != null && adController.progressDialog.isShowing()) {
            adController.progressDialog.dismiss();
        }
        adController.listener.onAction(nExit, eType);
    }
}

package app.ads;

import c.b.a.j;
import c.b.a.k;

/**
 * AdColony interstitial (the app wall): shown once filled; closed or not filled, the flow goes on.
 */
public class AdColonyListener extends k {
    public final AdController adController;
    public final int nExit;
    public final String eType;
    public boolean finished;

    public AdColonyListener(AdController adController, int nExit, String eType) {
        this.adController = adController;
        this.nExit = nExit;
        this.eType = eType;
    }

    @Override
    public void onRequestFilled(j ad) {
        // An ad that cannot be shown ends the flow at once.
        if (!ad.show()) {
            finish();
        }
    }

    @Override
    public void onRequestNotFilled(String zoneId) {
        finish();
    }

    @Override
    public void onClosed(j ad) {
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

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
    public boolean finished;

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
            finish();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
        finish();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial ad) {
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

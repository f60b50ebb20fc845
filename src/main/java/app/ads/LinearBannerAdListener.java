/*
 * Handles only failure of the native ad request, collapsing the ad row so the rest of the screen
 * closes the gap.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import c.d.b.a.a.b_2;

/**
 * The ad listener of the native ad request; a loaded ad arrives through NativeAdLoadedListener.
 */
public class LinearBannerAdListener extends b_2 {
    public final AdController adController;
    public final LinearLayout adLayout;

    public LinearBannerAdListener(AdController adController, LinearLayout adLayout) {
        this.adController = adController;
        this.adLayout = adLayout;
    }

    /**
     * Every errorCode leads to the same collapse.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // No native ad: the banner row takes no room.
        adLayout.setVisibility(View.GONE);
    }
}

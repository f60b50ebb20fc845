/*
 * Ties banner visibility to load outcomes: success shows both the ad view and the layout around
 * it, and failure hides only the ad view. FrameBannerAdListener reuses this unchanged.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import c.d.b.a.a.b_2;
import c.d.b.a.a.f_2;

/**
 * Listens to the non-personalized AdMob banner (the npa=1 request).
 */
public class FrameAdListener extends b_2 {
    public final AdController adController;
    public final f_2 adView;
    public final FrameLayout adBanner;
    public final LinearLayout adLayout;

    public FrameAdListener(AdController adController, f_2 adView, FrameLayout adBanner, LinearLayout adLayout) {
        this.adController = adController;
        this.adView = adView;
        this.adBanner = adBanner;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded() {
        // A loaded banner shows in its layout.
        adView.setVisibility(View.VISIBLE);
        // Both are needed, because a visible view inside a hidden parent is not drawn.
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * errorCode is not read; every failure is handled the same way.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // No banner: the empty view takes no room.
        adView.setVisibility(View.GONE);
    }
}

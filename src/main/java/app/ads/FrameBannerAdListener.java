/*
 * Adds no behaviour of its own. It gives the personalized banner request a separate listener type
 * while sharing FrameAdListener's show and hide logic.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import c.d.b.a.a.f_2;

/**
 * Listens to the personalized AdMob banner; it shows and hides the banner as FrameAdListener does.
 */
public class FrameBannerAdListener extends FrameAdListener {

    public FrameBannerAdListener(AdController adController, f_2 adView, FrameLayout adBanner, LinearLayout adLayout) {
        super(adController, adView, adBanner, adLayout);
    }
}

/*
 * Turns a loaded native ad into a view. The layout is inflated and filled from the ad by
 * AdController.populateNativeAdView. It is then swapped in as the frame's only child, and the
 * frame is shown.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import c.d.b.a.a.b.i;

import com.BirthdayPhotoFrames.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Puts a loaded native ad, laid out by R.layout.ad_unified, into the ad frame.
 */
public class NativeAdLoadedListener implements i.a {
    public final AdController adController;
    public final FrameLayout adBanner;

    public NativeAdLoadedListener(AdController adController, FrameLayout adBanner) {
        this.adController = adController;
        this.adBanner = adBanner;
    }

    @Override
    public void onNativeAdLoaded(i nativeAd) {
        // attachToRoot is false: adBanner only supplies layout parameters, and the view is
        // attached by addView once it has been filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(adController.context)
                .inflate(R.layout.ad_unified, adBanner, false);
        adController.populateNativeAdView(nativeAd, adView);
        // The new ad replaces whatever the frame held.
        adBanner.removeAllViews();
        adBanner.addView(adView);
        adBanner.setVisibility(View.VISIBLE);
    }
}

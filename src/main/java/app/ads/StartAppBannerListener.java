/*
 * Shows or collapses the banner view handed in by each callback, so it keeps no view of its own.
 */
package app.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

/**
 * Listens to the StartApp banner.
 */
public class StartAppBannerListener implements BannerListener {
    public final AdController adController;

    public StartAppBannerListener(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void onReceiveAd(View banner) {
        // VISIBLE also undoes an earlier GONE if a later request on the same view succeeds.
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedToReceiveAd(View banner) {
        // No banner: the empty view takes no room.
        banner.setVisibility(View.GONE);
    }
}

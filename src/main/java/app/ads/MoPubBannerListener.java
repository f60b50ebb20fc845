/*
 * Ties the banner's visibility to its load outcome, as FrameAdListener does: success shows the
 * banner and its row, and failure hides only the banner view.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * Listens to the MoPub banner.
 */
public class MoPubBannerListener implements MoPubView.BannerAdListener {
    public final AdController adController;
    public final MoPubView moPubView;
    public final LinearLayout adLayout;

    public MoPubBannerListener(AdController adController, MoPubView moPubView, LinearLayout adLayout) {
        this.adController = adController;
        this.moPubView = moPubView;
        this.adLayout = adLayout;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // A loaded banner shows in its layout.
        moPubView.setVisibility(View.VISIBLE);
        // The row is shown too, since a visible view inside a hidden parent is not drawn.
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The row keeps whatever visibility it had; errorCode is not read.
     */
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // No banner: the empty view takes no room.
        moPubView.setVisibility(View.GONE);
    }
}

/*
 * Loads banner, native and interstitial ads from several ad libraries, choosing among them by
 * static AppConfig settings and reporting back through listener objects that each receive this
 * controller. showAdByMode picks one banner path from AppConfig.bannerType. showInterstitial shows
 * a blocking progress dialog and either requests an interstitial or finishes at once.
 * endInterstitial closes that dialog and passes nExit and eType to listener.onAction, so
 * showInterstitial must have created progressDialog first. Consent setters, a two-slot timer, a
 * random-range helper and a bitmap rotate-and-scale routine sit alongside.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.d.b.a.a.d_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.i_2;
import c.d.b.a.g.a.Oda;
import c.d.b.a.g.a.iea;
import c.d.b.a.g.a.lb;
import c.d.b.a.g.a.me;
import c.d.b.a.g.a.pea;
import c.d.b.a.g.a.ub;

import app.callback.AdStateListener;
import app.callback.AdFallbackListener;
import app.listeners.ExitDialogListener;

import com.BirthdayPhotoFrames.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzach;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.Random;

public class AdController {

    /**
     * Cast to Activity by the MoPub interstitial path, getAdSize, showAlertDialog, showAppWallAd,
     * showConsentForm and rotateBitmap, so it must be an Activity for those calls.
     */
    public Context context;
    /**
     * Replaced on every showInterstitial call, and read by endInterstitial and showAppWallAd,
     * which need it to be non-null.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives onAction when the interstitial flow finishes or ads are disabled; the one-argument
     * constructor leaves it null.
     */
    public AdFallbackListener listener;
    /**
     * Set only by the three-argument constructor.
     */
    public AdStateListener secondaryListener;

    /**
     * Leaves both listeners null.
     */
    public AdController(Context context) {
        this.context = context;
    }

    public AdController(Context context, AdFallbackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public AdController(Context context, AdFallbackListener listener, AdStateListener secondaryListener) {
        this.context = context;
        this.listener = listener;
        this.secondaryListener = secondaryListener;
    }

    public void showAdByMode(LinearLayout adLayout, FrameLayout adBanner) {
        // Clearing bannerType changes shared config, so later calls also take the default path;
        // for example, bannerType 1 with an empty native id ends up in the default branch.
        if (AppConfig.nativeAdUnitId == null || AppConfig.nativeAdUnitId.isEmpty()) {
            AppConfig.bannerType = 0;
        }
        // 1 loads a native ad into adBanner, 2 a MoPub banner, 3 a StartApp banner, and any other
        // value takes the default path.
        switch (AppConfig.bannerType) {
            case 1:
                loadNativeAd(adBanner, adLayout);
                break;
            case 2:
                loadMoPubBanner(adLayout);
                break;
            case 3:
                loadStartAppBanner(adLayout);
                break;
            default:
                // A "NON_PERSONALIZED" consent status attaches an extras bundle with npa set to
                // "1" under AdMobAdapter; any other status sends a plain request.
                if (AppConfig.consentStatus.equals("NON_PERSONALIZED")) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    f_2 adView = new f_2(context);
                    d_2.a_2 builder = new d_2.a_2();
                    builder.a(AdMobAdapter.class, extras);
                    d_2 adRequest = builder.a();

                    adView.setAdUnitId(AppConfig.bannerAdUnitId);
                    adView.setAdSize(getAdSize());

                    // The view is added to adLayout before its load starts, and the listener is
                    // attached only after the load call.
                    adLayout.addView(adView);
                    adView.a(adRequest);
                    adView.setAdListener(new FrameAdListener(this, adView, adBanner, adLayout));
                } else {
                    f_2 adView = new f_2(context);
                    d_2 adRequest = new d_2.a_2().a();

                    adView.setAdUnitId(AppConfig.bannerAdUnitId);
                    adView.setAdSize(getAdSize());

                    adLayout.addView(adView);
                    adView.a(adRequest);
                    // The two consent branches differ only in the extras and in the listener
                    // class, FrameAdListener versus FrameBannerAdListener.
                    adView.setAdListener(new FrameBannerAdListener(this, adView, adBanner, adLayout));
                }
                break;
        }
    }

    public void showInterstitial(final int nExit, final String eType, boolean shouldPlus) {
        // Created even when ads are disabled, so later dialog checks find an object rather than
        // null.
        progressDialog = new ProgressDialog(context);
        // With ads disabled, no dialog is shown and the flow goes straight to listener.onAction.
        if (AppConfig.adsEnabled) {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (shouldPlus) {
                AppConfig.adCount++;

                // adFrequency is the divisor and must be non-zero; with 3, counts 1 and 2 end at
                // once, 3 loads an ad, 4 and 5 end, and 6 loads again.
                if (AppConfig.adCount % AppConfig.adFrequency == 0) {
                    // "GG" selects loadAdmobInterstitial; any other value loads a MoPub
                    // interstitial, whose handler gets the ad, nExit and eType.
                    if (AppConfig.adNetwork.equals("GG")) {
                        loadAdmobInterstitial(nExit, eType);
                    } else {
                        MoPubInterstitial mInterstitial = new MoPubInterstitial((Activity) context, AppConfig.moPubInterstitialId);
                        mInterstitial.setInterstitialAdListener(new MoPubInterstitialHandler(this, mInterstitial, nExit, eType));
                        mInterstitial.load();
                    }
                } else {
                    // A skipped count still goes through endInterstitial, so the dialog is
                    // dismissed and the flow continues.
                    endInterstitial(nExit, eType);
                }
            } else {
                // Without shouldPlus an ad is requested on every call and adCount is left
                // unchanged.
                if (AppConfig.adNetwork.equals("GG")) {
                    loadAdmobInterstitial(nExit, eType);
                } else {
                    MoPubInterstitial mInterstitial = new MoPubInterstitial((Activity) context, AppConfig.moPubInterstitialId);
                    mInterstitial.setInterstitialAdListener(new MoPubInterstitialHandler(this, mInterstitial, nExit, eType));
                    mInterstitial.load();
                }
            }
            // The toast shows the count after any increment, for example "adm adcount: 3 / 3".
            if (AppConfig.debugMode)
                showToast("adm adcount: " + AppConfig.adCount + " / " + AppConfig.adFrequency);
        } else {
            listener.onAction(nExit, eType);
        }
    }

    /**
     * Grants consent when status is true and revokes it otherwise, doing nothing when no
     * PersonalInfoManager is available; a null status throws on unboxing.
     */
    public void setMoPubConsent(Boolean status) {
        PersonalInfoManager personalInfoManager = MoPub.h;
        if (status) {
            if (personalInfoManager != null) {
                personalInfoManager.grantConsent();
            }
        } else {
            if (personalInfoManager != null) {
                personalInfoManager.revokeConsent();
            }
        }
    }

    public void setUserConsent(Boolean consent) {
        // Passes the consent flag under the key "pas", stamped with the current time in
        // milliseconds.
        StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), consent);
    }

    public final void loadStartAppBanner(LinearLayout adLayout) {
        Banner startAppBanner = new Banner(context);
        adLayout.addView(startAppBanner);
        startAppBanner.loadAd();
        // The listener is set after loadAd has already been called.
        startAppBanner.setBannerListener(new StartAppBannerListener(this));
    }

    public final void loadMoPubBanner(LinearLayout adLayout) {
        // Built with no attribute set; its unit id comes from AppConfig.moPubBannerId.
        MoPubView moPubView = new MoPubView(context, null);
        moPubView.setAdUnitId(AppConfig.moPubBannerId);
        adLayout.addView(moPubView);
        moPubView.loadAd();
        moPubView.setBannerAdListener(new MoPubBannerListener(this, moPubView, adLayout));
    }

    /**
     * Builds a loader for AppConfig.nativeAdUnitId and registers a loaded-ad listener bound to
     * adBanner, a LinearBannerAdListener bound to adLayout, and default options. A RemoteException
     * in any of these steps is logged and the build goes on without that piece.
     */
    public final void loadNativeAd(FrameLayout adBanner, LinearLayout adLayout) {
        String adUnitId = AppConfig.nativeAdUnitId;
        MediaSessionCompat.b(context, "context cannot be null");
        pea loaderBuilder = iea.a.c_4.a(context, adUnitId, new me());
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, adBanner);
        try {
            loaderBuilder.a(new ub(nativeAdLoadedListener));
        } catch (RemoteException e) {
            c.d.b.a.d.e.d_2.d("Failed to add google native ad listener", e);
        }
        LinearBannerAdListener bannerAdListener = new LinearBannerAdListener(this, adLayout);
        try {
            loaderBuilder.b(new Oda(bannerAdListener));
        } catch (RemoteException e) {
            c.d.b.a.d.e.d_2.d("Failed to set AdListener.", e);
        }
        c.d.b.a.a.b.c_2 adOptions = new c.d.b.a.a.b.c_2.a_2().a();
        try {
            loaderBuilder.a(new zzach(adOptions));
        } catch (RemoteException e) {
            c.d.b.a.d.e.d_2.d("Failed to specify native ad options", e);
        }
        c.d.b.a.a.c_2 adLoader;
        try {
            adLoader = new c.d.b.a.a.c_2(context, loaderBuilder.ta());
        } catch (RemoteException e) {
            // With no loader built, no native ad is requested.
            c.d.b.a.d.e.d_2.c("Failed to build AdLoader.", e);
            return;
        }
        // Uses the same npa rule as the default banner path.
        if (AppConfig.consentStatus.equals("NON_PERSONALIZED")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            d_2.a_2 builder = new d_2.a_2();
            builder.a(AdMobAdapter.class, extras);
            adLoader.a(builder.a());
        } else {
            adLoader.a(new d_2.a_2().a());
        }
    }

    /**
     * Binds the headline, body, call-to-action and media views by resource id, so the layout
     * inside adView must hold those ids with TextView, TextView, Button and MediaView types, or
     * the casts throw.
     */
    public final void populateNativeAdView(c.d.b.a.a.b.i nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.a());

        adView.setBodyView(adView.findViewById(R.id.ad_body));
        TextView bodyView = (TextView) adView.getBodyView();
        lb nativeAdImpl = (lb) nativeAd;
        String callToAction = null;
        String body;
        // If reading the body throws RemoteException, it is logged and the body view is given null
        // text.
        try {
            body = nativeAdImpl.a.u();
        } catch (RemoteException e) {
            c.d.b.a.d.e.d_2.c("", e);
            body = null;
        }
        bodyView.setText(body);

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        Button callToActionView = (Button) adView.getCallToActionView();
        // callToAction stays null when the read fails, so the button text is set to null.
        try {
            callToAction = nativeAdImpl.a.s();
        } catch (RemoteException e) {
            c.d.b.a.d.e.d_2.c("", e);
        }
        callToActionView.setText(callToAction);

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setNativeAd(nativeAd);
    }

    public final void loadAdmobInterstitial(final int nExit, final String eType) {
        // Always sends a plain request with no consent extras; the listener gets nExit, eType and
        // the ad object.
        final i_2 admobInterstitial = new i_2(context);
        admobInterstitial.a(AppConfig.interstitialAdUnitId);
        d_2 adRequest = new d_2.a_2().a();
        admobInterstitial.a.a(adRequest.a);
        admobInterstitial.a(new InterstitialListener(this, nExit, eType, admobInterstitial));
    }

    public final void loadStartAppInterstitial(final int nExit, final String eType) {
        StartAppAd startAppInterstitial = new StartAppAd(context);
        // The event listener carries the ad object and the flow values nExit and eType.
        startAppInterstitial.loadAd(new StartAppEventListener(this, startAppInterstitial, nExit, eType));
    }

    /**
     * Ends an interstitial, shown or not: the loading dialog goes and the flow goes on.
     */
    public void endInterstitial(int nExit, String eType) {
        // Checking isShowing avoids dismissing a dialog that is not on screen, but progressDialog
        // must already exist.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Called whether or not an ad was shown, so the caller's flow always continues from here.
        listener.onAction(nExit, eType);
    }

    public void showAlertDialog(String title, String message) {
        // Not cancelable, so the close button is the only way out; its listener gets the context
        // cast to Activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(R.string.close, new ExitDialogListener((Activity) context));
        alertDialog.create().show();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public final e_2 getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives density-independent width, truncated; for example, 1080
        // px at density 2.75 is 392.7, so 392 is passed to e_2.a with the context.
        int adWidth = (int) (widthPixels / density);

        // Return a good ad size based on the desired width.
        return e_2.a(context, adWidth);
    }

    /**
     * Sets "keep_screen_on" to true, configures with the app and zone ids from AppConfig, then
     * requests the zone with a listener carrying nExit and eType.
     */
    public final void showAppWallAd(final int nExit, final String eType) {
        c.b.a.n values = new c.b.a.n();
        MediaSessionCompat.a(values.d, "keep_screen_on", true);
        c.b.a.h.a((Activity) context, values, AppConfig.adColonyAppId, AppConfig.adColonyZoneId);
        AdColonyListener adColonyListener = new AdColonyListener(this, nExit, eType);
        // The dialog is dismissed here only for the "GG" network and only when showing, which
        // needs progressDialog to be non-null in that case.
        if (AppConfig.adNetwork.equals("GG") && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        c.b.a.h.a(
                AppConfig.adColonyZoneId,
                adColonyListener);
    }

    // Records the start time of timer s1 or s2, or stores its elapsed seconds on "end".
    public void trackTiming(String type, String value) {
        // Unknown type or value strings fall through both switches and change nothing.
        switch (type) {
            case "start":
                switch (value) {
                    case "s1":
                        AppConfig.startTimeS1 = System.currentTimeMillis();
                        break;
                    case "s2":
                        AppConfig.startTimeS2 = System.currentTimeMillis();
                        break;
                }
                break;
            case "end":
                switch (value) {
                    case "s1":
                        long v1 = System.currentTimeMillis();
                        // Elapsed milliseconds are divided by 1000 as a double; a start at 10000
                        // ms and an end at 12500 ms give 2.5. An "end" with no prior "start"
                        // measures from whatever startTimeS1 holds.
                        AppConfig.durationS1 = (v1 - AppConfig.startTimeS1) / 1000D;
                        break;
                    case "s2":
                        long v2 = System.currentTimeMillis();
                        AppConfig.durationS2 = (v2 - AppConfig.startTimeS2) / 1000D;
                        break;
                }
                break;
        }
    }

    public int randomInt(int Min, int Max) {
        // The range is inclusive: Min 3 and Max 5 give nextInt(3), which returns 0 to 2, plus 3,
        // so 3 to 5. Max below Min makes the bound non-positive, and nextInt then throws
        // IllegalArgumentException.
        return new Random().nextInt(Max - Min + 1) + Min;
    }

    /**
     * Passes consentString under "consent_string" along with "keep_screen_on", then configures
     * with the app and zone ids; no ad is requested here.
     */
    public void showConsentForm(String consentString) {
        c.b.a.n values = new c.b.a.n();
        MediaSessionCompat.a(values.d, "keep_screen_on", true);
        MediaSessionCompat.a(values.d, "consent_string", consentString);
        values.a(true);
        c.b.a.h.a((Activity) context, values, AppConfig.adColonyAppId, AppConfig.adColonyZoneId);
    }

    public Bitmap rotateBitmap(Uri uri, String picturePath, Bitmap theBitmap) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        Matrix matrix = new Matrix();

        // If the EXIF read fails, orientation stays 0 and the image is not rotated.
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(picturePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int angle = 0;
        // Only the 90, 180 and 270 tags rotate; any other value, including mirrored orientations,
        // leaves the angle at 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
        }

        matrix.postRotate(angle);

        context.getContentResolver().notifyChange(uri, null);
        try {
            Bitmap unrotatedResizedBitmap = Bitmap
                    .createScaledBitmap(theBitmap, width, theBitmap.getHeight() * width / theBitmap.getWidth(), true);
            // Rotation is applied after scaling, so a 90-degree turn of that 1080x810 bitmap
            // returns 810x1080.
            return Bitmap.createBitmap(unrotatedResizedBitmap, 0, 0,
                    unrotatedResizedBitmap.getWidth(),
                    unrotatedResizedBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            // Any failure in scaling or rotating shows a toast and returns null, so callers must
            // handle a null bitmap.
            Toast.makeText(context, "Failed to load!!", Toast.LENGTH_LONG).show();
            return null;
        }
    }

}

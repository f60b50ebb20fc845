/*
 * Checks Activity_Settings: the texts it builds from AppConfig, the consent switch that must move
 * every ad service to the same choice, and the disclaimer menu item that loads and then clears a
 * web view. start() sets the AppConfig values the screen reads before building the activity, since
 * setup() runs onCreate.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.ads.AppConfig;

import c.b.a.h;

import com.BirthdayPhotoFrames.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.mopub.common.MoPub;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class ActivitySettingsTest extends AppTest {
    public Activity_Settings start() {
        AppConfig.versionName = "1.0";
        AppConfig.hostPrefix = "p";
        AppConfig.durationS1 = 1.5;
        return Robolectric.buildActivity(Activity_Settings.class).setup().get();
    }

    public static String text(Activity_Settings settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void consentSwitchKeepsEveryAdServiceInStep() {
        // MoPub is started and the listener subscribed before the screen exists, so every consent
        // change the screen makes lands in mopub as its new status name.
        MoPub.initializeSdk(RuntimeEnvironment.getApplication(), null, () -> { });
        List<String> mopub = new ArrayList<>();
        MoPub.h.subscribeConsentStatusChangeListener((was, now, can) -> mopub.add(now.name()));
        Activity_Settings settings = start();
        // Built as "Version " plus versionName "1.0" plus hostPrefix "p".
        assertEquals("Version 1.0p", text(settings, R.id.text_version));
        assertEquals("1.5", text(settings, R.id.text_conn1));

        // Turning the switch off must reach AppConfig, the consent library, StartApp, the options
        // of h and the MoPub listener together.
        settings.consentSwitch.setChecked(false);
        assertEquals("Show Non-Personalized Ads", text(settings, R.id.text_consent_adtype));
        assertEquals("NON_PERSONALIZED", AppConfig.consentStatus);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(settings).getConsentStatus());
        assertEquals(Boolean.FALSE, StartAppSDK.userConsent);
        assertEquals("0", h.options.d.optString("consent_string"));
        assertEquals("EXPLICIT_NO", mopub.get(mopub.size() - 1));

        settings.consentSwitch.setChecked(true);
        assertEquals("Show Personalized Ads", text(settings, R.id.text_consent_adtype));
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(settings).getConsentStatus());
        assertEquals("1", h.options.d.optString("consent_string"));
        assertEquals("EXPLICIT_YES", mopub.get(mopub.size() - 1));

        // With AppConfig now saying NON_PERSONALIZED, a tap on the row leaves the switch off.
        AppConfig.consentStatus = "NON_PERSONALIZED";
        settings.findViewById(R.id.ll_consent).performClick();
        assertFalse(settings.consentSwitch.isChecked());
    }

    @Test
    public void disclaimerShowsOnTheFirstTapAndClearsOnTheSecond() {
        Activity_Settings settings = start();
        // One menu item toggles: the first tap loads HTML containing "Disclaimer" into
        // disclaimerView, the second calls clearView on it.
        shadowOf(settings).clickMenuItem(R.id.menu_disclaimer);
        ShadowWebView web = shadowOf(settings.disclaimerView);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Disclaimer"));
        assertFalse(web.wasClearViewCalled());
        shadowOf(settings).clickMenuItem(R.id.menu_disclaimer);
        assertTrue(web.wasClearViewCalled());
    }
}

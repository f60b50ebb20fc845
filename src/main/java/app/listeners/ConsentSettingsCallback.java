/*
 * Maps the stored AppConfig.consentStatus string onto the Google consent status and applies it to
 * the settings screen.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Settings;
import com.google.ads.consent.ConsentStatus;

import app.ads.AppConfig;

public class ConsentSettingsCallback implements app.callback.AdDisplayHelper {
    public final Activity_Settings settings;

    public ConsentSettingsCallback(Activity_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onUpdate() {
        // Only the exact string "NON_PERSONALIZED" selects non-personalized; any other value
        // selects PERSONALIZED, and a null consentStatus throws here.
        if (AppConfig.consentStatus.equals("NON_PERSONALIZED")) {
            Activity_Settings.updateConsent(settings, ConsentStatus.NON_PERSONALIZED);
        } else {
            Activity_Settings.updateConsent(settings, ConsentStatus.PERSONALIZED);
        }
    }
}

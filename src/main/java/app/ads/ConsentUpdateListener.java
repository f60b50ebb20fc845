/*
 * Bridges the consent library's update callbacks to the app. Both outcomes end in exactly one
 * onUpdate call on the manager's callback, so the waiting code goes on either way, and only
 * success changes the stored status.
 */
package app.ads;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Records an updated consent status where the ad code reads it, then goes on through the
 * manager's callback. A failed update goes on too, with the status left as it was.
 */
public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final ConsentManager manager;
    public final ConsentInformation consentInformation;

    public ConsentUpdateListener(ConsentManager manager, ConsentInformation consentInformation) {
        this.manager = manager;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        // The constant's name as text, so other code compares strings, not enum values.
        AppConfig.consentStatus = status.name();
        manager.callback.onUpdate();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        Log.w("consent", "update failed: " + reason);
        manager.callback.onUpdate();
    }
}

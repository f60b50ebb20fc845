/*
 * Responds to MoPub consent-status changes by toasting the old and new status and whether the
 * consent dialog should be shown, and only when AppConfig.debugMode is set. Otherwise it has no
 * effect.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Main;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;

import app.ads.AppConfig;

public class ConsentChangeListener implements ConsentStatusChangeListener {
    public final Activity_Main activity;

    public ConsentChangeListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus, boolean canCollectPersonalInfo) {
        // should stays false when personalInfoManager is null. newConsentStatus.name() throws on a
        // null status, while the old status is concatenated and prints "null".
        boolean should = false;
        if (activity.personalInfoManager != null) {
            should = activity.personalInfoManager.shouldShowConsentDialog();
        }

        if(AppConfig.debugMode) {
            Activity_Main.getHelper(activity).showToast("Consent old=" + oldConsentStatus + "\n new=" + newConsentStatus.name()+ "\n should="+should);
        }
    }
}

// Stand-in for the MoPub SDK's PersonalInfoManager.
package com.mopub.common.privacy;

import java.util.ArrayList;
import java.util.List;

/** Keeps the consent status and tells the subscribed listeners when it changes. */
public class PersonalInfoManager {
    private final List<ConsentStatusChangeListener> listeners = new ArrayList<>();
    private ConsentStatus status = ConsentStatus.UNKNOWN;
    private boolean gdprApplies;

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void grantConsent() {
        changeStatus(ConsentStatus.EXPLICIT_YES);
    }

    public void revokeConsent() {
        changeStatus(ConsentStatus.EXPLICIT_NO);
    }

    /** A dialog is due only where GDPR applies and the user has not answered yet. */
    public boolean shouldShowConsentDialog() {
        return gdprApplies && status == ConsentStatus.UNKNOWN;
    }

    public void forceGdprApplies() {
        gdprApplies = true;
    }

    private void changeStatus(ConsentStatus newStatus) {
        ConsentStatus oldStatus = status;
        if (oldStatus == newStatus) {
            return;
        }
        status = newStatus;
        boolean canCollect = newStatus == ConsentStatus.EXPLICIT_YES;
        for (ConsentStatusChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConsentStateChange(oldStatus, newStatus, canCollect);
        }
    }
}

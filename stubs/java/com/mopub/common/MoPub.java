// Stand-in for the MoPub SDK's MoPub.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    /** The personal info manager; set by initializeSdk. */
    public static PersonalInfoManager h;
    private static Context application;

    /**
     * Sets up the manager at once, one per application (a new application, as in a fresh test,
     * gets a fresh one); the listener hears the end later, on the main looper.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (h == null || application != app) {
            h = new PersonalInfoManager();
            application = app;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationFinished();
            }
        });
    }
}

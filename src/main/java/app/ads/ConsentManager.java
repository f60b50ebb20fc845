/*
 * Bundles the inputs of one consent check; ConsentUpdateListener reaches the callback through it.
 */
package app.ads;

import android.content.Context;

import app.callback.AdDisplayHelper;

/**
 * Holds what a consent check needs: the context, the callback that goes on once the status is
 * known, and the ad helper the caller assigns.
 */
public class ConsentManager {
    public final Context context;
    public final AdDisplayHelper callback;
    /**
     * Not set by the constructor, so it stays null until the caller assigns it.
     */
    public AdController adHelper;

    public ConsentManager(Context context, AdDisplayHelper callback) {
        this.context = context;
        this.callback = callback;
    }
}

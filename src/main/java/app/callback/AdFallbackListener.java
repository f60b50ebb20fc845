/*
 * The callback through which an ad flow hands control back to the screen that started it.
 */
package app.callback;

/**
 * AdController calls onAction once an interstitial is over, shown or not, with the id and tag
 * that showInterstitial was given.
 */
public interface AdFallbackListener {
    void onAction(int id, String tag);
}

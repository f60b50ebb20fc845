/*
 * Callback pair: onStart before a load, onResult with its success flag.
 */
package app.callback;

public interface LoadListener {
    void onStart();
    void onResult(Boolean result);
}

/*
 * A one-method callback that lets waiting code go on once consent handling ends.
 */
package app.callback;

/**
 * ConsentManager calls onUpdate once the consent status is known.
 */
public interface AdDisplayHelper {
    void onUpdate();
}

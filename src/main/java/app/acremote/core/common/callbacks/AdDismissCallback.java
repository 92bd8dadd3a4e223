/*
 * Declares one no-argument method; implementers put the follow-up step in onDismiss.
 */
package app.acremote.core.common.callbacks;

/**
 * Runs once the remote screen's interstitial is dismissed, or at once when none is shown.
 */
public interface AdDismissCallback {
    void onDismiss();
}

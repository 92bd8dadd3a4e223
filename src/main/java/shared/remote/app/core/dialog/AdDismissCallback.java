/*
 * Single-method interface, so a lambda or a method reference such as callback::proceed can serve.
 */
package shared.remote.app.core.dialog;

/**
 * Runs once an ad is dismissed, or at once when no ad is shown.
 */
public interface AdDismissCallback {
    void onComplete();
}

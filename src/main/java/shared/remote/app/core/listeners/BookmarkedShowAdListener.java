/*
 * Uses the saved-remotes screen's interstitialAd, captured here, so dismissal reloads that same ad
 * before running the callback; errors fall back to AdMob.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * Listener of the interstitial shown before a saved remote opens: dismissal opens it.
 */
public class BookmarkedShowAdListener extends FanDismissListener {

    public BookmarkedShowAdListener(BookmarkedActivity activity, AdDismissCallback callback) {
        super(activity, activity.interstitialLoadCallback, activity.interstitialAd, callback);
    }
}

/*
 * An Audience Network error starts an AdMob load reported to BookmarkedActivity's
 * interstitialLoadCallback, captured at construction.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

/**
 * Load listener of the saved-remotes interstitial: an error falls back to the AdMob interstitial.
 */
public class BookmarkedAdListener extends AdmobFallbackListener {

    public BookmarkedAdListener(BookmarkedActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

/*
 * Writes each load result to BookmarkedActivity.admobInterstitial, null when the load fails,
 * replacing any ad held.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

/**
 * Keeps the loaded AdMob interstitial of the saved-remotes screen.
 */
public class BookmarkedAdLoadCallback extends AdmobStoreCallback {

    public BookmarkedAdLoadCallback(BookmarkedActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

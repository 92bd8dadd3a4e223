/*
 * Clears BookmarkedActivity.admobInterstitial on show, failure and dismissal; dismissal or failure
 * then runs the given callback, and dismissal alone requests a fresh AdMob ad.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * Callback of the AdMob interstitial shown before a saved remote opens.
 */
public class BookmarkedFullScreenCallback extends AdmobShowCallback {

    public BookmarkedFullScreenCallback(BookmarkedActivity activity, AdDismissCallback callback) {
        super(activity, ad -> activity.admobInterstitial = ad, activity.interstitialLoadCallback, callback);
    }
}

package shared.remote.app.core.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;
import shared.remote.app.core.dialog.AdDismissCallback;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Callback of the AdMob interstitial shown before a saved remote opens. The shown ad is dropped on every outcome; only
 * dismissal runs the callback and requests the next ad.
 */
public class BookmarkedFullScreenCallback extends FullScreenContentCallback {

    public final BookmarkedActivity activity;
    public final AdDismissCallback callback;

    public BookmarkedFullScreenCallback(BookmarkedActivity activity, AdDismissCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialLoader = null;
        callback.onComplete();
        AdmobFallbackListener.requestAdmob(activity, activity.interstitialLoadCallback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialLoader = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialLoader = null;
    }
}

package shared.remote.app.core.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

/**
 * Keeps the loaded AdMob interstitial of the saved-remotes screen.
 */
public class BookmarkedAdLoadCallback extends InterstitialAdLoadCallback {

    public final BookmarkedActivity activity;

    public BookmarkedAdLoadCallback(BookmarkedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialLoader = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialLoader = null;
    }
}

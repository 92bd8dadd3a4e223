package shared.remote.app.core.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.AssetCodeActivity;

/**
 * Keeps the loaded AdMob interstitial of the code extraction screen.
 */
public class AssetCodeAdLoadCallback extends InterstitialAdLoadCallback {

    public final AssetCodeActivity activity;

    public AssetCodeAdLoadCallback(AssetCodeActivity activity) {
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

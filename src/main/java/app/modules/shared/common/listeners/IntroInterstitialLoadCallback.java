package app.modules.shared.common.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;

/**
 * Keeps the loaded AdMob interstitial of the splash screen.
 */
public class IntroInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final ACIntroActivity activity;

    public IntroInterstitialLoadCallback(ACIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.rewardedAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
    }
}

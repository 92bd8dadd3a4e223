package app.acremote.core.common.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;

/**
 * Keeps the loaded AdMob interstitial of the remote screen.
 */
public class AdmobLoadHelper extends InterstitialAdLoadCallback {

    public final ACControllerActivity activity;

    public AdmobLoadHelper(ACControllerActivity activity) {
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

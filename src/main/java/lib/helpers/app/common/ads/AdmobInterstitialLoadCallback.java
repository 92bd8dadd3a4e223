package lib.helpers.app.common.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;

/**
 * Keeps the loaded AdMob interstitial of the brand list.
 */
public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final ACProActivity activity;

    public AdmobInterstitialLoadCallback(ACProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.admobInterstitial = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.admobInterstitial = null;
    }
}

package com.ixsavo.universalacremote.accontroller.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;

/**
 * Keeps the loaded AdMob interstitial of the test remotes screen.
 */
public class ModelInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final ModelListActivity activity;

    public ModelInterstitialLoadCallback(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.adManager = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.adManager = null;
    }
}

package com.ixsavo.universalacremote.accontroller.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

/**
 * Keeps the loaded AdMob interstitial of the save screen.
 */
public class SaveInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final NewBookMarkRemoteActivity activity;

    public SaveInterstitialLoadCallback(NewBookMarkRemoteActivity activity) {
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

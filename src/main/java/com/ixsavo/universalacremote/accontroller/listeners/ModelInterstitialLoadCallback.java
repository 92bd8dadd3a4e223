/*
 * Each AdMob load result overwrites ModelListActivity.admobInterstitial: the new ad on success,
 * null on failure, so a failed reload also drops an older ad.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;

import shared.remote.app.core.listeners.AdmobStoreCallback;

/**
 * Keeps the loaded AdMob interstitial of the test remotes screen.
 */
public class ModelInterstitialLoadCallback extends AdmobStoreCallback {

    public ModelInterstitialLoadCallback(ModelListActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

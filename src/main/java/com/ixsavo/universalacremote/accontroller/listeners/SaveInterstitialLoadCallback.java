/*
 * The lambda slot writes NewBookMarkRemoteActivity.admobInterstitial: the loaded ad on success,
 * null on a failed load, replacing whatever ad was held.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

import shared.remote.app.core.listeners.AdmobStoreCallback;

/**
 * Keeps the loaded AdMob interstitial of the save screen.
 */
public class SaveInterstitialLoadCallback extends AdmobStoreCallback {

    public SaveInterstitialLoadCallback(NewBookMarkRemoteActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

/*
 * callback::proceed adapts AfterSaveAction to AdDismissCallback, so dismissing or failing to show
 * the ad opens the saved remote, and every outcome nulls the save screen's admobInterstitial.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

import shared.remote.app.core.listeners.AdmobShowCallback;

/**
 * Callback of the AdMob interstitial shown after a save.
 */
public class AdmobCompletionListener extends AdmobShowCallback {

    public AdmobCompletionListener(NewBookMarkRemoteActivity activity, AfterSaveAction callback) {
        super(activity, ad -> activity.admobInterstitial = ad, activity.interstitialLoadCallback, callback::proceed);
    }
}

package com.ixsavo.universalacremote.accontroller.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;
import com.ixsavo.universalacremote.accontroller.listeners.AfterSaveAction;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Callback of the AdMob interstitial shown after a save. The shown ad is dropped on every outcome; only
 * dismissal runs the callback and requests the next ad.
 */
public class AdmobCompletionListener extends FullScreenContentCallback {

    public final NewBookMarkRemoteActivity activity;
    public final AfterSaveAction callback;

    public AdmobCompletionListener(NewBookMarkRemoteActivity activity, AfterSaveAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.adManager = null;
        callback.proceed();
        AdmobFallbackListener.requestAdmob(activity, activity.interstitialHelper);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.adManager = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.adManager = null;
    }
}

/*
 * onAdLoaded empties adContainer before adding admobBanner, so repeated loads leave exactly one
 * child, the banner; both fields are read on each call, not at construction.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.google.android.gms.ads.AdListener;
import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;

/**
 * Puts the loaded AdMob banner into the test remotes screen's banner container.
 */
public class BannerAdListener extends AdListener {

    public final ModelListActivity activity;

    public BannerAdListener(ModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.admobBanner);
    }
}

/*
 * ModelListActivity's interstitialLoadCallback is captured at construction, so an Audience Network
 * error sends the AdMob load result to whatever callback that field held then.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Load listener of the test remotes interstitial: an error falls back to the AdMob interstitial.
 */
public class ModelFanAdListener extends AdmobFallbackListener {

    public ModelFanAdListener(ModelListActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

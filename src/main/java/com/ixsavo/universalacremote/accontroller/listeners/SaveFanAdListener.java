/*
 * NewBookMarkRemoteActivity's interstitialLoadCallback is read once at construction and receives
 * the AdMob load that any Audience Network error starts.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Load listener of the save screen interstitial: an error falls back to the AdMob interstitial.
 */
public class SaveFanAdListener extends AdmobFallbackListener {

    public SaveFanAdListener(NewBookMarkRemoteActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

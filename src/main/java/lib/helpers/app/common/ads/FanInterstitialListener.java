/*
 * ACProActivity's interstitialLoadCallback is read once at construction and receives the AdMob
 * load that an Audience Network error starts.
 */
package lib.helpers.app.common.ads;

import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Load listener of the brand list interstitial: an error falls back to the AdMob interstitial.
 */
public class FanInterstitialListener extends AdmobFallbackListener {

    public FanInterstitialListener(ACProActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

/*
 * Wires ACControllerActivity's interstitialLoadCallback into the fallback, so an Audience Network
 * error starts an AdMob load whose result goes to that callback, read once at construction.
 */
package app.acremote.core.common.ads;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Load listener of the remote screen interstitial: an error falls back to the AdMob interstitial.
 */
public class FanAdListener extends AdmobFallbackListener {

    public FanAdListener(ACControllerActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

/*
 * Passes a lambda as the slot, so each AdMob load result lands in
 * ACControllerActivity.admobInterstitial: the ad on success, null after a failed load.
 */
package app.acremote.core.common.ads;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;

import shared.remote.app.core.listeners.AdmobStoreCallback;

/**
 * Keeps the loaded AdMob interstitial of the remote screen.
 */
public class AdmobLoadHelper extends AdmobStoreCallback {

    public AdmobLoadHelper(ACControllerActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

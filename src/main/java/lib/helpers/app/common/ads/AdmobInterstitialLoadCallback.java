/*
 * Routes every AdMob load result into ACProActivity.admobInterstitial, storing null when the load
 * fails.
 */
package lib.helpers.app.common.ads;

import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;

import shared.remote.app.core.listeners.AdmobStoreCallback;

/**
 * Keeps the loaded AdMob interstitial of the brand list.
 */
public class AdmobInterstitialLoadCallback extends AdmobStoreCallback {

    public AdmobInterstitialLoadCallback(ACProActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

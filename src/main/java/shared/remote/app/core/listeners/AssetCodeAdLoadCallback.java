/*
 * The lambda writes AssetCodeActivity.admobInterstitial: the loaded ad on success, null on a
 * failed load.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.AssetCodeActivity;

/**
 * Keeps the loaded AdMob interstitial of the code extraction screen.
 */
public class AssetCodeAdLoadCallback extends AdmobStoreCallback {

    public AssetCodeAdLoadCallback(AssetCodeActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

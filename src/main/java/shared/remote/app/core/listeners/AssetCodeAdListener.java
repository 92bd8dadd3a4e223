/*
 * Gives the fallback AssetCodeActivity's interstitialLoadCallback, read once here, as the receiver
 * of the AdMob load an error starts.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.AssetCodeActivity;

/**
 * Load listener of the code extraction interstitial: an error falls back to the AdMob interstitial.
 */
public class AssetCodeAdListener extends AdmobFallbackListener {

    public AssetCodeAdListener(AssetCodeActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

/*
 * Binds the fallback to ACIntroActivity: its interstitialLoadCallback field is read once, when
 * this listener is built, so a later reassignment of that field is not seen.
 */
package app.modules.shared.common.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Load listener of the splash interstitial: an error falls back to the AdMob interstitial.
 */
public class IntroFanLoadListener extends AdmobFallbackListener {

    public IntroFanLoadListener(ACIntroActivity activity) {
        super(activity, activity.interstitialLoadCallback);
    }
}

/*
 * The lambda slot writes ACIntroActivity.admobInterstitial, so a successful load replaces any ad
 * held there and a failed load sets it to null.
 */
package app.modules.shared.common.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;

import shared.remote.app.core.listeners.AdmobStoreCallback;

/**
 * Keeps the loaded AdMob interstitial of the splash screen.
 */
public class IntroInterstitialLoadCallback extends AdmobStoreCallback {

    public IntroInterstitialLoadCallback(ACIntroActivity activity) {
        super(ad -> activity.admobInterstitial = ad);
    }
}

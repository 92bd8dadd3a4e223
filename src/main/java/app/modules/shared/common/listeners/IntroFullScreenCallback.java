/*
 * Gives AdmobShowCallback a slot writing ACIntroActivity.admobInterstitial, so showing, failing or
 * dismissing the ad nulls that field; dismissal and a failed show then run the callback.
 */
package app.modules.shared.common.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;

import shared.remote.app.core.dialog.AdDismissCallback;
import shared.remote.app.core.listeners.AdmobShowCallback;

/**
 * Callback of the AdMob interstitial shown on the splash screen.
 */
public class IntroFullScreenCallback extends AdmobShowCallback {

    public IntroFullScreenCallback(ACIntroActivity activity, AdDismissCallback callback) {
        super(activity, ad -> activity.admobInterstitial = ad, activity.interstitialLoadCallback, callback);
    }
}

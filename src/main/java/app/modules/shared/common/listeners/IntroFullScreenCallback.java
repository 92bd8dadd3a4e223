package app.modules.shared.common.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;
import shared.remote.app.core.dialog.AdDismissCallback;

import shared.remote.app.core.listeners.AdmobFallbackListener;

/**
 * Callback of the AdMob interstitial shown on the splash screen. The shown ad is dropped on every outcome; only
 * dismissal runs the callback and requests the next ad.
 */
public class IntroFullScreenCallback extends FullScreenContentCallback {

    public final ACIntroActivity activity;
    public final AdDismissCallback callback;

    public IntroFullScreenCallback(ACIntroActivity activity, AdDismissCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.rewardedAd = null;
        callback.onComplete();
        AdmobFallbackListener.requestAdmob(activity, activity.adController);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.rewardedAd = null;
    }
}

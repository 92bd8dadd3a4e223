/*
 * Extends the fallback listener, so the error path stays, and adds dismissal handling for one
 * Audience Network ad passed in.
 */
package shared.remote.app.core.listeners;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * Listener of a shown Audience Network interstitial: on dismissal it loads the next ad, then runs
 * the waiting callback; on an error it requests the AdMob interstitial.
 */
public class FanDismissListener extends AdmobFallbackListener {

    public final InterstitialAd fanAd;
    public final AdDismissCallback callback;

    public FanDismissListener(Context context, InterstitialAdLoadCallback admobCallback, InterstitialAd fanAd,
                              AdDismissCallback callback) {
        super(context, admobCallback);
        this.fanAd = fanAd;
        this.callback = callback;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The reload is requested before the callback runs, so it starts even when the callback
        // opens another screen.
        fanAd.loadAd();
        callback.onComplete();
    }
}

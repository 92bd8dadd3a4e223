/*
 * Screens pass a lambda writing their own admobInterstitial as the Slot, so this one class serves
 * every screen.
 */
package shared.remote.app.core.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob interstitial load callback that keeps the loaded ad in its screen's field, or clears the
 * field when the load fails.
 */
public class AdmobStoreCallback extends InterstitialAdLoadCallback {

    /** The screen field that holds the ad. */
    public interface Slot {
        void set(InterstitialAd ad);
    }

    public final Slot slot;

    public AdmobStoreCallback(Slot slot) {
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        slot.set(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load writes null even when an older ad was held, so after any load the field
        // reflects only that load's outcome.
        slot.set(null);
    }
}

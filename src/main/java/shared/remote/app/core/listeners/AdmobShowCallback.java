/*
 * The slot lambda lets one class clear any screen's admobInterstitial field; admobCallback is the
 * load callback that receives the next ad after a dismissal.
 */
package shared.remote.app.core.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * Callback of a shown AdMob interstitial. The shown ad is dropped from its field on every outcome;
 * dismissal and a failed show run the waiting callback, and dismissal requests the next ad.
 */
public class AdmobShowCallback extends FullScreenContentCallback {

    public final Context context;
    public final AdmobStoreCallback.Slot slot;
    public final InterstitialAdLoadCallback admobCallback;
    public final AdDismissCallback callback;

    public AdmobShowCallback(Context context, AdmobStoreCallback.Slot slot, InterstitialAdLoadCallback admobCallback,
                             AdDismissCallback callback) {
        this.context = context;
        this.slot = slot;
        this.admobCallback = admobCallback;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing first means the callback, and any show attempt it makes, finds no already-shown
        // ad in the field.
        slot.set(null);
        callback.onComplete();
        // The next load starts only after a dismissal; a failed show leaves the field null with no
        // new request.
        AdmobFallbackListener.requestAdmob(context, admobCallback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        slot.set(null);
        callback.onComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field empties on show; the callback still waits for dismissal or a failed show.
        slot.set(null);
    }
}

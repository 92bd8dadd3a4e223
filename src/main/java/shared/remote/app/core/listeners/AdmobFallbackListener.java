/*
 * Only onError does work; the other Audience Network events are ignored. requestAdmob is static,
 * and AdmobShowCallback also calls it to request the next ad, so every AdMob load result goes to a
 * caller-supplied load callback.
 */
package shared.remote.app.core.listeners;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.R;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Audience Network interstitial listener: on an error it requests the AdMob interstitial instead,
 * which the given load callback receives.
 */
public class AdmobFallbackListener implements InterstitialAdListener {

    public final Context context;
    public final InterstitialAdLoadCallback admobCallback;

    public AdmobFallbackListener(Context context, InterstitialAdLoadCallback admobCallback) {
        this.context = context;
        this.admobCallback = admobCallback;
    }

    /**
     * Requests the AdMob interstitial; the unit id comes from preferences under key_admob_int,
     * with the string resource as fallback.
     */
    public static void requestAdmob(Context context, InterstitialAdLoadCallback callback) {
        // getString returns the ads_fullscreen_ad resource only when the key is absent from the
        // app's private preferences.
        String adUnitId = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(CipherClient.key_admob_int(), context.getResources().getString(R.string.ads_fullscreen_ad));
        // Loading is asynchronous: this returns at once and the callback later gets onAdLoaded or
        // onAdFailedToLoad, which the store callbacks turn into the ad or null.
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), callback);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Every onError call starts a fresh AdMob request, so repeated errors start repeated
        // loads.
        requestAdmob(context, admobCallback);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}

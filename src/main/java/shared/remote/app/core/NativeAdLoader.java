/*
 * load creates a new NativeAd on each call, keeps it in nativeAd and registers an inner listener
 * whose only work is on success, when the card's children are replaced by the rendered view.
 */
package shared.remote.app.core;

import android.app.Activity;
import android.content.Context;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ixsavo.universalacremote.accontroller.R;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Loads the Audience Network native ad and, once it is loaded, shows its rendered view in a card.
 */
public class NativeAdLoader {

    public final Activity activity;
    public NativeAd nativeAd;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(final CardView card) {
        // The placement id comes from the app's private preferences under the key
        // CipherClient.key_fan_nat returns, falling back to the fan_native_ad resource when that
        // key is absent.
        nativeAd = new NativeAd(activity, activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString(CipherClient.key_fan_nat(), activity.getResources().getString(R.string.fan_native_ad)));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                card.removeAllViews();
                // Renders the nativeAd field, not the ad argument, so a second load call before
                // this one finishes makes this listener render the newer ad.
                card.addView(NativeAdView.render(activity, nativeAd));
            }

            // Errors are ignored: the card keeps whatever views it had.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}

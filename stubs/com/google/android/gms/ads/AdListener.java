// Plain stand-in for the Google Mobile Ads SDK (no network, no fill), written from the app's calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

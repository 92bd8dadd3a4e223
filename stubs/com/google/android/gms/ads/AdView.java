// Plain stand-in for the Google Mobile Ads SDK (no network, no fill), written from the app's calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Always reports no fill; the real view loads an ad.
     */
    public void loadAd(AdRequest request) {
        Stub.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(Stub.noFill());
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}

// Plain stand-in for the Audience Network SDK (no network, no fill), written from the app's calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        // A blank view, not a rendered ad.
        return new View(context);
    }
}

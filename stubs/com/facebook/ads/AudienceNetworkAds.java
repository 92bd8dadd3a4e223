// Plain stand-in for the Audience Network SDK (no network, no fill), written from the app's calls.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Empty here; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}

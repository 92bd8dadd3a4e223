// Plain stand-in for the Google Mobile Ads SDK (no network, no fill), written from the app's calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int widthDp, int heightDp) {
        width = widthDp;
        height = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int widthDp) {
        // Stub rule: width × 50/320 clamped to 50–90 dp (360 gives 56), not the SDK's device-based
        // height.
        int heightDp = Math.round(widthDp * 50f / 320f);
        return new AdSize(widthDp, Math.max(50, Math.min(90, heightDp)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}

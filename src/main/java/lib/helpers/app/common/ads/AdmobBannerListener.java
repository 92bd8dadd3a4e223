/*
 * Each onAdLoaded empties ACProActivity.adContainer and adds admobBanner, so repeated calls keep
 * one child; both fields are read at call time, not at construction.
 */
package lib.helpers.app.common.ads;

import com.google.android.gms.ads.AdListener;
import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;

/**
 * Puts the loaded AdMob banner into the brand list's banner container.
 */
public class AdmobBannerListener extends AdListener {

    public final ACProActivity activity;

    public AdmobBannerListener(ACProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.admobBanner);
    }
}

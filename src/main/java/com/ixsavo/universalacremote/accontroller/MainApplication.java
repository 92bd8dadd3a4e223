/*
 * Initializes the Audience Network and Mobile Ads SDKs when the process starts, then creates the
 * single AppOpenManager and keeps it in a static field for activities to reach. The static
 * counters here live as long as the process and are shared by every activity.
 */
package com.ixsavo.universalacremote.accontroller;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainApplication extends Application {
    public static AppOpenManager appOpenManager;
    /**
     * Intro button clicks since the last interstitial shown; ACIntroActivity compares it with a
     * stored threshold and resets it only after showing an ad.
     */
    public static int clickCount = 0;
    /**
     * Counts saves toward the interstitial threshold in NewBookMarkRemoteActivity.
     */
    public static int adCounter = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
    }
}

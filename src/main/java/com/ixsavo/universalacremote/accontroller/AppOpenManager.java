/*
 * Loads and shows a full-screen app-open ad whenever the whole process comes to the foreground.
 * The constructor registers the object for per-activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers it as a process lifecycle
 * observer, whose ON_START reaches onStart through the generated adapter. onStart calls
 * showAdIfAvailable, which shows the cached ad on currentActivity or else starts a load; loadAd
 * stores the ad and its load time in appOpenAd and loadTime, which isAdAvailable reads. The fields
 * are public, and ACIntroActivity reads and writes appOpenAd and isShowingAd directly, so both
 * classes share this state.
 */
package com.ixsavo.universalacremote.accontroller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import net.idik.lib.cipher.so.CipherClient;

public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final MainApplication myApplication;
    /**
     * Cached ad, set by the load callback and reset to null after it is dismissed or fails to
     * show; null means there is nothing to show.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch when appOpenAd was loaded; 0 until the first load completes.
     */
    public long loadTime = 0;
    /**
     * Activity the ad is shown on; set to null when any activity is destroyed, even if another one
     * is still running.
     */
    public Activity currentActivity;
    /**
     * True from the moment an ad appears until it is dismissed, so a second show is not started
     * over one already on screen.
     */
    public boolean isShowingAd = false;

    public AppOpenManager(MainApplication myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Returns early while a fresh ad is cached, so repeated calls never replace a usable ad or
        // start duplicate loads.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                // Stamps the load time used by the four-hour age check in isAdAvailable.
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // "xxx" as the configured ad unit disables app open ads.
        if(!myApplication.getSharedPreferences(myApplication.getPackageName(), Context.MODE_PRIVATE)
                .getString(CipherClient.key_admob_aop(),
                myApplication.getResources().getString(R.string.ads_appopen_ad)).equals("xxx"))
        AppOpenAd.load(
                myApplication,myApplication.getSharedPreferences(myApplication.getPackageName(), Context.MODE_PRIVATE)
                        .getString(CipherClient.key_admob_aop(),
                        myApplication.getResources().getString(R.string.ads_appopen_ad)), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }


    public boolean isAdAvailable() {
        // An ad counts as usable for 1000 * 60 * 60 * 4 = 14,400,000 ms after loading. Loaded at t
        // and checked at t + 14,399,999 ms, it is available; at t + 14,400,000 ms it is not, and
        // loadAd will replace it.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < (1000 * 60 * 60 * 4);
    }

    public void showAdIfAvailable() {
        // Skips the show while an ad is on screen or while the intro activity is in front, since
        // that screen has its own show path for this ad; every skipped case falls to a load
        // instead.
        if (!isShowingAd && isAdAvailable() && !(currentActivity instanceof ACIntroActivity)) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal drops the used ad and clears the flag, then loads the next
                            // ad right away.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad can't be shown: it is dropped, so the next foreground loads
                            // a new one.
                            AppOpenManager.this.appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd turns true only once the ad is actually on screen. A
                            // failed show leaves it false.
                            isShowingAd = true;
                        }
                    };
            // The callback is set before show so that the showed, dismissed and failed events all
            // reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Tracking both start and resume keeps currentActivity on the screen the user is looking
        // at.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, not only of currentActivity, so it can stay null until the next
        // start or resume.
        currentActivity = null;
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity becomes visible after the
     * app was entirely in the background, not on every switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Unlike the same test inside showAdIfAvailable, this one also skips the fallback loadAd
        // while the intro activity is current.
        if (!(currentActivity instanceof ACIntroActivity))
            showAdIfAvailable();
    }
}

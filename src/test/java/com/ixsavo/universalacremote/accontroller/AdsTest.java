/*
 * Robolectric tests that build the ad-showing screens, put non-null ads into their fields, then
 * drive lifecycle events, listener methods and back presses and check the fields, finishing state
 * and MainApplication.clickCount. In these runs ad loads never fill, so a field that holds an ad
 * before a request and null after it shows that the request's failure reached that screen's load
 * callback. Static state is reset before each test.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;
import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;
import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;
import com.ixsavo.universalacremote.accontroller.activities.AssetCodeActivity;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;
import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;
import com.ixsavo.universalacremote.accontroller.listeners.BannerAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import lib.helpers.app.common.ads.AdmobBannerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import shared.remote.app.core.dialog.AdDismissCallback;
import shared.remote.app.core.listeners.BookmarkedFullScreenCallback;
import shared.remote.app.core.listeners.BookmarkedShowAdListener;

/** The app-open ad on foreground, the ad listeners and the back_flag rule. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static Intent extras() {
        // Supplies the remotefilename and file extras that AssetCodeActivity, ModelListActivity,
        // NewBookMarkRemoteActivity and ACControllerActivity are started with here.
        return new Intent().putExtra("remotefilename", "acno1.txt").putExtra("file", "none");
    }

    /** An AdMob interstitial as a successful load would hand it over (the stand-in never does). */
    static InterstitialAd loadedAd() throws Exception {
        // The declared no-arg constructor is made accessible and called, giving a non-null ad
        // whose later clearing can be observed.
        Constructor<InterstitialAd> constructor = InterstitialAd.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** An Audience Network interstitial that has loaded (the stand-in never fills). */
    static class LoadedFanAd extends com.facebook.ads.InterstitialAd {
        LoadedFanAd() {
            super(RuntimeEnvironment.getApplication(), "fan");
        }

        @Override
        public boolean isAdLoaded() {
            // Reporting loaded makes a back press take the show path, as the last test expects.
            return true;
        }

        /** Closes the shown ad: the SDK tells the listener of the config that loadAd was handed. */
        void dismiss() throws Exception {
            // Reads the private listener field by name, so the test depends on that field existing
            // in the Audience Network class.
            Field held = com.facebook.ads.InterstitialAd.class.getDeclaredField("listener");
            held.setAccessible(true);
            ((InterstitialAdListener) held.get(this)).onInterstitialDismissed(this);
        }
    }

    @Before
    public void reset() {
        // Static fields outlive a test in one JVM, so both are reset to keep one test's clicks or
        // save screen out of the next.
        MainApplication.clickCount = 0;
        NewBookMarkRemoteActivity.instance = null;
    }

    @Test
    public void foregroundLoadsAppOpenAdExceptOverSplash() {
        // ProcessLifecycleOwner hears only the first test's application in a JVM (its
        // initializer runs once), so its own lifecycle is moved here, as it would move itself.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        AppOpenManager manager = MainApplication.appOpenManager;
        // BookmarkedActivity is set up first, so the start below happens with an ordinary screen
        // as the latest one.
        Robolectric.buildActivity(BookmarkedActivity.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Clearing loadCallback before ON_START means a non-null value afterwards can only come
        // from this start's load request.
        manager.loadCallback = null;
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertNotNull(manager.loadCallback);
        // Running the main looper lets the load finish; with no fill, appOpenAd stays null.
        ShadowLooper.idleMainLooper();
        assertNull(manager.appOpenAd);

        Robolectric.buildActivity(ACIntroActivity.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        manager.loadCallback = null;
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // With the splash screen set up last, the same stop and start leave loadCallback null: no
        // app-open load is made over it.
        assertNull(manager.loadCallback);
    }

    @Test
    public void audienceNetworkErrorsFallBackToAdmobLoads() throws Exception {
        // Each screen's AdMob field starts out holding an ad; the load that its Audience Network
        // listener falls back to must reach the screen's load callback (no fill: null).
        ActivityController<BookmarkedActivity> saved = Robolectric.buildActivity(BookmarkedActivity.class);
        // Each field is filled before setup, so the null asserted after setup must have been
        // written during setup.
        saved.get().admobInterstitial = loadedAd();
        ActivityController<ACProActivity> brands = Robolectric.buildActivity(ACProActivity.class);
        brands.get().admobInterstitial = loadedAd();
        ActivityController<AssetCodeActivity> code = Robolectric.buildActivity(AssetCodeActivity.class, extras());
        code.get().admobInterstitial = loadedAd();
        ActivityController<ModelListActivity> models = Robolectric.buildActivity(ModelListActivity.class, extras());
        models.get().admobInterstitial = loadedAd();
        ActivityController<NewBookMarkRemoteActivity> save = Robolectric.buildActivity(NewBookMarkRemoteActivity.class, extras());
        save.get().admobInterstitial = loadedAd();
        ActivityController<ACControllerActivity> remote = Robolectric.buildActivity(ACControllerActivity.class, extras());
        remote.get().admobInterstitial = loadedAd();

        // Six screens, each with its own load callback and field; one null checks one wiring.
        assertNull(saved.setup().get().admobInterstitial);
        assertNull(brands.setup().get().admobInterstitial);
        assertNull(code.setup().get().admobInterstitial);
        assertNull(models.setup().get().admobInterstitial);
        assertNull(save.setup().get().admobInterstitial);
        assertNull(remote.setup().get().admobInterstitial);
    }

    @Test
    public void dismissalRunsTheWaitingCallbackAndRequestsTheNextAd() throws Exception {
        BookmarkedActivity saved = Robolectric.buildActivity(BookmarkedActivity.class).setup().get();
        // An array lets the lambda count runs, since a lambda cannot assign a captured local.
        int[] runs = {0};
        AdDismissCallback waiting = () -> runs[0]++;

        // Audience Network: dismissal reloads that ad, whose error falls back to an AdMob load.
        BookmarkedShowAdListener shown = new BookmarkedShowAdListener(saved, waiting);
        // Display is ignored by the listener, so the waiting callback must not have run yet.
        shown.onInterstitialDisplayed(saved.interstitialAd);
        assertEquals(0, runs[0]);
        shown.onInterstitialDismissed(saved.interstitialAd);
        assertEquals(1, runs[0]);
        // Filled after the dismissal so that only the fallback load triggered by the reload's
        // failure can clear it once the looper runs.
        saved.admobInterstitial = loadedAd();
        ShadowLooper.idleMainLooper();
        assertNull(saved.admobInterstitial);

        // AdMob: the shown ad is dropped; dismissal runs the callback and requests the next ad.
        BookmarkedFullScreenCallback full = new BookmarkedFullScreenCallback(saved, waiting);
        saved.admobInterstitial = loadedAd();
        // The show alone clears the field but leaves runs at 1: the callback waits for dismissal.
        full.onAdShowedFullScreenContent();
        assertNull(saved.admobInterstitial);
        assertEquals(1, runs[0]);
        full.onAdDismissedFullScreenContent();
        assertEquals(2, runs[0]);
        // Refilled after dismissal: the null after idling comes from the next-ad request that
        // onAdDismissedFullScreenContent started.
        saved.admobInterstitial = loadedAd();
        ShadowLooper.idleMainLooper();
        assertNull(saved.admobInterstitial);
    }

    @Test
    public void bannerListenersPutTheAdmobBannerIntoTheirContainer() {
        // The Audience Network banner's error brings in the AdMob banner.
        ACProActivity brands = Robolectric.buildActivity(ACProActivity.class).setup().get();
        ModelListActivity models = Robolectric.buildActivity(ModelListActivity.class, extras()).setup().get();
        // Idling the looper delivers those errors before the banners are checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(brands.admobBanner);
        assertNotNull(models.admobBanner);

        // Calling onAdLoaded directly skips a real AdMob fill; each container must then hold
        // exactly that banner.
        new AdmobBannerListener(brands).onAdLoaded();
        new BannerAdListener(models).onAdLoaded();
        assertEquals(1, brands.adContainer.getChildCount());
        assertSame(brands.admobBanner, brands.adContainer.getChildAt(0));
        assertEquals(1, models.adContainer.getChildCount());
        assertSame(models.admobBanner, models.adContainer.getChildAt(0));
    }

    @Test
    public void backFlagRoutesBackThroughTheAdGate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (boolean backFlag : new boolean[] {false, true}) {
            // commit, not apply, writes synchronously, so the screens built next read the new
            // back_flag.
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("back_flag", backFlag).commit();
            // Reset to 5 in each round so both rounds start from the same count.
            MainApplication.clickCount = 5;
            ACProActivity brands = Robolectric.buildActivity(ACProActivity.class).setup().get();
            // Each screen gets a held ad after setup, so the back press finds one to show.
            brands.admobInterstitial = loadedAd();
            AssetCodeActivity code = Robolectric.buildActivity(AssetCodeActivity.class, extras()).setup().get();
            code.admobInterstitial = loadedAd();
            ACControllerActivity remote = Robolectric.buildActivity(ACControllerActivity.class, extras()).setup().get();
            remote.admobInterstitial = loadedAd();
            // false: back finishes at once; true: the held ad is shown and finishing waits for
            // its dismissal, and each show starts the count over.
            for (Activity screen : new Activity[] {brands, code, remote}) {
                screen.onBackPressed();
                assertEquals(!backFlag, screen.isFinishing());
            }
            // The true round makes three shows, each resetting the count, which leaves 0; the
            // false round shows nothing, so 5 remains.
            assertEquals(backFlag ? 0 : 5, MainApplication.clickCount);
        }
    }

    @Test
    public void audienceNetworkAdShownOnBackClosesTheScreenOnDismissal() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("back_flag", true).commit();
        // One loaded ad per screen, so each dismissal reaches only its own screen's listener.
        LoadedFanAd[] ads = {new LoadedFanAd(), new LoadedFanAd(), new LoadedFanAd()};
        ACProActivity brands = Robolectric.buildActivity(ACProActivity.class).setup().get();
        // ACProActivity keeps its Audience Network ad in fanInterstitial; the other two screens
        // use interstitialAd.
        brands.fanInterstitial = ads[0];
        AssetCodeActivity code = Robolectric.buildActivity(AssetCodeActivity.class, extras()).setup().get();
        code.interstitialAd = ads[1];
        ACControllerActivity remote = Robolectric.buildActivity(ACControllerActivity.class, extras()).setup().get();
        remote.interstitialAd = ads[2];
        Activity[] screens = {brands, code, remote};
        for (int i = 0; i < screens.length; i++) {
            screens[i].onBackPressed();
            assertFalse(screens[i].isFinishing());
            // dismiss calls the listener the screen handed to loadAd, and that listener's
            // dismissal handling finishes the screen.
            ads[i].dismiss();
            assertTrue(screens[i].isFinishing());
        }
    }
}

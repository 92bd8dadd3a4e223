/*
 * Robolectric tests for ACIntroActivity, the splash. Two tests drive it in diverted mode, set
 * through the diversion and counter preferences. In that mode it shows a button after 6 s instead
 * of moving on, and the tests check how clicks count toward the interstitial threshold. The third
 * test holds an app-open ad that never reports back by itself and fires its failure callback by
 * hand. Time is advanced with ShadowLooper, and the static MainApplication.clickCount is zeroed
 * before each test.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The diverted splash shows a button whose clicks count against the interstitial threshold. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void reset() {
        MainApplication.clickCount = 0;
    }

    /**
     * Returns a set-up splash in diverted mode with the given counter; the preferences are
     * committed before the controller is built, so onCreate reads them.
     */
    private ACIntroActivity divertedSplash(int counter) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("diversion", true).putInt("counter", counter).commit();
        ActivityController<ACIntroActivity> controller = Robolectric.buildActivity(ACIntroActivity.class);
        // A held AdMob interstitial: setupAds (from onCreate) must replace it with the result of
        // the AdMob load that the Audience Network error falls back to (no fill: null).
        controller.get().admobInterstitial = AdsTest.loadedAd();
        ACIntroActivity intro = controller.setup().get();
        assertNull(intro.admobInterstitial);
        return intro;
    }

    @Test
    public void buttonAppearsAfterSixSecondsAndOpensSavedRemotes() throws Exception {
        ACIntroActivity intro = divertedSplash(1);
        // 5900 ms leaves the button hidden and the next 100 ms reveal it, which pins the delay to
        // exactly 6000 ms.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, intro.actionButton.getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, intro.actionButton.getVisibility());
        assertEquals(View.GONE, intro.progressBar.getVisibility());
        // In diverted mode the timer only reveals the button; nothing starts until it is clicked.
        assertNull(shadowOf(intro).getNextStartedActivity());

        // Threshold 1 is met, but no ad is loaded: the click navigates and the count is kept.
        for (int click = 1; click <= 2; click++) {
            intro.actionButton.performClick();
            assertEquals(BookmarkedActivity.class.getName(),
                    shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
            assertEquals(click, MainApplication.clickCount);
        }
        // finish() has been called, yet the second click on the same instance still navigated.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void thirdClickShowsTheLoadedInterstitialWithCounterThree() throws Exception {
        ACIntroActivity intro = divertedSplash(3);
        // Six seconds in one step, enough to get past the button delay.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The ad is set after setup because setupAds replaced the earlier one with null.
        intro.admobInterstitial = AdsTest.loadedAd();
        for (int click = 1; click <= 2; click++) {
            intro.actionButton.performClick();
            assertEquals(BookmarkedActivity.class.getName(),
                    shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        }
        // The third click reaches the threshold: the ad is shown, navigation waits for its
        // dismissal, and the count starts over.
        intro.actionButton.performClick();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(0, MainApplication.clickCount);
    }

    @Test
    public void heldAppOpenAdThatFailsToShowStillOpensSavedRemotes() throws Exception {
        // The constructor is private, so reflection builds an instance without going through
        // load(), which never succeeds here.
        Constructor<AppOpenAd> constructor = AppOpenAd.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AppOpenAd held = constructor.newInstance();
        MainApplication.appOpenManager.appOpenAd = held;
        // Stamped with the current time, as if the ad had just loaded.
        MainApplication.appOpenManager.loadTime = new Date().getTime();
        ACIntroActivity intro = Robolectric.buildActivity(ACIntroActivity.class).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // With an app-open ad held, the splash does not move on at 6 s, and show() produces no
        // callback by itself.
        assertNull(shadowOf(intro).getNextStartedActivity());

        // The callback is read from the ad's private field, so it is whatever the splash
        // registered through setFullScreenContentCallback; if none was set, the call below throws
        // a NullPointerException and the test fails.
        Field callback = AppOpenAd.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((FullScreenContentCallback) callback.get(held)).onAdFailedToShowFullScreenContent(new AdError(0, "Not shown", "test"));
        assertEquals(BookmarkedActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertNull(MainApplication.appOpenManager.appOpenAd);
    }
}

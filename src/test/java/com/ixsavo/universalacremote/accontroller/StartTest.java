/*
 * Robolectric test of a cold start. It runs the androidx startup InitializationProvider, resolves
 * the launcher activity through the package manager, and follows the splash to the saved remotes
 * screen after 6 s, which shows its empty state because no files were written.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host starts the application and its launcher; the splash moves on to the saved remotes
 * 6 s after it is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSavedRemotesAfterSixSeconds() throws Exception {
        // Running the provider runs the app's startup initializers, after which the static
        // appOpenManager is expected to exist.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MainApplication.appOpenManager);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the name in the launch intent, so this checks the manifest's
        // launcher entry instead of assuming it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(ACIntroActivity.class, launcher);

        ACIntroActivity intro = (ACIntroActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        // peek does not consume the queue, unlike get; at 5000 ms nothing may have started yet.
        assertNull(shadowOf(intro).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(BookmarkedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // No diversion preference was written, so the splash navigates by itself and the button
        // never shows.
        assertFalse(intro.actionButton.getVisibility() == View.VISIBLE);

        // The screen is built from the intent the splash started; with no saved files it must show
        // noremote.
        BookmarkedActivity saved = Robolectric.buildActivity(BookmarkedActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, saved.noremote.getVisibility());
        assertEquals(View.GONE, saved.yesremote.getVisibility());
    }
}

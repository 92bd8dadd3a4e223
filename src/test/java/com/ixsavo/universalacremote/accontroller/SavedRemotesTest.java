/*
 * Robolectric tests for the saved remotes screen. The first writes three remote files under the
 * app's Favourites/NewRemote folder and builds BookmarkedActivity. It then checks the list rows,
 * the add button, and the tap counting that decides when an interstitial is shown instead of
 * opening a remote. The second checks the exit dialog that back raises. Tap state lives in statics
 * of MainApplication and BookmarkedActivity, and each test resets it first.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;
import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The saved remotes screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {

    /**
     * clickCount and selectedRemote are static, so they outlive an activity and a test; zeroing
     * them here keeps each test's taps and selected remote from depending on which test ran
     * before.
     */
    @Before
    public void reset() {
        MainApplication.clickCount = 0;
        BookmarkedActivity.selectedRemote = null;
    }

    @Test
    public void listsSavedRemotesAndOpensThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "Favourites/NewRemote");
        assertTrue(dir.mkdirs());
        // Each name packs fields split by "@", and the test reads field 1 as the row title, so
        // "acno9.txt@Bed Room@x@4" still gives "Bed Room" despite its extra field.
        for (String name : new String[] {"acno1.txt@Kitchen@0", "acno5.txt@Hall@2", "acno9.txt@Bed Room@x@4"}) {
            try (FileWriter w = new FileWriter(new File(dir, name))) {
                w.write("{\"Power Off\":\"0000 006D 0000 0002 0010 0020 0030 0040\"}");
            }
        }
        // This list is captured before the activity starts; the row check below expects row i to
        // show listed[2 - i], that is, the rows in the reverse of this listFiles order.
        File[] listed = dir.listFiles();
        // Counter 3 is the tap threshold that the interstitial checks below rely on; commit writes
        // it before the activity is built and reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("counter", 3).commit();
        BookmarkedActivity saved = Robolectric.buildActivity(BookmarkedActivity.class).setup().get();

        assertEquals(View.VISIBLE, saved.yesremote.getVisibility());
        assertEquals(View.GONE, saved.noremote.getVisibility());
        assertEquals(3, saved.recyclerView.getChildCount());
        for (int row = 0; row < 3; row++) {
            TextView title = saved.recyclerView.getChildAt(row).findViewById(R.id.home_list_title);
            assertEquals(listed[2 - row].getName().split("@")[1], title.getText().toString());
        }
        // The screen is expected to have stored a positive banner height under adaptive_height
        // while it was set up.
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getInt("adaptive_height", 0) > 0);

        saved.addremote.performClick();
        // getNextStartedActivity consumes the intent it returns, so each later call sees only
        // activities started after this one.
        assertEquals(ACProActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());

        // Counter 3 with an AdMob interstitial held: taps 1 and 2 open the remote at once, tap 3
        // shows the ad instead (the remote opens on its dismissal) and the count starts over.
        saved.admobInterstitial = AdsTest.loadedAd();
        // Row 0 shows listed[2], so each of these taps must open that file with its title as the
        // brand extra and leave selectedRemote pointing at the very object in remotes.get(0).
        for (int tap = 1; tap <= 2; tap++) {
            saved.recyclerView.getChildAt(0).performClick();
            Intent open = shadowOf(saved).getNextStartedActivity();
            assertEquals(ACControllerActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(listed[2].getName(), open.getStringExtra("file"));
            assertEquals(listed[2].getName().split("@")[1], open.getStringExtra("rmt_brand_name"));
            assertSame(saved.remotes.get(0), BookmarkedActivity.selectedRemote);
        }
        // The third tap, on row 1, reaches the threshold: no activity starts yet, and clickCount
        // is back to 0.
        saved.recyclerView.getChildAt(1).performClick();
        assertNull(shadowOf(saved).getNextStartedActivity());
        assertEquals(0, MainApplication.clickCount);

        // An Audience Network ad loaded: the third tap shows it, and its dismissal opens the remote.
        AdsTest.LoadedFanAd fan = new AdsTest.LoadedFanAd();
        saved.interstitialAd = fan;
        // Setting the count to 2 makes the next tap the third again, so the Audience Network ad is
        // shown without replaying two taps.
        MainApplication.clickCount = 2;
        saved.recyclerView.getChildAt(1).performClick();
        assertNull(shadowOf(saved).getNextStartedActivity());
        // dismiss() plays the user closing the ad; only then is row 1's file, listed[1], expected
        // to open.
        fan.dismiss();
        assertEquals(listed[1].getName(), shadowOf(saved).getNextStartedActivity().getStringExtra("file"));
    }

    @Test
    public void backAsksBeforeExit() {
        BookmarkedActivity saved = Robolectric.buildActivity(BookmarkedActivity.class).setup().get();
        saved.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // No must close the dialog without finishing the activity, so back on its own never exits.
        dialog.findViewById(R.id.dialog_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(saved.isFinishing());

        // getLatestDialog returns the most recent dialog, so this second back press gets a fresh
        // dialog whose Yes button must finish the activity.
        saved.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(saved.isFinishing());
    }
}

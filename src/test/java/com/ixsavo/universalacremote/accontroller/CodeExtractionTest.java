/*
 * Drives AssetCodeActivity's extraction screen. Time is advanced in 100 ms steps until the
 * percentage reaches 100%, the done texts appear and the button shows. While "sharedprefrate" is
 * false, the button opens a RatingDialog; closing it with no or close sets the flag, and once the
 * flag is set the button opens ModelListActivity with the brand and file extras. Confirming with
 * no stars shakes the text, vibrates and keeps the dialog open; 3 stars closes it quietly, and 4
 * or 5 also open the store page.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.ixsavo.universalacremote.accontroller.activities.AssetCodeActivity;
import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The extraction count, the rating gate, then the test remotes. */
@RunWith(RobolectricTestRunner.class)
public class CodeExtractionTest {

    /**
     * A fresh activity is built in start for every test, so the dialog and preference state begin
     * unrated.
     */
    private AssetCodeActivity a;

    @Before
    public void start() {
        MainApplication.clickCount = 0;
        Intent in = new Intent().putExtra("rmt_brand_name", "Voltas").putExtra("remotefilename", "acno26.txt");
        // The choreographer is paused before setup, so the first frames of the count already
        // follow the looper clock.
        ShadowChoreographer.setPaused(true);
        a = Robolectric.buildActivity(AssetCodeActivity.class, in).setup().get();
    }

    /** Lets time pass frame by frame (the choreographer is paused, so frames follow the clock). */
    private static void idle(int ms) {
        // The ms value is rounded up to a multiple of 100; for example, idle(3900) runs 39 steps.
        for (int t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private boolean rated() {
        // Reads the preference file named after the package, which is the file the dialog writes
        // the flag into.
        return a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE).getBoolean("sharedprefrate", false);
    }

    /** Clears the flag, presses the button and returns the rating dialog it opens. */
    private AssetCodeActivity.RatingDialog open() {
        // Clearing the flag first makes the button open the gate again, even after an earlier
        // dismissal set it.
        a.sp.edit().putBoolean("sharedprefrate", false).commit();
        a.btn.performClick();
        // The cast fails if the latest dialog shown is not a RatingDialog.
        AssetCodeActivity.RatingDialog d = (AssetCodeActivity.RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void countsToHundredThenRatingGateOpensModelList() {
        // At 3.9 s the count is still running: the button is hidden and the text shows 1 to 99
        // percent.
        idle(3900);
        assertEquals(View.GONE, a.btn.getVisibility());
        assertTrue(a.percentage.getText().toString().matches("[1-9][0-9]?%"));
        // 7 s in total is enough to finish, and ratingRules relies on the same amount.
        idle(3100);

        assertEquals(View.VISIBLE, a.btn.getVisibility());
        assertEquals(View.GONE, a.percentage.getVisibility());
        assertEquals("100%", a.percentage.getText().toString());
        assertEquals(a.getString(R.string.donetxt1), a.tv1.getText().toString());
        assertEquals(a.getString(R.string.donetxt2), a.tv2.getText().toString());

        AssetCodeActivity.RatingDialog d = open();
        // Nothing has been launched while the dialog is showing.
        assertNull(shadowOf(a).getNextStartedActivity());
        d.no.performClick();
        assertFalse(d.isShowing());
        assertTrue(rated());
        // Choosing no records the rating but does not navigate; only the next press does.
        assertNull(shadowOf(a).getNextStartedActivity());

        // With the flag now true, the press skips the dialog and opens the model list.
        a.btn.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ModelListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Voltas", i.getStringExtra("rmt_brand_name"));
        assertEquals("acno26.txt", i.getStringExtra("remotefilename"));
    }

    @Test
    public void ratingRules() {
        idle(7000);
        AssetCodeActivity.RatingDialog d = open();
        // With the rating left at zero, confirming gives feedback but neither closes the dialog
        // nor sets the flag.
        d.ratebtn_confirm.performClick();
        assertNotNull(d.ratetxt1.getAnimation());
        assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(d.isShowing());
        assertFalse(rated());
        d.close.performClick();
        assertFalse(d.isShowing());
        assertTrue(rated());

        // Each pass reopens the dialog through open(), which clears the flag, so every star count
        // starts unrated.
        for (int stars = 3; stars <= 5; stars++) {
            d = open();
            d.rb.setRating(stars);
            d.ratebtn_confirm.performClick();
            assertFalse(d.isShowing());
            assertTrue(rated());
            Intent store = shadowOf(a).getNextStartedActivity();
            // 3 stars starts nothing, while 4 and 5 start ACTION_VIEW on the market URI built from
            // the package name.
            if (stars < 4) {
                assertNull(store);
            } else {
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
            }
        }
    }
}

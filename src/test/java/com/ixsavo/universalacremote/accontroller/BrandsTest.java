/*
 * Drives the brand list screen ACProActivity under Robolectric. The search field filters the
 * adapter and switches between the list and a no-results view, and a tapped row starts
 * RemoteTutActivity with the brand name and its code file name. Up finishes without touching
 * MainApplication.clickCount, while a stored "back_flag" sends Back through the path that
 * increments it. The tutorial's next button must pass both extras on to AssetCodeActivity.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsavo.universalacremote.accontroller.activities.ACProActivity;
import com.ixsavo.universalacremote.accontroller.activities.AssetCodeActivity;
import com.ixsavo.universalacremote.accontroller.activities.RemoteTutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The brand list with search, and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    @Before
    public void reset() {
        // MainApplication.clickCount is static, so a count left by an earlier test would break the
        // exact equality checks below.
        MainApplication.clickCount = 0;
    }

    private static View row(ACProActivity a, int pos) {
        // A measure and layout pass over a 1080x1920 frame makes the RecyclerView bind its view
        // holders. Without it findViewHolderForAdapterPosition returns null and the itemView
        // access throws, so pos must be a position that fits on that screen.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1080, 1920);
        return a.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void searchFiltersAndTapOpensTutorialWithBrandFile() {
        ACProActivity a = Robolectric.buildActivity(ACProActivity.class).setup().get();
        // 36 is the unfiltered brand count, and the last assertion expects an empty query to
        // restore exactly this number.
        assertEquals(36, a.adapter.getItemCount());
        assertTrue(a.recyclerView.getChildCount() > 0);

        // A query matching no brand must hide the list and show the no-results view.
        a.searchFilter.setText("zzz");
        assertEquals(View.VISIBLE, a.noResultsView.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());

        // Upper-case "SAM" still matches Samsung, and it narrows the adapter to that single row.
        a.searchFilter.setText("SAM");
        assertEquals(View.GONE, a.noResultsView.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(1, a.adapter.getItemCount());
        View samsung = row(a, 0);
        assertEquals("Samsung", ((TextView) samsung.findViewById(R.id.home_list_title)).getText().toString());
        samsung.performClick();
        // The shadow records the intent instead of launching it, so its extras can be read
        // directly.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(RemoteTutActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Samsung", i.getStringExtra("rmt_brand_name"));
        assertEquals("acno19.txt", i.getStringExtra("remotefilename"));

        // An empty query must bring back the full list.
        a.searchFilter.setText("");
        assertEquals(36, a.adapter.getItemCount());
    }

    @Test
    public void upFinishesAndBackFlagGoesThroughAdRule() {
        ACProActivity up = Robolectric.buildActivity(ACProActivity.class).setup().get();
        // Up goes through android.R.id.home and finishes directly, and clickCount staying 0 shows
        // it skips the counting rule.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(0, MainApplication.clickCount);

        // The flag is committed synchronously before the second activity is built, so that
        // instance reads it during setup.
        up.getSharedPreferences(up.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("back_flag", true).commit();
        ACProActivity back = Robolectric.buildActivity(ACProActivity.class).setup().get();
        // Runs work that setup posted to the main looper before Back is pressed.
        ShadowLooper.idleMainLooper();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // Exactly one increment shows Back took the counting path when back_flag is set.
        assertEquals(1, MainApplication.clickCount);
    }

    @Test
    public void tutorialNextOpensCodeExtractionWithBothExtras() {
        // The tutorial gets both extras only from its launch intent, and it must pass them on
        // unchanged.
        Intent in = new Intent().putExtra("rmt_brand_name", "LG").putExtra("remotefilename", "acno11.txt");
        RemoteTutActivity t = Robolectric.buildActivity(RemoteTutActivity.class, in).setup().get();
        t.findViewById(R.id.next_btn).performClick();
        Intent i = shadowOf(t).getNextStartedActivity();
        assertEquals(AssetCodeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("LG", i.getStringExtra("rmt_brand_name"));
        assertEquals("acno11.txt", i.getStringExtra("remotefilename"));
    }
}

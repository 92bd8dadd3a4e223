/*
 * Robolectric tests for ModelListActivity, opened with brand Hyundai and file acno10.txt. They
 * check its titles, the two test-button rows, what each tap transmits through FakeIr, and the
 * confirmation dialog that follows. A Yes answer there opens NewBookMarkRemoteActivity, and a
 * further test checks the Pronto-to-cycles conversion. FakeIr is installed before and removed
 * after every test, and it records each send as a frequency and a pattern at the same index.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;
import com.ixsavo.universalacremote.accontroller.utils.RemoteDataLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shared.remote.app.core.dialog.ConfirmDialog;

/**
 * The test remotes and the "Is AC Respond?" answer. acno10.txt: entry 0 has "raw"
 * (Power Off 38000,65,62,31,28,65), entry 1 has not (Power Off 40000,39,97,46,82,48).
 */
@RunWith(RobolectricTestRunner.class)
public class TestRemotesTest {

    private FakeIr ir;
    private ModelListActivity a;

    @Before
    public void start() {
        ir = FakeIr.install();
        Intent in = new Intent().putExtra("rmt_brand_name", "Hyundai").putExtra("remotefilename", "acno10.txt");
        a = Robolectric.buildActivity(ModelListActivity.class, in).setup().get();
    }

    @After
    public void stop() throws Exception {
        FakeIr.uninstall();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out; both rows are
     * laid out after setup, so positions 0 and 1 work.
     */
    private View row(int pos) {
        return a.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
    }

    private ConfirmDialog tap(int pos) {
        row(pos).performClick();
        // A tap is expected to open a ConfirmDialog; the cast fails if the latest dialog is of any
        // other type.
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    private String text(ConfirmDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsSendPowerOffRawOrInCyclesAndAsk() {
        // The heading joins two string resources around the brand name with single spaces.
        assertEquals(a.getString(R.string.ttext_1) + " Hyundai " + a.getString(R.string.ttext_2), a.titleText.getText().toString());
        assertEquals("Hyundai Test Remotes", a.getSupportActionBar().getTitle().toString());
        assertEquals(2, a.adapter.getItemCount());
        assertEquals("Test Button - 1", ((TextView) row(0).findViewById(R.id.home_list_title)).getText().toString());
        assertEquals("Test Button - 2", ((TextView) row(1).findViewById(R.id.home_list_title)).getText().toString());
        assertTrue(ir.patterns.isEmpty());

        ConfirmDialog d = tap(0);
        // Each tap must also start the vibrator.
        assertTrue(shadowOf(a.vibrator).isVibrating());
        // Entry 0 has raw: its numbers go out as given, leading 38000 included, as the pattern,
        // while the frequency passed is 40000.
        assertEquals(40000, (int) ir.frequencies.get(0));
        assertArrayEquals(new int[] {38000, 65, 62, 31, 28, 65}, ir.patterns.get(0));
        assertTrue(d.isShowing());
        assertEquals("Is AC Respond?", text(d, R.id.dialog_title));
        assertEquals("Does AC turned on/off?", text(d, R.id.dialog_message));
        assertEquals("Yes", text(d, R.id.dialog_yes));
        assertEquals("No", text(d, R.id.dialog_no));

        tap(1);
        assertEquals(40000, (int) ir.frequencies.get(1));
        // Entry 1 has no raw, so its Power Off cycle counts become microseconds at 40000 Hz. Each
        // is multiplied by 1,000,000 / 40000 = 25, so 39 gives 975 and 48 gives 1200, and the
        // leading frequency is left out of the pattern.
        assertArrayEquals(new int[] {975, 2425, 1150, 2050, 1200}, ir.patterns.get(1));
    }

    @Test
    public void yesOpensSaveForTappedEntryNoJustCloses() {
        ConfirmDialog d = tap(1);
        // No closes the dialog and starts nothing.
        d.findViewById(R.id.dialog_no).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        d = tap(1);
        d.findViewById(R.id.dialog_yes).performClick();
        assertFalse(d.isShowing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewBookMarkRemoteActivity.class.getName(), i.getComponent().getClassName());
        // test_number carries the tapped position, 1 here; the -1 default shows if the extra is
        // missing.
        assertEquals(1, i.getIntExtra("test_number", -1));
        assertEquals("acno10.txt", i.getStringExtra("remotefilename"));
        // The brand name goes out under both equipmentname and rmt_brand_name.
        assertEquals("Hyundai", i.getStringExtra("equipmentname"));
        assertEquals("Hyundai", i.getStringExtra("rmt_brand_name"));
    }

    @Test
    public void prontoCodeIsConvertedBeforeSendingInCycles() {
        String pronto = "0000 006D 0002 0000 00E2 00C4 0014 0136";
        // 006D (109) sets the carrier, which converts to 38028 Hz; with 0002 burst pairs and 0000
        // repeat pairs, the four words after the header become 226,196,20,310.
        assertEquals("38028,226,196,20,310", RemoteDataLoader.convertHexCode(pronto));
        a.sendCycleCode(pronto);
        assertEquals(38028, (int) ir.frequencies.get(0));
        // The counts become microseconds as count × 1,000,000 / 38028, truncated, so 226 gives
        // 5942 rather than 5943.
        assertArrayEquals(new int[] {5942, 5154, 525, 8151}, ir.patterns.get(0));
    }
}

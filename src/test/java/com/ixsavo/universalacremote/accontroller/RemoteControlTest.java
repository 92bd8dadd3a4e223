/*
 * Saves one entry of an asset code file as a remote under Favourites/NewRemote, opens
 * ACControllerActivity on it and presses its buttons. It checks each transmission FakeIr records
 * and the temperature and fan text shown. Four tests cover four entry layouts: per-temperature
 * timing keys with bounds from the file, relative Temp Up/Down keys held to 18–30, composite
 * C<temp>F<fan> keys and absolute Cool Temp keys. setUp installs a fresh fake and tearDown removes
 * it, so each test starts with an empty record.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;
import com.ixsavo.universalacremote.accontroller.utils.RemoteDataLoader;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The remote on a saved code set of each of the four layouts, with its bounds and wraps.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    Application app = RuntimeEnvironment.getApplication();
    FakeIr ir;
    JSONObject codes;
    /**
     * Set by open(); the controller is kept so a test can drive the activity through to destroy.
     */
    ACControllerActivity a;
    ActivityController<ACControllerActivity> controller;

    @Before
    public void setUp() {
        MainApplication.clickCount = 0;
        // This field is static, so it is reset per test just like the counter.
        NewBookMarkRemoteActivity.instance = null;
        ir = FakeIr.install();
        irFeature(true);
    }

    @After
    public void tearDown() throws Exception {
        FakeIr.uninstall();
    }

    void irFeature(boolean on) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, on);
    }

    /** Saves entry n of the asset file as a remote and opens it. */
    void open(String asset, int n) throws Exception {
        // load returns an array whose element n is an object keyed by its own index as a string;
        // for example, n=1 reads getJSONObject(1).getJSONObject("1").
        codes = RemoteDataLoader.load(app, asset, "aircondcodes/").getJSONObject(n).getJSONObject("" + n);
        File dir = new File(app.getFilesDir(), "Favourites/NewRemote");
        dir.mkdirs();
        Files.write(new File(dir, "r@test@" + n).toPath(), codes.toString().getBytes("UTF-8"));
        Intent in = new Intent(app, ACControllerActivity.class).putExtra("file", "r@test@" + n);
        controller = Robolectric.buildActivity(ACControllerActivity.class, in).setup();
        a = controller.get();
    }

    void press(int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    /** The last transmission is the code of key: timings at 40000 Hz, else "freq,counts". */
    void sent(String key, boolean timings) throws Exception {
        // Spaces are removed before splitting, so "40000, 16" and "40000,16" parse the same way.
        String[] v = codes.getString(key).replace(" ", "").split(",");
        int skip = timings ? 0 : 1;
        // Timing keys hold microsecond durations sent at a fixed 40000 Hz. Other keys start with a
        // frequency followed by carrier cycle counts, and each count becomes n*1000000/freq; for
        // example, 16 at 40000 Hz gives 400 us.
        int freq = timings ? 40000 : Integer.parseInt(v[0]);
        int[] us = new int[v.length - skip];
        for (int i = 0; i < us.length; i++) {
            int n = Integer.parseInt(v[i + skip]);
            // The long multiply avoids int overflow, which would happen once a count passes 2147.
            us[i] = timings ? n : (int) (n * 1000000L / freq);
        }
        // Only the latest transmission is compared, so earlier sends from the same test don't
        // matter.
        int last = ir.patterns.size() - 1;
        assertEquals(key, freq, (int) ir.frequencies.get(last));
        assertArrayEquals(key, us, ir.patterns.get(last));
    }

    void shows(String temp, String speed) {
        assertEquals(temp, a.tempView.getText().toString());
        if (speed != null) assertEquals(speed, a.speedView.getText().toString());
    }

    @Test
    public void timingsLayoutUsesFileBoundsAndWrapsModes() throws Exception {
        // min 17, max 31; fans Low, Medium, High (no Auto); swings auto, up, down.
        open("acno21.txt", 1);
        // Before power on, none of the four presses sends anything, yet each one raises adCounter
        // to 4 in total.
        press(R.id.id_tempture_up, 1);
        press(R.id.id_tempture_down, 1);
        press(R.id.id_speed, 1);
        press(R.id.id_swing, 1);
        assertEquals(0, ir.patterns.size());
        assertEquals(4, a.adCounter);
        shows("Off", null);

        press(R.id.id_power, 1);
        // Power keys in this entry use the frequency-and-counts format, while its temperature, fan
        // and swing keys are timings.
        sent("Power On", false);
        shows("24° C", "Fan Medium");
        assertEquals(View.VISIBLE, a.speedView.getVisibility());
        // From 24 the seventh press reaches the file's maximum of 31 and the eighth stays there
        // but still sends: 1 power plus 8 gives 9.
        press(R.id.id_tempture_up, 8);
        assertEquals(9, ir.patterns.size());
        sent("Temp 31", true);
        shows("31° C", null);
        // From 31 down to 17 takes 14 steps, and the fifteenth press at the minimum still sends: 9
        // plus 15 gives 24.
        press(R.id.id_tempture_down, 15);
        assertEquals(24, ir.patterns.size());
        sent("Temp 17", true);
        shows("17° C", null);

        // Medium moves to High, and the next press wraps to Low because this entry has no Auto
        // fan.
        press(R.id.id_speed, 1);
        sent("Fan High", true);
        shows("17° C", "Fan High");
        press(R.id.id_speed, 1);
        sent("Fan Low", true);
        shows("17° C", "Fan Low");
        // Swing goes auto, then up, then down, and the next press wraps back to auto.
        press(R.id.id_swing, 2);
        sent("swing down", true);
        press(R.id.id_swing, 1);
        sent("swing auto", true);

        press(R.id.id_power, 1);
        sent("Power Off", false);
        shows("Off", null);
        // Turning the power off also hides the fan text.
        assertEquals(View.GONE, a.speedView.getVisibility());
    }

    @Test
    public void rawLayoutSendsRelativeKeysWithin18To30() throws Exception {
        open("acno10.txt", 0);
        press(R.id.id_power, 1);
        // Pronto "0000 006D 0002 0000 00E2 00C4 0014 0136": 38028 Hz, 226 196 20 310 cycles.
        assertEquals(38028, (int) ir.frequencies.get(0));
        // Each count is converted at the stated frequency; for example, 226*1000000/38028
        // truncates to 5942 us.
        assertArrayEquals(new int[] {5942, 5154, 525, 8151}, ir.patterns.get(0));

        // Relative keys send the same code for every press: 24 climbs to 30 and then holds there.
        press(R.id.id_tempture_up, 7);
        sent("Temp Up", false);
        shows("30° C", null);
        press(R.id.id_tempture_down, 1);
        shows("29° C", null);
        press(R.id.id_tempture_down, 12);
        sent("Temp Down", false);
        shows("18° C", null);
        press(R.id.id_tempture_up, 1);
        shows("19° C", null);
        // Every press sent a code even at the bounds: 1+7+1+12+1 gives 22.
        assertEquals(22, ir.patterns.size());

        // Four fan presses land on Auto and a fifth wraps to Low.
        press(R.id.id_speed, 4);
        sent("Fan Auto", false);
        shows("19° C", "Fan Auto");
        press(R.id.id_speed, 1);
        sent("Fan Low", false);
        shows("19° C", "Fan Low");
        // Two presses reach Swing On, and a third wraps to Swing Off.
        press(R.id.id_swing, 2);
        sent("Swing On", false);
        press(R.id.id_swing, 1);
        sent("Swing Off", false);
    }

    @Test
    public void jsonLayoutSendsCompositeKeys() throws Exception {
        // In this entry the key combines temperature and fan index, so a fan change resends the
        // code for the current temperature.
        open("acno10.txt", 1);
        press(R.id.id_power, 1);
        sent("Power On", false);
        press(R.id.id_speed, 1);
        sent("C24F1", false);
        shows("24° C", "Fan Low");

        press(R.id.id_tempture_up, 7);
        assertEquals(8, ir.patterns.size());
        sent("C30F1", false);
        shows("30° C", null);
        press(R.id.id_tempture_down, 1);
        sent("C29F1", false);
        press(R.id.id_tempture_down, 12);
        assertEquals(21, ir.patterns.size());
        sent("C18F1", false);
        shows("18° C", null);

        // Three more presses take the fan index from 1 to 4, which is Auto. The next press wraps
        // back to 1, so the following temperature press sends C19F1.
        press(R.id.id_speed, 3);
        sent("C18F4", false);
        shows("18° C", "Fan Auto");
        press(R.id.id_speed, 1);
        press(R.id.id_tempture_up, 1);
        sent("C19F1", false);
        shows("19° C", "Fan Low");
    }

    @Test
    public void coolTempLayoutSendsAbsoluteKeys() throws Exception {
        // Here each temperature has its own Cool Temp key, so the code sent depends on the value
        // shown after the press.
        open("acno11.txt", 1);
        press(R.id.id_power, 1);
        press(R.id.id_tempture_up, 7);
        assertEquals(7, ir.patterns.size());
        sent("Cool Temp 30", false);
        shows("30° C", null);
        press(R.id.id_tempture_down, 1);
        sent("Cool Temp 29", false);
        press(R.id.id_tempture_down, 12);
        assertEquals(20, ir.patterns.size());
        sent("Cool Temp 18", false);
        shows("18° C", null);

        // Four presses reach Fan Auto and the fifth wraps to Fan Low.
        press(R.id.id_speed, 4);
        sent("Fan Auto", false);
        press(R.id.id_speed, 1);
        sent("Fan Low", false);
        shows("18° C", "Fan Low");
        // Swing cycles 1 to 2, and the next press wraps back to 1.
        press(R.id.id_swing, 2);
        sent("Swing 2", false);
        press(R.id.id_swing, 1);
        sent("Swing 1", false);
    }

    @Test
    public void noIrToastOnlyWithoutFeatureAndNothingSentAfterDestroy() throws Exception {
        open("acno11.txt", 1);
        // The feature is switched off after the remote opens, so the check happens at press time.
        irFeature(false);
        press(R.id.id_power, 1);
        assertEquals("Your Device does not have IR Sensor", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        irFeature(true);
        press(R.id.id_power, 1);
        // The toast count stays at 1, so the toast appears only while the feature is missing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, ir.patterns.size());

        // After a full pause, stop and destroy, the pattern count must not grow.
        controller.pause().stop().destroy();
        press(R.id.id_power, 1);
        assertEquals(2, ir.patterns.size());
    }
}

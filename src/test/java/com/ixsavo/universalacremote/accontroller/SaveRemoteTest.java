package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;
import com.ixsavo.universalacremote.accontroller.utils.RemoteDataLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The save screen writes the tested entry under Favourites/NewRemote and opens it as a
 * remote. SaveRemoteTask runs on a direct executor (ShadowPausedAsyncTask.overrideExecutor);
 * its onPostExecute is then run by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveRemoteTest {

    Application app = RuntimeEnvironment.getApplication();
    FakeIr ir;

    @Before
    public void setUp() {
        // Both counters are static, so they are reset to keep ad decisions from depending on
        // earlier tests.
        MainApplication.adCounter = 0;
        MainApplication.clickCount = 0;
        NewBookMarkRemoteActivity.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ir = FakeIr.install();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
    }

    @After
    public void tearDown() throws Exception {
        FakeIr.uninstall();
    }

    /**
     * The equipmentname extra prefills the name field, and test_number selects which entry of the
     * file is saved.
     */
    NewBookMarkRemoteActivity saveScreen(String file, int n) {
        Intent in = new Intent(app, NewBookMarkRemoteActivity.class).putExtra("test_number", n)
                .putExtra("remotefilename", file).putExtra("equipmentname", "Hall AC")
                .putExtra("rmt_brand_name", "Brand");
        return Robolectric.buildActivity(NewBookMarkRemoteActivity.class, in).setup().get();
    }

    @Test
    public void saveWritesEntryAndOpensItAsWorkingRemote() throws Exception {
        NewBookMarkRemoteActivity save = saveScreen("acno10.txt", 1);
        assertEquals("Hall AC", save.deviceNameInput.getText().toString());
        // The typed name, not the extra, becomes the middle part of the saved file name.
        save.deviceNameInput.setText("Bedroom");
        save.saveButton.performClick();
        // Runs the task's onPostExecute, which writes the file and starts the next screen.
        ShadowLooper.idleMainLooper();

        File saved = new File(app.getFilesDir(), "Favourites/NewRemote/acno10.txt@Bedroom@1");
        String entry = RemoteDataLoader.load(app, "acno10.txt", "aircondcodes/")
                .getJSONObject(1).getJSONObject("1").toString();
        // The file holds exactly the entry's JSON string, with no wrapper around it.
        assertEquals(entry, new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        Intent next = shadowOf(save).getNextStartedActivity();
        assertEquals(ACControllerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getName(), next.getStringExtra("file"));
        assertEquals("Brand", next.getStringExtra("rmt_brand_name"));
        assertEquals("acno10.txt", next.getStringExtra("remotefilename"));
        // The remote receives the saved file name along with the brand, code file and test number.
        assertEquals(1, next.getIntExtra("test_number", -1));

        // "Power On" of that entry is "40000,16,46,35,39,18": counts of 25 us.
        ACControllerActivity remote = Robolectric.buildActivity(ACControllerActivity.class, next).setup().get();
        remote.findViewById(R.id.id_power).performClick();
        assertEquals(1, ir.patterns.size());
        assertEquals(40000, (int) ir.frequencies.get(0));
        // Each count times 25 us gives the pattern; for example, 46 gives 1150.
        assertArrayEquals(new int[] {400, 1150, 875, 975, 450}, ir.patterns.get(0));

        // Finishing the remote also finishes the save screen behind it.
        remote.onBackPressed();
        assertTrue(remote.isFinishing());
        assertTrue(save.isFinishing());
    }

    @Test
    public void loadedInterstitialOpensTheRemoteOnDismissal() throws Exception {
        NewBookMarkRemoteActivity save = saveScreen("acno10.txt", 1);
        // With a loaded interstitial assigned, saving shows the ad instead of launching. The
        // remote starts only after dismiss, and here it uses the prefilled name Hall AC.
        AdsTest.LoadedFanAd fan = new AdsTest.LoadedFanAd();
        save.interstitialAd = fan;
        save.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(save).getNextStartedActivity());
        fan.dismiss();
        assertEquals("acno10.txt@Hall AC@1", shadowOf(save).getNextStartedActivity().getStringExtra("file"));
    }

    @Test
    public void failedWriteToasts() throws Exception {
        // A folder where the file goes: the file can't be written.
        assertTrue(new File(app.getFilesDir(), "Favourites/NewRemote/acno10.txt@Hall AC@1/x").mkdirs());
        NewBookMarkRemoteActivity save = saveScreen("acno10.txt", 1);
        save.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // The write fails because the target path is a directory, and the user sees this toast.
        assertEquals("Sorry ! Your remote not save check device storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingEntryToastsAndSavesNothing() {
        // acno1.txt has no entry at index 5, so saving gives the same toast and creates no file.
        NewBookMarkRemoteActivity save = saveScreen("acno1.txt", 5);
        save.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sorry ! Your remote not save check device storage", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getFilesDir(), "Favourites/NewRemote/acno1.txt@Hall AC@5").exists());
    }

    @Test
    public void backFinishesSaveScreen() {
        NewBookMarkRemoteActivity save = saveScreen("acno1.txt", 0);
        // Back on the save screen only finishes it; nothing is saved or started.
        save.onBackPressed();
        assertTrue(save.isFinishing());
    }
}

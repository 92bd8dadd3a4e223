/*
 * Lets the user name and save one entry of a remote code file. onCreate reads the test_number and
 * remotefilename extras, loads that entry into remoteCodes, pre-fills the name field, hands the
 * save button to SaveClickListener, and optionally starts a native ad and a Facebook interstitial.
 * SaveRemoteTask writes remoteCodes as JSON into Favourites/NewRemote under the files directory
 * through saveRemoteFile and shows a toast on failure. It also counts saves in
 * MainApplication.adCounter to decide whether an interstitial is shown around
 * AfterSaveAction.proceed. The static instance field exposes the running activity statically.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.InterstitialAd;
import com.ixsavo.universalacremote.accontroller.MainApplication;
import com.ixsavo.universalacremote.accontroller.R;
import com.ixsavo.universalacremote.accontroller.listeners.AdmobCompletionListener;
import com.ixsavo.universalacremote.accontroller.listeners.AfterSaveAction;
import com.ixsavo.universalacremote.accontroller.listeners.FanCompletionListener;
import com.ixsavo.universalacremote.accontroller.listeners.SaveClickListener;
import com.ixsavo.universalacremote.accontroller.listeners.SaveFanAdListener;
import com.ixsavo.universalacremote.accontroller.listeners.SaveInterstitialLoadCallback;
import com.ixsavo.universalacremote.accontroller.utils.RemoteDataLoader;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;

import shared.remote.app.core.NativeAdLoader;

public class NewBookMarkRemoteActivity extends AppCompatActivity {

    /**
     * Set in onCreate; it points at the most recently created instance until replaced or destroyed.
     */
    public static NewBookMarkRemoteActivity instance = null;
    public int testNumber;
    public String remoteFileName;
    public JSONObject remoteCodes = null;
    public EditText deviceNameInput;
    public TextView saveButton;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback interstitialLoadCallback;

    @Override

    public void onBackPressed() {
        // Back is routed entirely to BackPressHandler.handle, and super.onBackPressed is not
        // called here; the up arrow in onOptionsItemSelected also ends up here.
        BackPressHandler.handle();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_newbookmark);
        instance = this;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        saveButton = findViewById(R.id.save_remote_button);
        deviceNameInput = findViewById(R.id.ed_device_name);

        // A missing test_number defaults to 0, which loads element 0 under key "0".
        testNumber = getIntent().getIntExtra("test_number", 0);
        remoteFileName = getIntent().getStringExtra("remotefilename");
        deviceNameInput.setText(getIntent().getStringExtra("equipmentname"));
        deviceNameInput.requestFocus();
        // Places the cursor after the pre-filled name so typing appends to it.
        deviceNameInput.setSelection(deviceNameInput.length());
        loadRemoteCodes(remoteFileName, testNumber, testNumber);

        deviceNameInput.setText(getIntent().getStringExtra("equipmentname"));

        saveButton.setOnClickListener(new SaveClickListener(this));

        // Load the native ad if it is enabled
        CardView containerLayout = findViewById(R.id.native_ad_container);
        // The native ad loads only when neither stored native id equals "xxx"; each id falls back
        // to its string resource when nothing is stored.
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_nat(), getResources().getString(R.string.ads_native_ad)).equals("xxx") && !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_nat(), getResources().getString(R.string.fan_native_ad)).equals("xxx")) {
            NativeAdLoader adLoader = new NativeAdLoader(this);
            adLoader.load(containerLayout);
        }

        // Create the interstitial.
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_int(), getResources().getString(R.string.ads_fullscreen_ad)).equals("xxx") && !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)).equals("xxx")) {
            // As in ModelListActivity, only the Facebook interstitial is loaded here, and
            // admobInterstitial is not assigned in this class.
            interstitialLoadCallback = new SaveInterstitialLoadCallback(this);
            interstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)));
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new SaveFanAdListener(NewBookMarkRemoteActivity.this)).build());
        }
    }


    /**
     * Uses testNumber as both array index and key, like ModelListActivity.loadRemoteCodes, but
     * does not count entries. On failure remoteCodes stays null, and a later save then throws on
     * remoteCodes.toString(), which SaveRemoteTask reports as failed.
     */
    void loadRemoteCodes(String fileName, int i, int j) {

        try {

            remoteCodes = RemoteDataLoader.load(NewBookMarkRemoteActivity.this, fileName, "aircondcodes/").getJSONObject(i).getJSONObject(String.valueOf(j));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Replaces any existing file with the UTF-8 bytes of content, passed through e.d.b.b.a_2.o. An
     * IOException is rethrown, so doInBackground sets failed.
     */
    public void saveRemoteFile(String content, File folderPath, File remoteFile) {

        // mkdirs also creates any missing parent folders; its result is not checked, so a failure
        // only shows up when the file is created.
        if (!folderPath.exists()) {
            folderPath.mkdirs();
        }

        try {

            if (remoteFile.exists()) {
                remoteFile.delete();
            }
            remoteFile.createNewFile();
            // try-with-resources closes the stream even when write or flush throws.
            try (BufferedOutputStream bot = new BufferedOutputStream(new FileOutputStream(remoteFile))) {

                bot.write(e.d.b.b.a_2.o(content.getBytes("UTF-8")));
                bot.flush();
            }

        } catch (IOException e) {
            // Only IOException escapes, wrapped as UncheckedIOException. Any other exception is
            // printed and swallowed, so the caller treats that save as successful.
            throw new UncheckedIOException(e);
        } catch (Exception ep) {
            ep.printStackTrace();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing only when this is still the stored instance keeps the reference of a newer
        // activity created before this one was destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * onPreExecute runs on the UI thread, showing a non-cancelable progress dialog and building
     * the folder path. doInBackground then writes the file, and onPostExecute dismisses the
     * dialog, reports the result and handles the interstitial. baseFileName is the file's name
     * inside the folder.
     */
    public class SaveRemoteTask extends AsyncTask<Void, Void, Void> {

        /**
         * Read in onPostExecute to decide whether to show the failure toast.
         */
        public Boolean failed = false;

        public String baseFileName;

        public ProgressDialog progress;
        public ContextWrapper contextWrapper;
        public File folder;
        public String folderPath, fileName;

        public SaveRemoteTask(String baseFileName) {
            this.baseFileName = baseFileName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(NewBookMarkRemoteActivity.this);
            progress.setMessage("Please Wait...");
            progress.setCancelable(false);
            progress.show();

            contextWrapper = new ContextWrapper(getApplicationContext());
            // The target folder sits two levels below the app's files directory, in
            // Favourites/NewRemote.
            folderPath = contextWrapper.getFilesDir().getAbsolutePath() + "/Favourites/NewRemote";

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {

                folder = new File(folderPath);
                if (!folder.exists()) {
                    // mkdir creates only the last level; if Favourites itself is missing,
                    // saveRemoteFile's mkdirs creates both levels.
                    folder.mkdir();
                }
                //Saving Remote File
                File remoteFile = new File(folder, baseFileName);
                fileName = remoteFile.getName();
                // Serializes the whole loaded entry; a null remoteCodes throws here and lands in
                // the catch below.
                saveRemoteFile(remoteCodes.toString(), folder, remoteFile);
                failed = false;

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                NewBookMarkRemoteActivity.this.finish();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed whether or not the save failed.
            if (progress.isShowing()) {
                progress.dismiss();
            }
            if (!folder.exists()) {
                folder.mkdir();
            }
            if (failed) {
                Toast.makeText(NewBookMarkRemoteActivity.this, "Sorry ! Your remote not save check device storage", Toast.LENGTH_SHORT).show();
            }
            if (getIntent() != null) {

                // Interstitial ad starts...
                NewBookMarkRemoteActivity activity = NewBookMarkRemoteActivity.this;
                // MainApplication.adCounter is static and incremented on every save. While it
                // stays below the stored threshold (default 1), saving proceeds with no ad. Once
                // it reaches the threshold, a loaded Facebook interstitial is shown, else the
                // admobInterstitial one. With threshold 3, saves 1 and 2 proceed and save 3 tries an ad.
                AfterSaveAction afterSave = new AfterSaveAction(this);
                // An interstitial is shown only once the counter reaches the configured threshold
                if (++MainApplication.adCounter < activity.getSharedPreferences(activity.getPackageName(), MODE_PRIVATE).getInt(CipherClient.counter(), 1)
                        || activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
                    // This block is also reached when the counter is at or above the threshold but
                    // no Facebook interstitial is loaded. This second check separates the two
                    // cases, so the AdMob interstitial is tried only in the latter.
                    if (MainApplication.adCounter < activity.getSharedPreferences(activity.getPackageName(), MODE_PRIVATE).getInt(CipherClient.counter(), 1)) {
                        afterSave.proceed();
                        return;
                    }
                    // With no AdMob interstitial either, saving proceeds without resetting
                    // adCounter, so the next save tries an ad again.
                    if (activity.admobInterstitial == null) {
                        afterSave.proceed();
                        return;
                    }
                    activity.admobInterstitial.show(activity);
                    activity.admobInterstitial.setFullScreenContentCallback(new AdmobCompletionListener(activity, afterSave));
                } else {
                    // The Facebook interstitial is shown, and a new load is started with
                    // FanCompletionListener wrapping afterSave instead of calling proceed
                    // directly.
                    activity.interstitialAd.show();
                    activity.interstitialAd.loadAd(activity.interstitialAd.buildLoadAdConfig().withAdListener(new FanCompletionListener(activity, afterSave)).build());
                }
                // Reset only after an ad show was attempted, since both early returns skip it.
                // With threshold 2, save 1 counts 1 and proceeds, save 2 counts 2 and shows an ad,
                // and the counter then returns to 0.
                MainApplication.adCounter = 0;

            }

        }
    }


}

/*
 * Runs an air-conditioner remote screen. onCreate loads a remote description as JSON into jData,
 * builds the IR sending objects and may start loading a full-screen ad. onClick sends each button
 * to the power logic or to Swing, Fan, TempUp or TempDown. Each handler picks a code format from
 * the keys present in jData, then turns the shared state (powerOn, fanStep, swingStep, tempture
 * and the key pieces) into a key name for sendKey or a timing string for sendTimings. Every
 * handled press also goes through advanceAdCounter, which may call showInterstitial; onBackPressed
 * can show an interstitial before finishing.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixsavo.universalacremote.accontroller.MainApplication;
import com.ixsavo.universalacremote.accontroller.R;

import app.acremote.core.common.ads.AdmobLoadHelper;
import app.acremote.core.common.ads.FanAdListener;
import app.acremote.core.common.callbacks.AdDismissCallback;
import com.ixsavo.universalacremote.accontroller.utils.RemoteDataLoader;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;
import e.g.a.d.d_2;
import e.g.a.e.c_2;

import java.util.ArrayList;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONException;
import org.json.JSONObject;

import shared.remote.app.core.listeners.AdmobFallbackListener;

public class ACControllerActivity extends AppCompatActivity {

    /**
     * Facebook interstitial, created in onCreate only when both stored ad ids pass the "xxx"
     * check. showInterstitial treats null or not-yet-loaded as unavailable and then tries
     * admobInterstitial instead.
     */
    public InterstitialAd interstitialAd;
    /**
     * Google interstitial used as the fallback in showInterstitial; every callback registered
     * there sets it back to null, so each loaded ad is shown at most once.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * Built in onCreate together with interstitialAd and handed to
     * AdmobFallbackListener.requestAdmob whenever a Google ad is requested; it stays null when the
     * ad ids are "xxx".
     */
    public com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback interstitialLoadCallback;
    /**
     * In the timings format ("raw" and "type") this is an index into fanModes; in the other
     * formats it counts 1..4 and goes back to 0 after the fourth step.
     */
    public int fanStep = 0;
    /**
     * Setpoint shown in tempView, starting at 24. After each press it is clamped to
     * minTemp..maxTemp in the timings format, and to 18..30 in the other formats.
     */
    public int tempture = 24;
    /**
     * Index into swingModes in the timings format, otherwise a 1..2 counter that Swing resets to
     * 0.
     */
    public int swingStep = 0;
    /**
     * fanKey, coolPrefix and tempKey make up the key name in the "json" format, for example "C" +
     * 24 + "F1" gives "C24F1".
     */
    public String fanKey = "F1";
    public String coolPrefix = "C";
    public int tempKey = 24;
    /**
     * Counts handled button presses between interstitial attempts; see advanceAdCounter.
     */
    public int adCounter = 0;

    /**
     * Used for a 50 ms buzz before each code is sent.
     */
    public Vibrator vibrator;
    /**
     * Remote description from RemoteDataLoader. The handlers choose a format from its keys: "raw"
     * with "type" means timing strings, "raw" alone means named keys such as "Temp Up", "json"
     * means composed keys, and anything else means "Cool Temp N" keys. While it is null, every
     * handler returns at once.
     */
    public JSONObject jData = null;
    public TextView tempView, speedView;

    /**
     * Carrier used only by sendTimings; sendIrCode takes its frequency from the first field of
     * each code.
     */
    public int carrierFrequency = 40000;
    /**
     * Defaults for the timings format, overwritten from "max Temp" and "min Temp" when that format
     * loads.
     */
    public int maxTemp = 30;
    public int minTemp = 18;
    /**
     * Each list holds, in a fixed order, the key names that exist in jData with a non-empty value.
     * They are filled only for the timings format.
     */
    public ArrayList<String> fanModes = new ArrayList<>();
    public ArrayList<String> swingModes = new ArrayList<>();
    public ArrayList<String> heatModes = new ArrayList<>();

    /**
     * Toggled by the power button; Swing, Fan and the temperature handlers run only while it is
     * true.
     */
    public Boolean powerOn = false;

    /**
     * Both are built in onCreate from the same device object; sendIrCode passes frames through
     * frameEncoder.a and then to irTransmitter.c.
     */
    public e.g.a.a_2 irTransmitter;
    public e.g.a.d.a_2 frameEncoder;
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //show the activity in portrait mode
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_accontroller);

// Ads are set up only when neither stored ad id equals "xxx". Either id set to "xxx" leaves
// interstitialAd and interstitialLoadCallback null.
if (!this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_admob_int(), getResources().getString(R.string.ads_fullscreen_ad)).equals("xxx") &&
        !this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)).equals("xxx")) {
    interstitialLoadCallback = new AdmobLoadHelper(this);
    // The preference lookups use the string resources as defaults, so a missing stored id falls
    // back to the built-in one.
    interstitialAd = new InterstitialAd(this, this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)));
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
            .withAdListener(new FanAdListener(this)).build());
}
        this.speedView = findViewById(R.id.id_speed_view);
        this.tempView = findViewById(R.id.id_tempture);
        this.vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        // The three overrides have empty bodies, so whatever is passed to them is dropped.
        irTransmitter = new e.g.a.a_2(this.getApplication(), new e.g.a.c.a_2("Remote") {
            @Override
            public void b(String s) {
            }

            @Override
            public void c(String s) {
            }

            @Override
            public void a(String s, Exception e) {
            }
        });

        // The same irDevice object is handed back to irTransmitter and into frameEncoder, so the
        // transmitter and the encoder share it.
        c_2 irDevice = irTransmitter.b();
        irTransmitter.a(irDevice);

        frameEncoder = new e.g.a.d.a_2(new e.g.a.c.a_2("Remote") {
            @Override
            public void b(String s) {
            }

            @Override
            public void c(String s) {
            }

            @Override
            public void a(String s, Exception e) {
            }
        }, irDevice);
        // The title comes from the "rmt_brand_name" extra; the home-as-up arrow it enables is
        // handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            String title = getIntent().getStringExtra("rmt_brand_name");
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The "file" extra names the remote description; loadJson may return null, which leaves
        // every handler inert.
        String fileName = getIntent().getStringExtra("file");
        try {
            this.jData = RemoteDataLoader.loadJson(this, fileName);
            if (this.jData != null && this.jData.has("raw") && this.jData.has("type")) {
                // is a valid timings remote json file
                this.minTemp = this.jData.getInt("min Temp");
                this.maxTemp = this.jData.getInt("max Temp");

                // A key whose value is the empty string is skipped, so the cycles in Fan and Swing
                // only visit codes that exist.
                if (!this.jData.getString("Fan Auto").equalsIgnoreCase("")) {
                    this.fanModes.add("Fan Auto");
                }
                if (!this.jData.getString("Fan Low").equalsIgnoreCase("")) {
                    this.fanModes.add("Fan Low");
                }
                if (!this.jData.getString("Fan Medium").equalsIgnoreCase("")) {
                    this.fanModes.add("Fan Medium");
                }
                if (!this.jData.getString("Fan High").equalsIgnoreCase("")) {
                    this.fanModes.add("Fan High");
                }
                /// adding swing
                if (!this.jData.getString("swing auto").equalsIgnoreCase("")) {
                    this.swingModes.add("swing auto");
                }
                if (!this.jData.getString("swing up").equalsIgnoreCase("")) {
                    this.swingModes.add("swing up");
                }
                if (!this.jData.getString("swing middle").equalsIgnoreCase("")) {
                    this.swingModes.add("swing middle");
                }
                if (!this.jData.getString("swing down").equalsIgnoreCase("")) {
                    this.swingModes.add("swing down");
                }
                /// adding heat modes
                if (!this.jData.getString("Cool").equalsIgnoreCase("")) {
                    this.heatModes.add("Cool");
                }
                if (!this.jData.getString("Heat").equalsIgnoreCase("")) {
                    this.heatModes.add("Heat");
                }
                if (!this.jData.getString("Auto").equalsIgnoreCase("")) {
                    this.heatModes.add("Auto");
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The display starts as "Off" to match powerOn being false.
        this.tempView.setText("Off");

    }

    /**
     * Advances the swing state and sends the code for it; the branch depends on the jData format.
     */
    public void Swing(View view) {
        try {
            if (this.jData == null) {
                return;
            }

            // Timings format: with swingModes [swing auto, swing up, swing down] and swingStep 0,
            // presses send "swing up", then "swing down", then wrap to 0 and send "swing auto". An
            // empty list makes get(0) throw, and the catch prints the error.
            if (this.jData.has("raw") && this.jData.has("type")) {
                this.swingStep++;

                if (this.swingStep > this.swingModes.size() - 1) {
                    this.swingStep = 0;
                }
                sendTimings(this.jData.getString(this.swingModes.get(this.swingStep)));
                return;

            } else if (this.jData.has("raw") && !this.jData.has("type")) {
                this.swingStep++;
                if (this.swingStep == 1) {
                    sendKey("Swing Off");
                }
                if (this.swingStep == 2) {
                    sendKey("Swing On");
                }
                if (this.swingStep != 2) {
                    return;
                } else {
                    this.swingStep = 0;
                    return;
                }
            } else {
                this.swingStep++;
                if (this.swingStep == 1) {
                    sendKey("Swing 1");
                }
                if (this.swingStep != 2) {
                    return;
                } else {
                    this.swingStep = 0;
                    sendKey("Swing 2");
                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Advances the fan speed, sends its code and writes the speed name into speedView.
     */
    public void Fan(View view) {
        try {
            if (this.jData == null) {
                return;

            } else if (this.jData.has("raw") && this.jData.has("type")) {
                this.fanStep++;

                if (this.fanStep > this.fanModes.size() - 1) {
                    this.fanStep = 0;
                }
                sendTimings(this.jData.getString(this.fanModes.get(this.fanStep)));
                this.speedView.setText(this.fanModes.get(this.fanStep));
                return;

            } else if (this.jData.has("raw") && !this.jData.has("type")) {
                this.fanStep++;
                if (this.fanStep == 1) {
                    sendKey("Fan Low");
                    this.speedView.setText("Fan Low");
                }
                if (this.fanStep == 2) {
                    sendKey("Fan Medium");
                    this.speedView.setText("Fan Medium");
                }
                if (this.fanStep == 3) {
                    sendKey("Fan High");
                    this.speedView.setText("Fan High");
                }
                if (this.fanStep == 4) {
                    sendKey("Fan Auto");
                    this.speedView.setText("Fan Auto");
                    this.fanStep = 0;
                    return;
                }
            } else if (this.jData.has("json")) {
                this.fanStep++;
                if (this.fanStep == 1) {
                    this.fanKey = "F1";
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.speedView.setText("Fan Low");
                }
                if (this.fanStep == 2) {
                    this.fanKey = "F2";
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.speedView.setText("Fan Medium");
                }
                if (this.fanStep == 3) {
                    this.fanKey = "F3";
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.speedView.setText("Fan High");
                }
                if (this.fanStep != 4) {
                    return;
                } else {
                    this.fanKey = "F4";
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.speedView.setText("Fan Auto");
                    this.fanStep = 0;
                    return;
                }

            } else {
                this.fanStep++;
                if (this.fanStep == 1) {
                    sendKey("Fan Low");
                    this.speedView.setText("Fan Low");
                }
                if (this.fanStep == 2) {
                    sendKey("Fan Medium");
                    this.speedView.setText("Fan Medium");
                }
                if (this.fanStep == 3) {
                    sendKey("Fan High");
                    this.speedView.setText("Fan High");
                }
                if (this.fanStep == 4) {
                    sendKey("Fan Auto");
                    this.speedView.setText("Fan Auto");
                    this.fanStep = 0;
                    return;
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the setpoint by one and sends the matching code. Only JSONException is caught here,
     * while the other handlers catch Exception.
     */
    public void TempUp(View view) {
        try {
            if (this.jData == null) {
                return;
            } else if (this.jData.has("raw") && this.jData.has("type")) {
                // With maxTemp 30 and tempture 30 the value becomes 31, is clamped back to 30, and
                // "Temp 30" is sent again.
                this.tempture++;

                if (this.tempture >= this.maxTemp + 1) {
                    this.tempture = this.maxTemp;
                }
                sendTimings(this.jData.getString("Temp " + this.tempture));
                this.tempView.setText(this.tempture + "° C");
                return;

            } else if (this.jData.has("raw") && !this.jData.has("type")) {
                // One "Temp Up" key is sent whatever the value; tempture only drives the display.
                // At 31 no text is set and the value drops back to 30, so the display stays at
                // "30° C".
                sendKey("Temp Up");
                this.tempture++;
                if (this.tempture == 18) {
                    this.tempView.setText("18° C");
                }
                if (this.tempture == 19) {
                    this.tempView.setText("19° C");
                }
                if (this.tempture == 20) {
                    this.tempView.setText("20° C");
                }
                if (this.tempture == 21) {
                    this.tempView.setText("21° C");
                }
                if (this.tempture == 22) {
                    this.tempView.setText("22° C");
                }
                if (this.tempture == 23) {
                    this.tempView.setText("23° C");
                }
                if (this.tempture == 24) {
                    this.tempView.setText("24° C");
                }
                if (this.tempture == 25) {
                    this.tempView.setText("25° C");
                }
                if (this.tempture == 26) {
                    this.tempView.setText("26° C");
                }
                if (this.tempture == 27) {
                    this.tempView.setText("27° C");
                }
                if (this.tempture == 28) {
                    this.tempView.setText("28° C");
                }
                if (this.tempture == 29) {
                    this.tempView.setText("29° C");
                }
                if (this.tempture == 30) {
                    this.tempView.setText("30° C");
                }
                if (this.tempture < 31) {
                    return;
                } else {
                    this.tempture = 30;
                    return;
                }

            } else if (this.jData.has("json")) {
                // tempKey changes only for 18..30, so the fan part and the temperature part of the
                // composed key stay in step.
                this.tempture++;
                if (this.tempture == 18) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("18° C");
                }
                if (this.tempture == 19) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("19° C");
                }
                if (this.tempture == 20) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("20° C");
                }
                if (this.tempture == 21) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("21° C");
                }
                if (this.tempture == 22) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("22° C");
                }
                if (this.tempture == 23) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("23° C");
                }
                if (this.tempture == 24) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("24° C");
                }
                if (this.tempture == 25) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("25° C");
                }
                if (this.tempture == 26) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("26° C");
                }
                if (this.tempture == 27) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("27° C");
                }
                if (this.tempture == 28) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("28° C");
                }
                if (this.tempture == 29) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("29° C");
                }
                if (this.tempture == 30) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("30° C");
                }
                if (this.tempture < 31) {
                    return;
                } else {
                    this.tempture = 30;
                    return;
                }

            } else {
                // Values 18..30 map to keys "Cool Temp 18".."Cool Temp 30"; at 31 nothing is sent
                // and the value returns to 30.
                this.tempture++;
                if (this.tempture == 18) {
                    sendKey("Cool Temp 18");
                    this.tempView.setText("18° C");
                }
                if (this.tempture == 19) {
                    sendKey("Cool Temp 19");
                    this.tempView.setText("19° C");
                }
                if (this.tempture == 20) {
                    sendKey("Cool Temp 20");
                    this.tempView.setText("20° C");
                }
                if (this.tempture == 21) {
                    sendKey("Cool Temp 21");
                    this.tempView.setText("21° C");
                }
                if (this.tempture == 22) {
                    sendKey("Cool Temp 22");
                    this.tempView.setText("22° C");
                }
                if (this.tempture == 23) {
                    sendKey("Cool Temp 23");
                    this.tempView.setText("23° C");
                }
                if (this.tempture == 24) {
                    sendKey("Cool Temp 24");
                    this.tempView.setText("24° C");
                }
                if (this.tempture == 25) {
                    sendKey("Cool Temp 25");
                    this.tempView.setText("25° C");
                }
                if (this.tempture == 26) {
                    sendKey("Cool Temp 26");
                    this.tempView.setText("26° C");
                }
                if (this.tempture == 27) {
                    sendKey("Cool Temp 27");
                    this.tempView.setText("27° C");
                }
                if (this.tempture == 28) {
                    sendKey("Cool Temp 28");
                    this.tempView.setText("28° C");
                }
                if (this.tempture == 29) {
                    sendKey("Cool Temp 29");
                    this.tempView.setText("29° C");
                }
                if (this.tempture == 30) {
                    sendKey("Cool Temp 30");
                    this.tempView.setText("30° C");
                }
                if (this.tempture < 31) {
                    return;
                } else {
                    this.tempture = 30;
                    return;
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Lowers the setpoint by one and sends the matching code; it mirrors TempUp, with the lower
     * bound checked first.
     */
    public void TempDown(View view) {
        try {
            if (this.jData == null) {
                return;
            } else if (this.jData.has("raw") && this.jData.has("type")) {
                this.tempture--;

                // With minTemp 18 and tempture 18 the value becomes 17, is clamped to 18, and
                // "Temp 18" is sent again.
                if (this.tempture <= this.minTemp) {
                    this.tempture = this.minTemp;
                }
                sendTimings(this.jData.getString("Temp " + this.tempture));
                this.tempView.setText(this.tempture + "° C");

            } else if (this.jData.has("raw") && !this.jData.has("type")) {
                // "Temp Down" is sent before the clamp, so a press at 18 still sends it while the
                // display stays at 18.
                sendKey("Temp Down");
                this.tempture--;
                if (this.tempture <= 17) {
                    this.tempture = 18;
                }
                if (this.tempture == 18) {
                    this.tempView.setText("18° C");
                }
                if (this.tempture == 19) {
                    this.tempView.setText("19° C");
                }
                if (this.tempture == 20) {
                    this.tempView.setText("20° C");
                }
                if (this.tempture == 21) {
                    this.tempView.setText("21° C");
                }
                if (this.tempture == 22) {
                    this.tempView.setText("22° C");
                }
                if (this.tempture == 23) {
                    this.tempView.setText("23° C");
                }
                if (this.tempture == 24) {
                    this.tempView.setText("24° C");
                }
                if (this.tempture == 25) {
                    this.tempView.setText("25° C");
                }
                if (this.tempture == 26) {
                    this.tempView.setText("26° C");
                }
                if (this.tempture == 27) {
                    this.tempView.setText("27° C");
                }
                if (this.tempture == 28) {
                    this.tempView.setText("28° C");
                }
                if (this.tempture == 29) {
                    this.tempView.setText("29° C");
                }
                if (this.tempture != 30) {
                    return;
                } else {
                    this.tempView.setText("30° C");
                    return;
                }
            } else if (this.jData.has("json")) {
                // Clamping 17 to 18 here makes a press at the lower bound resend the 18 code with
                // the current fanKey.
                this.tempture--;
                if (this.tempture <= 17) {
                    this.tempture = 18;
                }
                if (this.tempture == 18) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("18° C");
                }
                if (this.tempture == 19) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("19° C");
                }
                if (this.tempture == 20) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("20° C");
                }
                if (this.tempture == 21) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("21° C");
                }
                if (this.tempture == 22) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("22° C");
                }
                if (this.tempture == 23) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("23° C");
                }
                if (this.tempture == 24) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("24° C");
                }
                if (this.tempture == 25) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("25° C");
                }
                if (this.tempture == 26) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("26° C");
                }
                if (this.tempture == 27) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("27° C");
                }
                if (this.tempture == 28) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("28° C");
                }
                if (this.tempture == 29) {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("29° C");
                }
                if (this.tempture != 30) {
                    return;
                } else {
                    this.tempKey = this.tempture;
                    sendKey(this.coolPrefix + this.tempKey + this.fanKey);
                    this.tempView.setText("30° C");
                    return;
                }

            } else {
                // Same clamp as above, then the matching "Cool Temp N" key is sent.
                this.tempture--;
                if (this.tempture <= 17) {
                    this.tempture = 18;
                }
                if (this.tempture == 18) {
                    sendKey("Cool Temp 18");
                    this.tempView.setText("18° C");
                }
                if (this.tempture == 19) {
                    sendKey("Cool Temp 19");
                    this.tempView.setText("19° C");
                }
                if (this.tempture == 20) {
                    sendKey("Cool Temp 20");
                    this.tempView.setText("20° C");
                }
                if (this.tempture == 21) {
                    sendKey("Cool Temp 21");
                    this.tempView.setText("21° C");
                }
                if (this.tempture == 22) {
                    sendKey("Cool Temp 22");
                    this.tempView.setText("22° C");
                }
                if (this.tempture == 23) {
                    sendKey("Cool Temp 23");
                    this.tempView.setText("23° C");
                }
                if (this.tempture == 24) {
                    sendKey("Cool Temp 24");
                    this.tempView.setText("24° C");
                }
                if (this.tempture == 25) {
                    sendKey("Cool Temp 25");
                    this.tempView.setText("25° C");
                }
                if (this.tempture == 26) {
                    sendKey("Cool Temp 26");
                    this.tempView.setText("26° C");
                }
                if (this.tempture == 27) {
                    sendKey("Cool Temp 27");
                    this.tempView.setText("27° C");
                }
                if (this.tempture == 28) {
                    sendKey("Cool Temp 28");
                    this.tempView.setText("28° C");
                }
                if (this.tempture == 29) {
                    sendKey("Cool Temp 29");
                    this.tempView.setText("29° C");
                }
                if (this.tempture != 30) {
                    return;
                } else {
                    sendKey("Cool Temp 30");
                    this.tempView.setText("30° C");
                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Looks keyName up in jData and sends its value. A missing key or an empty value sends nothing
     * and does not vibrate.
     */
    public void sendKey(String keyName) {
        try {
            if (this.jData != null) {
                if (this.jData.has(keyName)) {
                    String hexCode = this.jData.getString(keyName);
                    if (!hexCode.equalsIgnoreCase("")) {
                        vibrator.vibrate(50);
                        sendIrCode(hexCode);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses "frequency,value,value,…" and sends it. For example "38000,100,200" gives frequency
     * 38000 and the values [100, 200].
     */
    public void sendIrCode(String hexCode) {
        try {
            // Strings starting with "0000 " are first rewritten by
            // RemoteDataLoader.convertHexCode; the result must be in the comma form parsed below.
            if (hexCode.startsWith("0000 ")) {
                hexCode = RemoteDataLoader.convertHexCode(hexCode);
            }
            String[] splitValues = hexCode.split(",");
            ArrayList<String> irCode = new ArrayList<>();
            for (int i = 0; i < splitValues.length; i++) {
                if (i != 0) {
                    irCode.add(splitValues[i]);
                }
            }
            // A non-numeric field throws NumberFormatException, which the catch prints, and
            // nothing is sent.
            int frequency = Integer.parseInt(splitValues[0]);
            String[] codeAfterFrequency = irCode.toArray(new String[irCode.size()]);
            int[] intCodeAfterFrequency = new int[codeAfterFrequency.length];
            for (int i2 = 0; i2 < codeAfterFrequency.length; i2++) {
                intCodeAfterFrequency[i2] = Integer.parseInt(codeAfterFrequency[i2]);
            }
            // The frequency and values go into an e.g.a.d.c_2 with d_2.Cycles; frameEncoder.a
            // turns that into what irTransmitter.c sends.
            irTransmitter.c(frameEncoder.a(new e.g.a.d.c_2(d_2.Cycles, frequency, intCodeAfterFrequency)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends a comma-separated list of timings on carrierFrequency. For example "100, 200,300" has
     * its spaces removed and becomes [100, 200, 300].
     */
    public void sendTimings(String timings) {
        try {
            // The buzz comes before parsing, so a malformed string still vibrates but sends
            // nothing.
            vibrator.vibrate(50);

            String[] strPattern = timings.replace(" ", "").split(",");
            int[] pattern = new int[strPattern.length];
            for (int i = 0; i < strPattern.length; i++) {
                pattern[i] = Integer.parseInt(strPattern[i]);
            }

            irTransmitter.c(new e.g.a.e.a_2(carrierFrequency, pattern));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from the start call are caught and handed with a message to
        // irTransmitter.b.a, so onResume still completes.
        if (irTransmitter != null) {
            try {
                irTransmitter.c.b();
            } catch (Exception ex) {
                irTransmitter.b.a("Cannot start transmitter", ex);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of onResume, with the same exception handling around the stop call.
        if (irTransmitter != null) {
            try {
                irTransmitter.c.c();
            } catch (Exception ex) {
                irTransmitter.b.a("Cannot stop transmitter", ex);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starting from 0, the first five calls raise the counter to 5, and the sixth calls
     * showInterstitial. Only a true result resets the counter, so after a false result the next
     * call tries again.
     */
    public void advanceAdCounter() {
        if (this.adCounter >= 5) {
            if (!showInterstitial(new AdDismissCallback() {
                @Override
                public void onDismiss() {
                }
            })) {
                return;
            }
            this.adCounter = 0;
        } else {
            this.adCounter++;
        }
    }

    /**
     * Runs for the five remote buttons. A device without the "android.hardware.consumerir" feature
     * gets a toast but the press still proceeds, and every case then calls advanceAdCounter.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_power:
                if (!getPackageManager().hasSystemFeature("android.hardware.consumerir")) {
                    Toast.makeText(getApplicationContext(), "Your Device does not have IR Sensor", Toast.LENGTH_SHORT).show();
                }
                // Turning on sends "Power On" and sets the display to Fan Medium and 24° C;
                // tempture, tempKey and fanKey keep their current values.
                if (!this.powerOn) {
                    this.powerOn = true;
                    sendKey("Power On");
                    this.speedView.setText("Fan Medium");
                    this.tempView.setText("24°" + " C");
                    this.speedView.setVisibility(View.VISIBLE);

                    // For the timings format, fanStep is set to the index of "Fan Medium", for
                    // example 2 in [Fan Auto, Fan Low, Fan Medium]. If that entry is absent,
                    // fanStep keeps its value.
                    if ((this.jData != null) && this.jData.has("raw") && this.jData.has("type")) {
                        /// finding fan ste of fanMedium
                        if (this.fanModes.size() != 0) {
                            for (int i = 0; i < this.fanModes.size(); i++) {
                                if (this.fanModes.get(i).equalsIgnoreCase("Fan Medium")) {
                                    this.fanStep = i;
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }

                        // onCreate adds "swing auto" first when it exists, so this stays true only
                        // when swingModes is empty or contains it; otherwise swingStep becomes 1.
                        Boolean isSwingAuto = true;
                        if (this.swingModes.size() != 0) {
                            for (int i = 0; i < this.swingModes.size(); i++) {
                                if (this.swingModes.get(i).equalsIgnoreCase("swing auto")) {
                                    break;
                                } else {
                                    isSwingAuto = false;
                                }
                            }
                        }
                        if (isSwingAuto) {
                            this.swingStep = 0;
                        } else {
                            this.swingStep = 1;
                        }
                    }


                } else {
                    // Turning off hides speedView but keeps fanStep, swingStep and tempture for
                    // the next power-on.
                    this.powerOn = false;
                    sendKey("Power Off");
                    this.speedView.setVisibility(View.GONE);
                    this.tempView.setText("Off");
                }
                this.advanceAdCounter();
                break;
            case R.id.id_swing:
                if (!getPackageManager().hasSystemFeature("android.hardware.consumerir")) {
                    Toast.makeText(getApplicationContext(), "Your Device does not have IR Sensor", Toast.LENGTH_SHORT).show();
                }
                if (this.powerOn) {
                    Swing(view);
                }
                this.advanceAdCounter();
                break;
            case R.id.id_speed:
                if (!getPackageManager().hasSystemFeature("android.hardware.consumerir")) {
                    Toast.makeText(getApplicationContext(), "Your Device does not have IR Sensor", Toast.LENGTH_SHORT).show();
                }
                if (this.powerOn) {
                    Fan(view);
                }
                this.advanceAdCounter();
                break;
            case R.id.id_tempture_down:
                if (!getPackageManager().hasSystemFeature("android.hardware.consumerir")) {
                    Toast.makeText(getApplicationContext(), "Your Device does not have IR Sensor", Toast.LENGTH_SHORT).show();
                }
                if (this.powerOn) {
                    TempDown(view);
                }
                this.advanceAdCounter();
                break;
            case R.id.id_tempture_up:
                if (!getPackageManager().hasSystemFeature("android.hardware.consumerir")) {
                    Toast.makeText(getApplicationContext(), "Your Device does not have IR Sensor", Toast.LENGTH_SHORT).show();
                }
                if (this.powerOn) {
                    TempUp(view);
                }
                this.advanceAdCounter();
                // return here has the same effect as break, since nothing follows the switch.
                return;
        }
    }

    /**
     * The up arrow goes through onBackPressed, so the ad-on-back setting applies to it too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when nothing is shown, and then callback has already run. Returns true when a
     * show was started, and then clickCount is reset to 0.
     */
    public final boolean showInterstitial(final AdDismissCallback callback) {
        MainApplication.clickCount++;
        // The threshold comes from preferences, default 1. With the default, clickCount becomes 1,
        // is not below 1, and showing is allowed.
        if (MainApplication.clickCount < this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).getInt(CipherClient.counter(), 1) || this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {

            // Below the threshold nothing is shown and the caller continues at once.
            if (MainApplication.clickCount < this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).getInt(CipherClient.counter(), 1)) {
                callback.onDismiss();
                return false;
            }
            // With no admobInterstitial there is nothing to show, so the caller continues at
            // once.
            if (this.admobInterstitial == null) {
                callback.onDismiss();
                return false;
            }
            // The Google ad is shown before its callback is set; each of the three callbacks
            // clears admobInterstitial.
            this.admobInterstitial.show(this);
            this.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The reference is cleared before a new load is requested with the ad id from
                    // preferences and interstitialLoadCallback.
                    ACControllerActivity.this.admobInterstitial = null;
                    callback.onDismiss();
                    AdmobFallbackListener.requestAdmob(ACControllerActivity.this, ACControllerActivity.this.interstitialLoadCallback);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    ACControllerActivity.this.admobInterstitial = null;
                    callback.onDismiss();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The reference is dropped as soon as the ad appears, so showInterstitial
                    // cannot show it a second time.
                    ACControllerActivity.this.admobInterstitial = null;
                }
            });

        } else {
            // The Facebook ad is shown, then a new load is started whose listener handles what
            // follows: a load error asks for a Google ad, and a dismissal triggers another load
            // and calls callback.
            this.interstitialAd.show();
            this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            AdmobFallbackListener.requestAdmob(ACControllerActivity.this, ACControllerActivity.this.interstitialLoadCallback);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // callback runs here, so in onBackPressed the activity finishes only
                            // after this dismissal.
                            ACControllerActivity.this.interstitialAd.loadAd();
                            callback.onDismiss();
                        }
                    }).build());
        }
        // Reached only on paths that started a show, so the click threshold counts again from
        // zero.
        MainApplication.clickCount = 0;
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back_flag preference, default false, decides whether leaving goes through
        // showInterstitial.
        boolean showAdOnBack = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.back_flag(), false);
        if (showAdOnBack) {
            showInterstitial(new AdDismissCallback() {
                @Override
                public void onDismiss() {
                    // This activity and any open NewBookMarkRemoteActivity instance are finished
                    // together, both here and in the branch without an ad.
                    ACControllerActivity.this.finish();
                    if (NewBookMarkRemoteActivity.instance != null) {
                        NewBookMarkRemoteActivity.instance.finish();
                    }
                }
            });
        } else {
            finish();
            if (NewBookMarkRemoteActivity.instance != null) {
                NewBookMarkRemoteActivity.instance.finish();
            }
        }
    }
}

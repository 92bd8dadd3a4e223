/*
 * Splash screen that starts an interstitial load, sends one network request, then, once it has
 * been resumed for six seconds, either moves on to BookmarkedActivity or shows a button. onResume
 * posts navigateRunnable and onPause cancels it, so the wait restarts whenever the screen returns
 * before it fired, and delayElapsed stops it being posted again once it ran. The runnable reads a
 * boolean preference under CipherClient.diversion(). When false, it shows the shared app-open ad
 * from MainApplication.appOpenManager if one is ready, then navigates. When true, it reveals the
 * button, whose clicks may show an interstitial before navigating.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import app.modules.shared.common.Decoder;
import app.modules.shared.common.listeners.IntroFanLoadListener;
import app.modules.shared.common.listeners.IntroFanShowListener;
import app.modules.shared.common.listeners.IntroFullScreenCallback;
import app.modules.shared.common.listeners.IntroInterstitialLoadCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixsavo.universalacremote.accontroller.MainApplication;
import com.ixsavo.universalacremote.accontroller.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;

import shared.remote.app.core.dialog.AdDismissCallback;

public class ACIntroActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Request URL for the Volley request, produced by Decoder from CipherClient.adtype(); stays
     * null if decoding throws.
     */
    public String adType;
    public Button actionButton;
    public ProgressBar progressBar;
    public Handler handler;
    public Runnable navigateRunnable;
    public InterstitialAd fullscreenAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAdLoadCallback interstitialLoadCallback;
    /**
     * Set once navigateRunnable has run, so a later onResume does not schedule it again.
     */
    public boolean delayElapsed = false;

    /**
     * The placement id comes from private preferences under CipherClient.key_fan_int(), defaulting
     * to R.string.fan_fullscreen_ad, and the load starts here with IntroFanLoadListener; the AdMob
     * load callback is only created in this method.
     */
    public static void setupAds(ACIntroActivity acIntroActivity) {
        acIntroActivity.interstitialLoadCallback = new IntroInterstitialLoadCallback(acIntroActivity);
        acIntroActivity.fullscreenAd = new InterstitialAd(acIntroActivity,
                acIntroActivity.getSharedPreferences(acIntroActivity.getPackageName(), Context.MODE_PRIVATE)
                        .getString(CipherClient.key_fan_int(),
                acIntroActivity.getResources().getString(R.string.fan_fullscreen_ad)));
        acIntroActivity.fullscreenAd.loadAd(acIntroActivity.fullscreenAd.buildLoadAdConfig().withAdListener(new IntroFanLoadListener(acIntroActivity)).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_acintro);
        actionButton = this.findViewById(R.id.acintro_button);
        progressBar = this.findViewById(R.id.acintro_progress);
        setupAds(this);

        try {
            adType = Decoder.decode(CipherClient.adtype());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The queue caches under cacheDir/volley. The response body is ignored and errors are only
        // logged; the queue stops once its one request is answered.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, adType, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        queue.stop();
                    }
                }) {
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("key", CipherClient.app_name());
                return params;
            }
        };
        queue.add(jsonArrayRequest);

        // A no-argument Handler binds to the current thread's looper, the main thread here, so the
        // runnable may touch views and start activities.
        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                // Set first, so even the button branch, which leaves this activity on screen, is
                // not rescheduled on later resumes.
                delayElapsed = true;
                // A missing preference reads as false, which takes the automatic path.
                if (!getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.diversion(), false)) {
                    // Same test as in showAdIfAvailable: no ad already showing, and an ad loaded
                    // less than four hours ago.
                    if (!MainApplication.appOpenManager.isShowingAd && MainApplication.appOpenManager.isAdAvailable()) {
                            FullScreenContentCallback fullScreenContentCallback =
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // This callback replaces AppOpenManager's own on the
                                            // ad, so it repeats that cleanup, navigates, and then
                                            // starts loading the next ad.
                                            MainApplication.appOpenManager.appOpenAd = null;
                                            MainApplication.appOpenManager.isShowingAd = false;
                                            Intent intent = new Intent(ACIntroActivity.this, BookmarkedActivity.class);
                                            startActivity(intent);
                                            finish();
                                            MainApplication.appOpenManager.loadAd();
                                        }
                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // The ad can't be shown, so it is dropped and the app
                                            // moves on as with no ad.
                                            MainApplication.appOpenManager.appOpenAd = null;
                                            Intent intent = new Intent(ACIntroActivity.this, BookmarkedActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            MainApplication.appOpenManager.isShowingAd = true;
                                        }
                                    };
                            MainApplication.appOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                            // The ad is shown over this activity; navigation waits for the dismiss
                            // or failure callback.
                            MainApplication.appOpenManager.appOpenAd.show(ACIntroActivity.this);
                    } else {
                        // With no app-open ad ready, navigation is immediate.
                        Intent intent = new Intent(ACIntroActivity.this, BookmarkedActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // The progress bar gives way to the button, and navigation now waits for a
                    // click.
                    actionButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click path navigates through this callback, either directly or
                            // from an ad's close handler.
                            AdDismissCallback dismissCallback = new AdDismissCallback() {
                                @Override
                                public void onComplete() {
                                    Intent intent = new Intent(ACIntroActivity.this, BookmarkedActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            };
                            // Clicks are counted; the counter is reset only after an ad has been shown.
                            MainApplication.clickCount++;
                            // The threshold is an int preference under CipherClient.counter(),
                            // default 1, so with nothing stored every click qualifies. With a
                            // stored 3, clicks 1 and 2 navigate directly and the third tries an
                            // ad.
                            if (MainApplication.clickCount >= getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(CipherClient.counter(), 1)) {
                                // The Audience Network ad is tried before AdMob. After it is
                                // shown, a fresh load is started whose IntroFanShowListener holds
                                // dismissCallback for navigating.
                                if (fullscreenAd != null && fullscreenAd.isAdLoaded()) {
                                    fullscreenAd.show();
                                    fullscreenAd.loadAd(fullscreenAd.buildLoadAdConfig().withAdListener(new IntroFanShowListener(ACIntroActivity.this, dismissCallback)).build());
                                } else if (admobInterstitial != null) {
                                    // Navigation for this branch runs through
                                    // IntroFullScreenCallback, which receives dismissCallback.
                                    admobInterstitial.show(ACIntroActivity.this);
                                    admobInterstitial.setFullScreenContentCallback(new IntroFullScreenCallback(ACIntroActivity.this, dismissCallback));
                                } else {
                                    // With no interstitial ready, navigation happens at once and
                                    // the count is kept; being static, it outlives this activity.
                                    dismissCallback.onComplete();
                                    return;
                                }
                            } else {
                                dismissCallback.onComplete();
                                return;
                            }
                            // Reached only after one of the two interstitials was shown.
                            MainApplication.clickCount = 0;
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending delay so navigation never starts while the activity is in the
        // background.
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!delayElapsed) {
            // 6000 ms of uninterrupted resumed time; if the activity is paused at 4 s and then
            // resumed, the wait starts again from 0.
            handler.postDelayed(navigateRunnable, 6000);
        }
    }
}

/*
 * Shows a progress screen that counts from 0 to 100 percent over a random span, then reveals a
 * button. While the stored rating flag is unset, a tap on that button opens RatingDialog. Once the
 * flag is set, taps go through showInterstitial and then start ModelListActivity with the incoming
 * brand name and remote file name extras. A native ad and a Facebook interstitial are loaded at
 * start unless their configured unit values equal "xxx". showInterstitial uses a click counter
 * held statically in MainApplication, which BookmarkedActivity also uses, and resets it whenever
 * an ad path is taken.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixsavo.universalacremote.accontroller.MainApplication;
import com.ixsavo.universalacremote.accontroller.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Random;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.idik.lib.cipher.so.CipherClient;

import shared.remote.app.core.NativeAdLoader;
import shared.remote.app.core.dialog.AdDismissCallback;
import shared.remote.app.core.listeners.AdmobFallbackListener;
import shared.remote.app.core.listeners.AssetCodeAdListener;
import shared.remote.app.core.listeners.AssetCodeAdLoadCallback;

public class AssetCodeActivity extends AppCompatActivity {

    public Button btn;
    public TextView tv1, tv2, percentage;
    public ProgressBar progressBar;
    public LottieAnimationView lottie;
    /**
     * Preferences file named after the package; it holds the rating flag, the back flag, the click
     * threshold and the ad unit values read throughout this class.
     */
    public SharedPreferences sp = null;
    /**
     * Editor for sp, used by RatingDialog to persist the rating flag.
     */
    public SharedPreferences.Editor ed;
    /**
     * Facebook interstitial, preferred by showInterstitial; it stays null when the ad config check
     * in onCreate skips loading.
     */
    public InterstitialAd interstitialAd;
    /**
     * AdMob interstitial used by showInterstitial when the Facebook ad is not loaded; it is set
     * back to null once shown, dismissed or failed, so it is never shown twice.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * Load callback handed to AdmobFallbackListener.requestAdmob whenever a new AdMob interstitial
     * is requested.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback interstitialLoadCallback;
    /**
     * Length of the progress animation in milliseconds.
     */
    public int time;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assetcode);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        ed = sp.edit();


        btn = findViewById(R.id.next_btn);
        tv1 = findViewById(R.id.text_1);
        tv2 = findViewById(R.id.text_2);
        progressBar = findViewById(R.id.progressBar);
        lottie = findViewById(R.id.lottieview);
        percentage = findViewById(R.id.percentage);
        String modelname = getIntent().getStringExtra("rmt_brand_name");
        lottie.setVisibility(View.VISIBLE);
        lottie.playAnimation();

        tv2.setText("Extracting code for " + modelname + " remote");

        Random random = new Random();
        // nextInt(2500) yields 0 to 2499, so time falls between 4000 and 6499 ms; for example, a
        // draw of 1200 gives a 5.2 second count.
        time = random.nextInt(2500) + 4000;

        // Animates whole numbers from 0 to 100 across the random duration; each frame writes the
        // current value as a percentage.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(time);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percentage.setText(animation.getAnimatedValue() + "%");
                // The animated value is a boxed Integer, so equals(100) compares it with an
                // autoboxed 100; only the final frame matches, and that frame switches the screen
                // to its done state.
                if (animation.getAnimatedValue().equals(100)) {
                    animator.cancel();
                    tv1.setText(getResources().getString(R.string.donetxt1));
                    tv2.setText(getResources().getString(R.string.donetxt2));
                    lottie.cancelAnimation();
                    btn.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    percentage.setVisibility(View.GONE);
                }
            }
        });

        animator.start();


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written by RatingDialog after a nonzero rating, No Thanks or close;
                // until then every tap shows the dialog and does not navigate.
                if (!sp.getBoolean("sharedprefrate", false)) {
                    Dialog dialog = new RatingDialog(AssetCodeActivity.this);

                    // Window attributes are copied and widened to full width, then applied once
                    // the dialog is showing, together with a 70 percent dim and a transparent
                    // background.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.show();
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.getWindow().setDimAmount(0.7f);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dialog can only be left through its own buttons; back presses and
                    // outside taps do not dismiss it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                } else {
                    // Navigation sits in the callback, so it runs after the ad is dismissed, or at
                    // once when no ad is shown.
                    showInterstitial(new AdDismissCallback() {
                        @Override
                        public void onComplete() {
                            Intent i = new Intent(AssetCodeActivity.this, ModelListActivity.class);
                            i.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                            i.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                            startActivity(i);
                        }
                    });
                }
            }
        });

        CardView nativeAdContainer = findViewById(R.id.native_ad_container);
        // The native ad loads only when neither the AdMob nor the Facebook native unit value
        // equals "xxx"; each value comes from preferences and falls back to a string resource.
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_nat(), getResources().getString(R.string.ads_native_ad)).equals("xxx") &&
                !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_nat(), getResources().getString(R.string.fan_native_ad)).equals("xxx")) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(AssetCodeActivity.this);
            nativeAdLoader.load(nativeAdContainer);

        }



        // Same check for the full-screen units; when it fails, interstitialAd and
        // interstitialLoadCallback stay null, and showInterstitial skips the Facebook branch.
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_int(), getResources().getString(R.string.ads_fullscreen_ad)).equals("xxx") &&
                !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)).equals("xxx")) {
            interstitialLoadCallback = new AssetCodeAdLoadCallback(this);

            // The Facebook placement id is read from preferences, with the string resource as the
            // default.
            interstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)));

            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AssetCodeAdListener(this)).build());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is routed through onBackPressed, so it gets the same optional ad before
        // finishing.
        if (item.getItemId() == android.R.id.home)
            AssetCodeActivity.this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The back flag from preferences decides whether leaving shows an interstitial first; when
        // it is absent it defaults to false, and the screen finishes directly.
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.back_flag(), false)) {
            showInterstitial(new AdDismissCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }


    // Shows an interstitial once the click counter reaches the configured threshold, otherwise runs the callback right away.
    public final boolean showInterstitial(AdDismissCallback adDismissCallback) {

        // Counts every call. With a stored threshold of 3, calls 1 and 2 run the callback
        // directly, and call 3 shows an ad if one is ready and resets the count to 0; the
        // threshold defaults to 1, so every call then tries to show an ad.
        MainApplication.clickCount += 1;
        // The Facebook ad is used only when the threshold is reached and that ad has loaded;
        // otherwise the checks below choose between the AdMob ad and no ad.
        if (!(MainApplication.clickCount >= getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(CipherClient.counter(), 1) && interstitialAd != null && interstitialAd.isAdLoaded())) {
            if (!(MainApplication.clickCount >= getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(CipherClient.counter(), 1))) {
                adDismissCallback.onComplete();
                return false;
            }

            // The threshold is reached but no ad is ready, so the callback runs and the count is
            // kept, and the next call tries again.
            if (admobInterstitial == null) {
                adDismissCallback.onComplete();
                return false;
            }

            admobInterstitial.show(this);

            // Dismissal clears the reference, continues the caller's flow and requests a fresh
            // AdMob ad. A failure to show continues the flow without reloading. A shown ad only
            // clears the reference.
            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    admobInterstitial = null;
                    adDismissCallback.onComplete();
                    AdmobFallbackListener.requestAdmob(AssetCodeActivity.this, interstitialLoadCallback);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError loadAdError) {
                    admobInterstitial = null;
                    adDismissCallback.onComplete();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    admobInterstitial = null;
                }
            });
        } else {
            // The Facebook ad is shown and at once reloaded with a listener that continues the
            // caller's flow when the ad is dismissed.
            interstitialAd.show();
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal loads the Facebook ad again, then runs the caller's callback.
                    interstitialAd.loadAd();
                    adDismissCallback.onComplete();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook error triggers an AdMob request using the stored load callback.
                    AdmobFallbackListener.requestAdmob(AssetCodeActivity.this, interstitialLoadCallback);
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
            }).build());

        }

        // Reached only after one of the ad branches, so the count restarts for the next ad; the
        // early returns above keep the count.
        MainApplication.clickCount = 0;

        // True means an ad show was attempted, and false means the callback already ran directly;
        // the callers here ignore the result.
        return true;
    }

    /**
     * Inner class, so it writes the rating flag through the enclosing activity's editor, and it
     * reaches getPackageName and getSystemService through that activity.
     */
    public class RatingDialog extends Dialog implements View.OnClickListener {

        public Activity activity;
        public Button ratebtn_confirm;
        public TextView no;
        public ImageView close;
        public MaterialRatingBar rb;
        public TextView ratetxt1;

        public RatingDialog(Activity a) {
            super(a);
            this.activity = a;


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to come before setContentView, or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layoutfeedback);

            ratebtn_confirm = findViewById(R.id.rateconfirm);
            no = findViewById(R.id.nobutton);
            close = findViewById(R.id.closethis);
            rb = findViewById(R.id.simpleRatingBar);
            // The underline covers the whole "No Thanks" text, from 0 to its length.
            SpannableString nothanks = new SpannableString("No Thanks");
            nothanks.setSpan(new UnderlineSpan(), 0, nothanks.length(), 0);

            no.setText(nothanks);
            ratetxt1 = findViewById(R.id.ratefirst);


            ratebtn_confirm.setOnClickListener(this);
            no.setOnClickListener(this);
            close.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rateconfirm: {

                    // The cast truncates a fractional rating, so 4.5 stars count as 4.
                    int ratings = (int) rb.getRating();
                    // With no stars selected, the prompt shakes and the device buzzes: a 0 ms
                    // wait, then 50 ms on, 50 ms off, 50 ms on, 50 ms off and 100 ms on, with -1
                    // for no repeat. The early return keeps the dialog open and the flag unset.
                    if (ratings == 0) {
                        Animation animShake = AnimationUtils.loadAnimation(AssetCodeActivity.this, R.anim.eleven_translate);
                        ratetxt1.startAnimation(animShake);
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        long[] pattern = {0, 50, 50, 50, 50, 100};
                        vibrator.vibrate(pattern, -1);
                        return;
                    } else if (ratings == 4 || ratings == 5) {
                        try {
                            Intent iMarket = new Intent(Intent.ACTION_VIEW);
                            iMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
                            activity.startActivity(iMarket);
                        } catch (ActivityNotFoundException anfe) {
                            Intent iMarket = new Intent(Intent.ACTION_VIEW);
                            iMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            activity.startActivity(iMarket);
                        }
                    }

                }
                break;
                // No Thanks and close fall through to set the flag and dismiss; any other view
                // returns without doing either.
                case R.id.nobutton:
                case R.id.closethis:
                    break;
                default:
                    return;
            }
            // commit writes the flag synchronously before dismissing, so the next tap on the
            // button takes the interstitial path.
            ed.putBoolean("sharedprefrate", true);
            ed.commit();
            dismiss();
        }
    }

}

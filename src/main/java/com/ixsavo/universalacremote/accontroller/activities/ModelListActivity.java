/*
 * Shows a list of numbered test buttons for one remote code file and hands that file's codes to
 * irController when a button is tapped. onCreate optionally starts a Facebook banner, with an
 * AdMob banner as fallback on error, and a Facebook interstitial, then sets the titles. It next
 * calls loadRemoteCodes, which stores the first entry in remoteCodes and the entry count in
 * cycleCount; only after that is TestButtonAdapter built with cycleCount rows. A tap reaches
 * ModelItemClickListener through the view holder. That listener reloads the tapped entry and calls
 * sendRawCode or sendCycleCode, both of which parse a comma-separated string and pass the result
 * to irController.c.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ixsavo.universalacremote.accontroller.R;
import com.ixsavo.universalacremote.accontroller.listeners.BannerAdListener;
import com.ixsavo.universalacremote.accontroller.listeners.ModelFanAdListener;
import com.ixsavo.universalacremote.accontroller.listeners.ModelInterstitialLoadCallback;
import com.ixsavo.universalacremote.accontroller.utils.RemoteDataLoader;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;

import shared.remote.app.core.SpacingItemDecoration;

public class ModelListActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public TestButtonAdapter adapter;
    public Vibrator vibrator;
    public e.g.a.a_2 irController;
    /**
     * Null until loadRemoteCodes succeeds; a failed load keeps whatever entry was loaded before.
     */
    public JSONObject remoteCodes = null;
    /**
     * Fixed carrier frequency used only by sendRawCode; sendCycleCode takes its frequency from the
     * code string instead.
     */
    public int carrierFrequency = 40000;
    public e.g.a.d.a_2 frameEncoder;
    public AdView fanBanner;
    public com.google.android.gms.ads.AdView admobBanner;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback interstitialLoadCallback;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public LinearLayout adContainer;
    public TextView titleText;
    /**
     * Number of entries in the loaded file, set by loadRemoteCodes; it stays 0 if the first load
     * fails, which leaves the list empty.
     */
    public int cycleCount;
    /**
     * Written by ModelItemClickListener with the tapped position just before its dialog opens.
     */
    public int selectedIndex;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_modellist);

        // Load ads if they are enabled
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_ban(), getResources().getString(R.string.ads_adaptive_ad)).equals("xxx") && !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_ban(), getResources().getString(R.string.fan_adaptive_ad)).equals("xxx")) {
            // Find the container view where adaptive banner ads will be placed.
            adContainer =
                    this.findViewById(R.id.adap_container_modellist);

            // Set an initial default height to avoid a later layout resize.
            adContainer.setMinimumHeight(getAdSize().getHeightInPixels(this));
            // Request the banner once the container has been laid out, so its width is known.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    // This runs after layout, so getAdSize can read the container's real width.
                    // The Facebook banner id is read from shared preferences under the
                    // CipherClient key, with the string resource as the default when nothing is
                    // stored.
                    fanBanner = new AdView(ModelListActivity.this, getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_fan_ban(), getResources().getString(R.string.fan_adaptive_ad)), AdSize.BANNER_HEIGHT_50);
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Fall back to an AdMob banner when the Facebook banner fails.
                            admobBanner = new com.google.android.gms.ads.AdView(ModelListActivity.this);
                            admobBanner.setAdUnitId(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_admob_ban(), getResources().getString(R.string.ads_adaptive_ad)));
                            // getAdSize is evaluated here, inside the error callback, using the
                            // container width at the moment the error arrives.
                            com.google.android.gms.ads.AdSize size = getAdSize();
                            admobBanner.setAdSize(size);
                            AdRequest.Builder builder = new AdRequest.Builder();
                            AdRequest adRequest = builder.build();
                            admobBanner.loadAd(adRequest);
                            admobBanner.setAdListener(new BannerAdListener(ModelListActivity.this));
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Clearing the container first keeps a single banner in it if this
                            // callback fires more than once.
                            adContainer.removeAllViews();
                            adContainer.addView(fanBanner);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };

                    // Loading starts only here; until onAdLoaded runs, the container holds nothing
                    // but its reserved minimum height.
                    fanBanner.loadAd(fanBanner.buildLoadAdConfig().withAdListener(adListener).build());
                }
            });
        }

        // Create the interstitial.
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_int(), getResources().getString(R.string.ads_fullscreen_ad)).equals("xxx") && !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)).equals("xxx")) {
            // This uses the same "xxx" check as the banners: when either stored interstitial id
            // equals "xxx", no interstitial objects are created and these fields stay null. Only
            // the Facebook interstitial is loaded here, with ModelFanAdListener, while the AdMob
            // load callback is only kept in interstitialLoadCallback.
            interstitialLoadCallback = new ModelInterstitialLoadCallback(this);
            interstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)));
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new ModelFanAdListener(ModelListActivity.this)).build());
        }

        titleText = findViewById(R.id.withtvname);
        // The heading reads ttext_1, a space, the brand-name extra, a space and ttext_2; a missing
        // extra appears as the text "null".
        String tvtxt = getResources().getString(R.string.ttext_1) + " " + getIntent().getStringExtra("rmt_brand_name") + " " + getResources().getString(R.string.ttext_2);
        titleText.setText(tvtxt);
        String ptitle = getIntent().getStringExtra("rmt_brand_name") + " Test Remotes";

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ptitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The list is vertical and fixed-size. Its 8 dp item spacing becomes densityDpi / 160 * 8
        // pixels, so 480 dpi gives 24 px and 160 dpi gives 8 px.
        recyclerView = findViewById(R.id.recycler_testapp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 8dp spacing between items
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) (getResources().getDisplayMetrics().densityDpi / 160.0F * 8.0F)));

        // Every override in the anonymous e.g.a.c.a_2 subclass has an empty body, so messages and
        // exceptions delivered through them are dropped.
        irController = new e.g.a.a_2(getApplication(), new e.g.a.c.a_2("Remote") {
            @Override
            public void a(String message, Exception e) {
            }

            @Override
            public void b(String message) {
            }

            @Override
            public void c(String message) {
            }
        });

        // Must run before the adapter is built, because it sets cycleCount, which becomes the
        // number of buttons.
        loadRemoteCodes(getIntent().getStringExtra("remotefilename"), DEFAULT_INDEX, DEFAULT_INDEX);

        // The object returned by irController.b is given back to irController.a and, below, to the
        // frameEncoder constructor, so both share the same instance.
        e.g.a.e.c_2 irDevice = irController.b();
        irController.a(irDevice);

        // Built with an identical empty callback and the same irDevice object that was just passed
        // to irController.a.
        frameEncoder = new e.g.a.d.a_2(new e.g.a.c.a_2("Remote") {
            @Override
            public void a(String message, Exception e) {
            }

            @Override
            public void b(String message) {
            }

            @Override
            public void c(String message) {
            }
        }, irDevice);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        adapter = new TestButtonAdapter(this, cycleCount);
        recyclerView.setAdapter(adapter);
        // View holders copy listener when they are created, so it must be set before the list's
        // first layout pass; a holder created while it was null would ignore taps.
        adapter.listener = new ModelItemClickListener(this);
    }

    /**
     * Converts the container width to dp for the adaptive banner: 1080 px at density 3.0 gives 360
     * dp. It is only called on the ad path, where adContainer has been set.
     */
    public final com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads the file from the "aircondcodes/" folder as an array, takes element i and, within it,
     * the object under key String.valueOf(j); with i = j = 0 that is element 0's key "0". The file
     * is then loaded a second time to count its elements into cycleCount.
     */
    public final void loadRemoteCodes(String fileName, int i, int j) {

        try {

            remoteCodes = RemoteDataLoader.load(this, fileName, "aircondcodes/").getJSONObject(i).getJSONObject(String.valueOf(j));
            cycleCount = RemoteDataLoader.load(this, fileName, "aircondcodes/").length();

        } catch (Exception e) {

            // Any failure, such as a missing file, index or key, is only printed; if the first
            // statement fails, remoteCodes and cycleCount keep their previous values.
            e.printStackTrace();
        }
    }


    /**
     * Expects comma-separated integers: the first is the carrier frequency and the rest are the
     * frame data. For example, "38000,10,20,30" gives frequency 38000 and frameData {10, 20, 30}.
     */
    public void sendCycleCode(String cycles) {
        try {
            // Strings starting with "0000 " are converted by convertHexCode first and then parsed the
            // same way.
            if (cycles.startsWith("0000 ")) {
                cycles = RemoteDataLoader.convertHexCode(cycles);
            }

            // The first field is kept aside as the frequency and the rest are copied in order, so
            // "38000,10,20" gives frequency 38000 and {10, 20}, while "38000" alone gives an empty
            // frame array.
            String[] values = cycles.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < values.length; i++) {
                if (i != 0) {
                    list.add(values[i]);
                }
            }
            // Integer.parseInt rejects surrounding spaces, so "38000, 10" throws and nothing is
            // sent; unlike sendRawCode, this method does not remove spaces.
            int frequency = Integer.parseInt(values[0]);
            values = list.toArray(new String[0]);
            int[] frameData = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                frameData[i] = Integer.parseInt(values[i]);
            }

            irController.c(frameEncoder.a(new e.g.a.d.c_2(e.g.a.d.d_2.Cycles, frequency, frameData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats every comma-separated value, the first included, as part of the pattern and pairs it
     * with carrierFrequency (40000). Spaces are removed first, so "100, 200" becomes {100, 200}.
     * Any non-integer value throws and is logged, and in that case nothing is passed to
     * irController.c.
     */
    public void sendRawCode(String raw) {
        try {
            raw = raw.replace(" ", "");
            String[] values = raw.split(",");
            int[] pattern = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                pattern[i] = Integer.parseInt(values[i]);
            }
            irController.c(new e.g.a.e.a_2(carrierFrequency, pattern));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Each ad object exists only if its branch in onCreate ran, and the AdMob banner only after a
     * Facebook banner error, so each one is null-checked before destroy.
     */
    @Override
    public void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (fanBanner != null) {
            fanBanner.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The toolbar up arrow behaves like Back, and super is still called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        // Only the AdMob banner is paused and resumed; the Facebook ads get no pause or resume
        // calls.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (admobBanner != null) {
            admobBanner.resume();
        }
    }

    /**
     * Shows itemCount rows, a count fixed at construction from the activity's cycleCount; changing
     * cycleCount later does not change the list.
     */
    public static class TestButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ItemClickListener listener;
        public int itemCount;

        public TestButtonAdapter(Context context, int cycles) {
            itemCount = cycles;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new TestButtonViewHolder(inflater.inflate(R.layout.itemview_list, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TestButtonViewHolder viewHolder = (TestButtonViewHolder) holder;
            // Labels are 1-based: position 0 shows "Test Button - 1".
            viewHolder.titleView.setText("Test Button - " + (position + 1));
        }

        /**
         * Declares no methods. The click handler casts whatever listener it receives to
         * ModelItemClickListener, so any other implementation would throw ClassCastException on a
         * tap.
         */
        public interface ItemClickListener {
        }

        public class TestButtonViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public TestButtonViewHolder(View itemView, ItemClickListener listener) {
                super(itemView);
                titleView = itemView.findViewById(R.id.home_list_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getAdapterPosition returns NO_POSITION while the row's place in the
                            // adapter is not yet known, for example during removal, and such taps
                            // are ignored.
                            int index = TestButtonViewHolder.this.getAdapterPosition();
                            if (index != RecyclerView.NO_POSITION) {
                                ((ModelItemClickListener) listener).onItemClick(v, index);
                            }
                        }
                    }
                });
            }
        }

    }

}

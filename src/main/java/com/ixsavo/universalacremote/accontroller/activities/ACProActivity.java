/*
 * Shows the list of air conditioner brands with a live search filter and opens RemoteTutActivity
 * for the tapped brand, passing its name and matching remote file. onCreate builds the list, wires
 * the search box to BrandAdapter.getFilter, and loads a banner and an interstitial from
 * com.facebook.ads, falling back to AdMob. The activity and BrandAdapter share one list object,
 * filteredBrands, so filtering rewrites the rows shown. Brand taps and the back action go through
 * showAdThenRun, which may show an interstitial first and runs the follow-up action once it is
 * dismissed.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.facebook.ads.InterstitialAdListener;
import com.ixsavo.universalacremote.accontroller.MainApplication;
import com.ixsavo.universalacremote.accontroller.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import shared.remote.app.core.SpacingItemDecoration;
import lib.helpers.app.common.ads.AdmobBannerListener;
import lib.helpers.app.common.ads.AdmobInterstitialLoadCallback;
import lib.helpers.app.common.ads.FanInterstitialListener;
import shared.remote.app.core.dialog.AdDismissCallback;
import shared.remote.app.core.listeners.AdmobFallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.idik.lib.cipher.so.CipherClient;

public class ACProActivity extends AppCompatActivity {

    /**
     * Stays null when the banner block in onCreate is skipped, so onDestroy checks it before
     * calling destroy.
     */
    public AdView fanBanner;
    public com.google.android.gms.ads.AdView admobBanner;
    public InterstitialAd fanInterstitial;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * Handed to AdmobFallbackListener.requestAdmob whenever an AdMob interstitial is requested. It
     * is only built when the interstitial block in onCreate runs and is null otherwise.
     */
    public InterstitialAdLoadCallback interstitialLoadCallback;

    public TextView noResultsView;
    public LinearLayout adContainer;
    public EditText searchFilter;
    public RecyclerView recyclerView;
    public BrandAdapter adapter;

    //Add new Brand & respective File Name
    public String[] brandNames = {"Americool", "Aux", "Bosch", "Boss", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hitachi", "Hyundai", "LG", "Lloyd", "Midea", "Mitsubishi Heavy Industries",
            "Multi Jocker", "National", "O General", "Onida", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sanyo", "Sharp",
            "Toshiba", "Toyotomi", "Trane", "United", "Vestel", "Videocon", "Voltas", "Whirlpool", "York"};
    /**
     * Matched to brandNames by index, so both arrays must keep the same order and length. For
     * example, "Aux" at index 1 maps to "acno28", sent on as "acno28.txt".
     */
    public String[] remoteFileNames = {"acno1", "acno28", "acno29", "acno30", "acno2", "acno3", "acno4", "acno5", "acno6", "acno7", "acno8", "acno9", "acno31",
            "acno10", "acno11", "acno38", "acno13", "acno14", "acno37", "acno15", "acno32", "acno33", "acno17", "acno18", "acno19", "acno34", "acno20",
            "acno21", "acno22", "acno23", "acno24", "acno35", "acno25", "acno26", "acno36", "acno27"};

    /**
     * This same list object is passed to BrandAdapter, so clearing and refilling it here changes
     * the adapter's rows. allBrands keeps the full unfiltered copy.
     */
    public List<String> filteredBrands = new ArrayList<>();
    public ArrayList<String> allBrands = new ArrayList<>();

    public static final int defaultIndex = 0;

    // Shows an interstitial once the click counter is reached and runs the callback when it is dismissed;
    // otherwise runs the callback right away.
    public final boolean showAdThenRun(final AdDismissCallback runnable) {
        boolean showedAd = false;
        // The counter lives on MainApplication, so taps in other activities sharing it also count
        // toward the threshold here.
        MainApplication.clickCount++;

        // The threshold is read from preferences and defaults to 1. With the default, every call
        // shows an ad whenever one is loaded. The com.facebook.ads interstitial is tried first and
        // only when it has finished loading.
        if (MainApplication.clickCount >= this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.counter(), 1) && fanInterstitial != null && fanInterstitial.isAdLoaded()) {

            fanInterstitial.show();

            // A new load starts right after show, and this listener receives the later callbacks.
            // A load error turns to AdMob, and a dismissal queues another load and then runs the
            // caller's action.
            fanInterstitial.loadAd(fanInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    AdmobFallbackListener.requestAdmob(ACProActivity.this, interstitialLoadCallback);
                }
                @Override
                public void onAdLoaded(Ad ad) {}

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    fanInterstitial.loadAd();
                    runnable.onComplete();
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            }).build());
            showedAd = true;
        } else if (MainApplication.clickCount >= this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.counter(), 1)) {
            if (admobInterstitial != null) {
                admobInterstitial.show(this);
                admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        admobInterstitial = null;
                        runnable.onComplete();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        admobInterstitial = null;
                        // The callback runs when the ad is dismissed or fails to show, not when it is shown.
                        runnable.onComplete();
                        AdmobFallbackListener.requestAdmob(ACProActivity.this, interstitialLoadCallback);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is cleared once the ad is on screen, so a later call
                        // cannot show it twice. The callback still fires on dismissal because it
                        // is held by the ad object.
                        admobInterstitial = null;
                    }
                });
                showedAd = true;
            } else {
                runnable.onComplete();
            }
        } else {
            runnable.onComplete();
        }

        // The counter resets only after an ad was shown. Calls below the threshold keep adding to
        // it.
        if (showedAd) {
            MainApplication.clickCount = 0;
        }

        return showedAd;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acpro);

        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        noResultsView = findViewById(R.id.nosearchresults);
        searchFilter = findViewById(R.id.search_filter);
        recyclerView = findViewById(R.id.losebellyfatrecyclerview);

        LinearLayoutManager lmrec = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lmrec);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Underscores become spaces, so the shown and searched names may differ from brandNames
        // when an entry contains "_".
        for (int i = 0; i < brandNames.length; i++) {
            String brand = brandNames[i].replace("_", " ");
            filteredBrands.add(brand);
            allBrands.add(brand);
        }

        adapter = new BrandAdapter(this, filteredBrands);
        recyclerView.setAdapter(adapter);

        Resources r = this.getResources();
        // Converts 8 dp to pixels for the gap between rows. For example, densityDpi 480 gives 8 ×
        // 3 = 24 px.
        float px = 8 * (r.getDisplayMetrics().densityDpi / 160f);
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) (px)));

        // Skips the banner when either stored banner unit id equals "xxx". Each id falls back to a
        // string resource when nothing is stored.
        if (!this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_ban(), this.getResources().getString(R.string.ads_adaptive_ad)).equals("xxx") &&
                !this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_ban(), this.getResources().getString(R.string.fan_adaptive_ad)).equals("xxx")) {

            adContainer = findViewById(R.id.adap_container_brandlist);
            // Reserves the banner height before any ad loads. At this point the container may have
            // no width yet, so getAdaptiveSize falls back to the screen width.
            adContainer.setMinimumHeight(getAdaptiveSize().getHeightInPixels(this));
            // Posting defers the banner build until the container has been laid out.
            adContainer.post(new Runnable() {
                @Override
                public void run() {

                    fanBanner = new AdView(
                            ACProActivity.this,
                            ACProActivity.this.getSharedPreferences(ACProActivity.this.getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_ban(), ACProActivity.this.getResources().getString(R.string.fan_adaptive_ad)),
                            AdSize.BANNER_HEIGHT_50);

                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // When the com.facebook.ads banner fails, an AdMob banner is requested
                            // instead.
                            LoadAdmobBanner();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Clears the container before adding the loaded banner, so only one
                            // view sits inside it.
                            adContainer.removeAllViews();
                            adContainer.addView(fanBanner);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {}

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    fanBanner.loadAd(fanBanner.buildLoadAdConfig().withAdListener(adListener).build());
                }
            });
        }

        // As with the banner, the interstitial is set up only when neither stored interstitial id
        // equals "xxx". Otherwise fanInterstitial and admobInterstitial stay null and
        // showAdThenRun just runs its callback.
        if (!this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_int(), this.getResources().getString(R.string.ads_fullscreen_ad)).equals("xxx") &&
                !this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), this.getResources().getString(R.string.fan_fullscreen_ad)).equals("xxx")) {

            interstitialLoadCallback = new AdmobInterstitialLoadCallback(this);

            fanInterstitial = new InterstitialAd(
                    this,
                    this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), this.getResources().getString(R.string.fan_fullscreen_ad)));

            fanInterstitial.loadAd(fanInterstitial.buildLoadAdConfig().withAdListener(new FanInterstitialListener(this)).build());
        }

        searchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // getFilter refills filteredBrands synchronously, so the size check below already
                // sees the new result. Typing "HA" becomes "ha" and matches, for example, "Haier"
                // and "Sharp".
                adapter.getFilter(charSequence.toString().toLowerCase(Locale.getDefault()));

                if (filteredBrands.size() == 0) {
                    noResultsView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    noResultsView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Only reached from the com.facebook.ads banner error path, so adContainer has already been
     * assigned when getAdaptiveSize reads it.
     */
    private void LoadAdmobBanner() {

        admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdUnitId(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_ban(), this.getResources().getString(R.string.ads_adaptive_ad)));

        com.google.android.gms.ads.AdSize adSize = getAdaptiveSize();
        admobBanner.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdmobBannerListener(this));
    }

    public final com.google.android.gms.ads.AdSize getAdaptiveSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A width of 0 means the container is not laid out yet, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size call. For example, 1080 px at density 3
        // gives a width of 360.
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
     @Override
    public void onDestroy() {
        // Each ad object exists only if its load path ran, so each one is checked for null before
        // destroy and before super.onDestroy.
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (fanBanner != null) {
            fanBanner.destroy();
        }
        if (fanInterstitial != null) {
            fanInterstitial.destroy();
        }
            super.onDestroy();
    }

    @Override
    public void onPause() {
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

    @Override
    public void onBackPressed() {
        // The back_flag preference, false by default, decides whether leaving passes through the
        // interstitial gate. When set, finish runs only after the ad is dismissed, fails to show,
        // or is skipped.
        if (this.getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.back_flag(), false)) {
            this.showAdThenRun( new AdDismissCallback() {

                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
          finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed, so it follows the same ad gate as
            // the back key.
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Renders the rows for the list passed in, which onCreate sets to the activity's
     * filteredBrands. getFilter edits that list and then notifies the adapter.
     */
    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> items;

        public BrandAdapter(Context ctx, List<String> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BrandViewHolder myViewHolder = (BrandViewHolder) holder;
            String brand = this.items.get(myViewHolder.getAdapterPosition());

            // A row whose text contains "acno" takes its label from brandNames at the same
            // position. Any other row shows its text as it is.
            if (brand.contains("acno")) {
                myViewHolder.titleView.setText(brandNames[myViewHolder.getAdapterPosition()]);
            } else {
                myViewHolder.titleView.setText(brand);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tap counts toward the ad threshold. The next screen opens only from the
                    // callback, after any interstitial closes.
                    showAdThenRun( new AdDismissCallback() {

                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(ACProActivity.this, RemoteTutActivity.class);
                            // The brand is looked up by the holder's current position when the
                            // callback runs, after any ad, rather than by the position captured at
                            // bind time.
                            String selectedBrand = filteredBrands.get(myViewHolder.getAdapterPosition());
                            intent.putExtra("rmt_brand_name", selectedBrand);

                            // The brand name is matched to brandNames without regard to case, and
                            // the first match supplies the file name. If nothing matches, the
                            // intent carries no "remotefilename" extra.
                            for (int i = 0; i < brandNames.length; i++) {
                                if (brandNames[i].equalsIgnoreCase(selectedBrand)) {
                                    intent.putExtra("remotefilename", remoteFileNames[i] + ".txt");
                                    break;
                                }
                            }
                            ACProActivity.this.startActivity(intent);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_list, parent, false));
        }

        public class BrandViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public BrandViewHolder(View view) {
                super(view);

                titleView = view.findViewById(R.id.home_list_title);
             }
        }
        /**
         * An empty query restores allBrands. Any other query is compared as a substring with each
         * lowercased brandNames entry, so the caller must pass a lowercased query for capitals to
         * match.
         */
        public void getFilter(String s) {
            filteredBrands.clear();
            if (s.length() == 0) {
                filteredBrands.addAll(allBrands);
            } else {
                for (String brand : brandNames) {
                    String originalBrand = brand.toLowerCase(Locale.getDefault());
                    if (originalBrand.contains(s)) {
                        filteredBrands.add(brand);

                    }
                }
            }
            // Notifies the adapter to rebind every row, because the shared list was cleared and
            // refilled.
            notifyDataSetChanged();
        }
    }
}

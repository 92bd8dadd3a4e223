/*
 * Lists saved remotes stored as files in the app's Favourites/NewRemote folder, in reverse of the
 * directory listing order. The list is rebuilt on every onResume, so a remote added through
 * ACProActivity appears after returning. Tapping a row passes the same click-counter ad check as
 * AssetCodeActivity, and then OpenRemoteCallback opens the remote. onCreate also stores an
 * adaptive banner height in preferences and loads a Facebook interstitial unless its configured
 * unit values equal "xxx". Back opens an exit confirmation.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.github.clans.fab.FloatingActionButton;
import com.ixsavo.universalacremote.accontroller.MainApplication;
import com.ixsavo.universalacremote.accontroller.R;

import androidx.appcompat.app.AppCompatActivity;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import net.idik.lib.cipher.so.CipherClient;

import shared.remote.app.core.SpacingItemDecoration;
import shared.remote.app.core.dialog.AdDismissCallback;
import shared.remote.app.core.dialog.ConfirmDialog;
import shared.remote.app.core.listeners.BookmarkedAdListener;
import shared.remote.app.core.listeners.BookmarkedAdLoadCallback;
import shared.remote.app.core.listeners.BookmarkedFullScreenCallback;
import shared.remote.app.core.listeners.BookmarkedShowAdListener;
import shared.remote.app.core.listeners.OpenRemoteCallback;
import shared.remote.app.core.listeners.RemoteClickListener;
import shared.remote.app.core.model.RemoteItem;

public class BookmarkedActivity extends AppCompatActivity {

    public static RemoteItem selectedRemote;
    public SharedPreferences.Editor editor;
    public FloatingActionButton addremote;
    public RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter; it is cleared and refilled on each resume.
     */
    public ArrayList<RemoteItem> remotes = new ArrayList<>();
    public LinearLayout yesremote, noremote;
    public RemoteListAdapter remoteListAdapter;
    /**
     * AdMob interstitial used by a row tap when the Facebook ad is not loaded.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAd interstitialAd;
    /**
     * Load callback stored for AdMob requests; it stays null when the ad check in onCreate fails.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback interstitialLoadCallback;
    public SharedPreferences sp = null;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the banner height computed below matches that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_bookmarked);

        addremote = findViewById(R.id.add_remote_fab);
        recyclerView = findViewById(R.id.listSavedRemote);
        yesremote = findViewById(R.id.yes_remote);
        noremote = findViewById(R.id.no_remote);

        addremote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BookmarkedActivity.this, ACProActivity.class));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        float pixelDensity = getResources().getDisplayMetrics().densityDpi;
        // densityDpi / 160 converts 8 dp to pixels; at 480 dpi that is 8 × 3 = 24 px of spacing
        // between rows.
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) (8 * (pixelDensity / 160))));


        sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        editor = sp.edit();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // The width in pixels divided by density gives dp: 1080 px at density 3.0 is 360 dp, the
        // width the adaptive banner size is asked for.
        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // Stores the banner height for that width under "adaptive_height"; apply() writes it
        // asynchronously.
        editor.putInt("adaptive_height", adSize.getHeightInPixels(this));
        editor.apply();

        // Both the AdMob and Facebook full-screen unit values must differ from "xxx" before the
        // Facebook interstitial is created and loaded.
        if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_int(), getResources().getString(R.string.ads_fullscreen_ad)).equals("xxx") &&
                !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)).equals("xxx")) {
            interstitialLoadCallback = new BookmarkedAdLoadCallback(this);

            interstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.key_fan_int(), getResources().getString(R.string.fan_fullscreen_ad)));

            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new BookmarkedAdListener(this)).build());
        }


    }

    @Override
    public void onResume() {
        super.onResume();


        // Clearing first keeps repeated resumes from duplicating rows.
        remotes.clear();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String filepath = cw.getFilesDir().getAbsolutePath();
        File directory = new File(filepath + "/Favourites/NewRemote");
        // Creating the folder when it is missing lets listFiles read it; an empty folder leads to
        // the empty-state layout.
        if (!directory.exists())
            directory.mkdirs(); //make new directory if not found

        File[] files = directory.listFiles();

        for (int i = 0; i < files.length; i++) {
            RemoteItem remote = new RemoteItem();
            String filename = files[i].getName();
            // File names are split on "@": the first part becomes the prefix, the second the
            // display name and the last the suffix. For "a@Hall@b" that gives prefix "a", name
            // "Hall" and suffix "b"; with only two parts, the suffix equals the name.
            String[] array = filename.split("@");

            remote.name = array[1];
            remote.prefix = array[0];
            remote.fileName = files[i].getName();
            remote.suffix = array[array.length - 1];


            remotes.add(remote);
        }

        Collections.reverse(remotes);

        // Shows the list layout when any remote was found, otherwise the empty-state layout; each
        // view is checked for null before use.
        if (remotes.size() != 0) {
            if (yesremote != null) {
                yesremote.setVisibility(View.VISIBLE);
            }
            if (noremote != null) {
                noremote.setVisibility(View.GONE);
            }
        } else {
            if (yesremote != null) {
                yesremote.setVisibility(View.GONE);
            }
            if (noremote != null) {
                noremote.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is built on each resume; its listener is set before setAdapter, because
        // view holders capture it when they are created.
        remoteListAdapter = new RemoteListAdapter(this, remotes);
        remoteListAdapter.listener = new RemoteClickListener(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(remoteListAdapter);
        }

    }

    @Override
    public void onBackPressed() {
        // Yes finishes the activity and No does nothing; unlike the rating dialog, this one can be
        // dismissed by back or an outside tap.
        Dialog exitDialog = new ConfirmDialog(this, new AdDismissCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, new AdDismissCallback() {
            @Override
            public void onComplete() {

            }
        }, "Yes", "No", getResources().getString(R.string.app_name), "Are you sure to Exit?", R.drawable.ic_dialog_remote);
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.copyFrom(exitDialog.getWindow().getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        exitDialog.show();
        exitDialog.getWindow().setAttributes(lp1);
        exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        exitDialog.getWindow().setDimAmount(0.7f);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);


    }

    /**
     * Static adapter that binds only each remote's name; the context argument is not stored.
     */
    public static class RemoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<RemoteItem> remotes;
        public ItemClickListener listener;

        public RemoteListAdapter(Context context, ArrayList<RemoteItem> remotes) {
            this.remotes = remotes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_list, parent, false);
            // The listener is passed into each holder at creation, so a later change to the
            // adapter's field does not reach holders that already exist.
            return new RemoteViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RemoteViewHolder remoteViewHolder = (RemoteViewHolder) holder;
            RemoteItem remote = remotes.get(position);

            remoteViewHolder.titleText.setText(remote.name);

        }

        @Override
        public int getItemCount() {
            return remotes.size();
        }

        /**
         * Empty interface; the holder casts its listener to RemoteClickListener to reach the
         * activity.
         */
        public interface ItemClickListener {
        }

        public class RemoteViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;

            public RemoteViewHolder(View itemView, ItemClickListener listener) {
                super(itemView);

                titleText = itemView.findViewById(R.id.home_list_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // NO_POSITION is returned while the adapter is changing, and a tap in
                            // that state is ignored.
                            int pos = getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                // Opens the remote, showing an interstitial first once the click counter reaches the threshold.
                                RemoteClickListener clickListener = (RemoteClickListener) listener;
                                BookmarkedActivity activity = clickListener.activity;
                                OpenRemoteCallback openRemoteCallback = new OpenRemoteCallback(clickListener, pos);
                                // Pre-increments the shared counter, then follows the rule of
                                // AssetCodeActivity.showInterstitial: the Facebook ad when the
                                // threshold is reached and it has loaded, otherwise the AdMob ad
                                // if present, otherwise the remote opens at once. With the default
                                // threshold of 1, every tap tries an ad.
                                if (++MainApplication.clickCount < activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                                        .getInt(CipherClient.counter(), 1) || activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
                                    if (MainApplication.clickCount < activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                                            .getInt(CipherClient.counter(), 1)) {
                                        openRemoteCallback.onComplete();
                                        return;
                                    }
                                    // The threshold is reached but no AdMob ad exists, so the
                                    // remote opens and the count is kept for the next tap.
                                    if (activity.admobInterstitial == null) {
                                        openRemoteCallback.onComplete();
                                        return;
                                    }
                                    activity.admobInterstitial.show(activity);
                                    activity.admobInterstitial.setFullScreenContentCallback(new BookmarkedFullScreenCallback(activity, openRemoteCallback));
                                } else {
                                    // The Facebook ad is shown and reloaded with
                                    // BookmarkedShowAdListener, which receives the callback that
                                    // opens the remote.
                                    activity.interstitialAd.show();
                                    activity.interstitialAd.loadAd(activity.interstitialAd.buildLoadAdConfig().withAdListener(new BookmarkedShowAdListener(activity, openRemoteCallback)).build());
                                }
                                // Reached only after an ad branch, so the count restarts; the
                                // early returns above leave it unchanged.
                                MainApplication.clickCount = 0;
                            }
                        }
                    }
                });


            }

        }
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}

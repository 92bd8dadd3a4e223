/*
 * Builds the save-screen intent from the ModelListActivity reached through the click listener: the
 * tested index goes in as test_number and the file name passes through unchanged.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import android.content.Intent;

import com.ixsavo.universalacremote.accontroller.activities.ModelItemClickListener;
import com.ixsavo.universalacremote.accontroller.activities.ModelListActivity;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * "Yes" of the "Is AC Respond?" dialog: opens the save screen for the tested entry, its name field
 * holding the brand.
 */
public class AcRespondListener implements AdDismissCallback {

    public final ModelItemClickListener listener;

    public AcRespondListener(ModelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        ModelListActivity activity = listener.activity;
        // The brand extra fills both equipmentname and rmt_brand_name; if the list screen was
        // started without it, both carry null.
        String brand = activity.getIntent().getStringExtra("rmt_brand_name");
        Intent intent = new Intent(activity, NewBookMarkRemoteActivity.class);
        // selectedIndex is read when Yes is pressed, not when the dialog was built, so it holds
        // whatever the list screen has at that moment.
        intent.putExtra("test_number", activity.selectedIndex);
        intent.putExtra("remotefilename", activity.getIntent().getStringExtra("remotefilename"));
        intent.putExtra("equipmentname", brand);
        intent.putExtra("rmt_brand_name", brand);
        activity.startActivity(intent);
    }
}

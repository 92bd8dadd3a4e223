/*
 * onComplete is empty; ConfirmDialog has already dismissed itself before calling it, so No only
 * closes the dialog.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ModelItemClickListener;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * "No" of the "Is AC Respond?" dialog: the dialog closes and the list stays, to try another row.
 */
public class PowerStateListener implements AdDismissCallback {

    public final ModelItemClickListener listener;

    public PowerStateListener(ModelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
    }
}

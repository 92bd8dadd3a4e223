/*
 * Handles a tap on a test button in ModelListActivity. It vibrates, reloads the remote entry for
 * the tapped position into the activity's remoteCodes, and passes that entry's "Power Off" code to
 * sendRawCode or sendCycleCode. It then records the position in selectedIndex and opens a
 * full-width confirmation dialog whose two listeners both receive this object. All the state it
 * reads and writes lives on the shared activity.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.ixsavo.universalacremote.accontroller.R;
import shared.remote.app.core.dialog.ConfirmDialog;
import com.ixsavo.universalacremote.accontroller.listeners.AcRespondListener;
import com.ixsavo.universalacremote.accontroller.listeners.PowerStateListener;

public class ModelItemClickListener implements ModelListActivity.TestButtonAdapter.ItemClickListener {

    public final ModelListActivity activity;

    public ModelItemClickListener(ModelListActivity modelListActivity) {
        this.activity = modelListActivity;
    }

    public void onItemClick(View v, int index) {

        activity.vibrator.vibrate(50);
        // The tapped position serves as both the array index and the key, so position 2 loads
        // element 2's object under key "2".
        activity.loadRemoteCodes(activity.getIntent().getStringExtra("remotefilename"), index, index);

        try {
            // An entry that has a "raw" key has its "Power Off" value sent through sendRawCode,
            // and any other entry through sendCycleCode. A missing key or a null remoteCodes
            // throws here and is only printed, so the dialog below still opens.
            if (activity.remoteCodes.has("raw")) {
                activity.sendRawCode(activity.remoteCodes.getString("Power Off"));
            } else {
                activity.sendCycleCode(activity.remoteCodes.getString("Power Off"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.selectedIndex = index;
        Dialog customDialog = new ConfirmDialog(activity,
                new AcRespondListener(this), new PowerStateListener(this), "Yes", "No",
                "Is AC Respond?", "Does AC turned on/off?", R.drawable.ic_dialog_remote);

        // The dialog's window attributes are copied now but applied only after show, so the
        // full-width size is set on the shown window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(customDialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.show();
        customDialog.getWindow().setAttributes(lp);
        customDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customDialog.getWindow().setDimAmount(0.7f);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
    }
}

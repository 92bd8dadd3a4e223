/*
 * Each click reads the name field afresh and starts a new SaveRemoteTask, so repeated clicks start
 * repeated saves.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import android.view.View;

import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

/**
 * Save button: saves the tested entry as "remotefilename@name@test_number", the name taken from
 * the name field.
 */
public class SaveClickListener implements View.OnClickListener {

    public final NewBookMarkRemoteActivity activity;

    public SaveClickListener(NewBookMarkRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.deviceNameInput.getText().toString();
        // For example remoteFileName acno1.txt, name Bedroom and testNumber 3 give
        // acno1.txt@Bedroom@3; an @ typed into the name adds another separator.
        activity.new SaveRemoteTask(activity.remoteFileName + "@" + name + "@" + activity.testNumber).execute();
    }
}

/*
 * proceed builds the remote-control intent from the task's file name plus the save screen's extras
 * and fields, and starts it from that screen.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import android.content.Intent;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;
import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

/**
 * What follows a save: the remote control opens on the saved file.
 */
public class AfterSaveAction {

    public final NewBookMarkRemoteActivity.SaveRemoteTask task;

    public AfterSaveAction(NewBookMarkRemoteActivity.SaveRemoteTask task) {
        this.task = task;
    }

    public void proceed() {
        // Reads the static NewBookMarkRemoteActivity.instance at call time, not a held reference,
        // so proceed needs that field set when the ad closes.
        NewBookMarkRemoteActivity activity = NewBookMarkRemoteActivity.instance;
        Intent intent = new Intent(activity, ACControllerActivity.class);
        intent.putExtra("file", task.fileName);
        intent.putExtra("rmt_brand_name", activity.getIntent().getStringExtra("rmt_brand_name"));
        intent.putExtra("remotefilename", activity.remoteFileName);
        intent.putExtra("test_number", activity.testNumber);
        activity.startActivity(intent);
    }
}

/*
 * onComplete looks up the remote by the stored position at run time, records it in the static
 * BookmarkedActivity.selectedRemote and starts ACControllerActivity with its file name and name.
 */
package shared.remote.app.core.listeners;

import android.content.Intent;

import com.ixsavo.universalacremote.accontroller.activities.ACControllerActivity;
import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

import shared.remote.app.core.dialog.AdDismissCallback;

/**
 * Opens the saved remote at the clicked position in the remote control.
 */
public class OpenRemoteCallback implements AdDismissCallback {

    public final RemoteClickListener listener;
    public final int position;

    public OpenRemoteCallback(RemoteClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onComplete() {
        BookmarkedActivity activity = listener.activity;
        // Setting the static field first makes the intent extras and selectedRemote describe the
        // same entry.
        BookmarkedActivity.selectedRemote = activity.remotes.get(position);
        Intent intent = new Intent(activity, ACControllerActivity.class);
        intent.putExtra("file", BookmarkedActivity.selectedRemote.fileName);
        intent.putExtra("rmt_brand_name", BookmarkedActivity.selectedRemote.name);
        activity.startActivity(intent);
    }
}

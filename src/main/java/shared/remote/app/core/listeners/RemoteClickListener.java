/*
 * Declares no methods of its own; it only carries the BookmarkedActivity that OpenRemoteCallback
 * reads as listener.activity.
 */
package shared.remote.app.core.listeners;

import com.ixsavo.universalacremote.accontroller.activities.BookmarkedActivity;

/**
 * Click listener of the saved-remotes list; the rows open remotes through its activity.
 */
public class RemoteClickListener implements BookmarkedActivity.RemoteListAdapter.ItemClickListener {

    public final BookmarkedActivity activity;

    public RemoteClickListener(BookmarkedActivity activity) {
        this.activity = activity;
    }
}

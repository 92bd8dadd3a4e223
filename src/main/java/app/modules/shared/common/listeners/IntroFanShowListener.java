/*
 * Hands FanDismissListener the intro activity's interstitialLoadCallback and fullscreenAd, both
 * read once here, so dismissal reloads that fullscreenAd and then runs the given callback.
 */
package app.modules.shared.common.listeners;

import com.ixsavo.universalacremote.accontroller.activities.ACIntroActivity;

import shared.remote.app.core.dialog.AdDismissCallback;

import shared.remote.app.core.listeners.FanDismissListener;

/**
 * Listener of the shown splash interstitial: dismissal continues to the saved remotes.
 */
public class IntroFanShowListener extends FanDismissListener {

    public IntroFanShowListener(ACIntroActivity activity, AdDismissCallback callback) {
        super(activity, activity.interstitialLoadCallback, activity.fullscreenAd, callback);
    }
}

/*
 * Reuses FanDismissListener with the save screen's interstitialAd, read once here: dismissal
 * reloads that ad and then calls AfterSaveAction.proceed, and an error falls back to AdMob.
 */
package com.ixsavo.universalacremote.accontroller.listeners;

import com.ixsavo.universalacremote.accontroller.activities.NewBookMarkRemoteActivity;

import shared.remote.app.core.listeners.FanDismissListener;

/**
 * Listener of the interstitial shown after a save: dismissal opens the saved remote.
 */
public class FanCompletionListener extends FanDismissListener {

    public FanCompletionListener(NewBookMarkRemoteActivity activity, AfterSaveAction callback) {
        super(activity, activity.interstitialLoadCallback, activity.interstitialAd, callback::proceed);
    }
}

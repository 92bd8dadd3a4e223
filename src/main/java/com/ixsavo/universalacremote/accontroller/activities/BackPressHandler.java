/*
 * Does nothing when NewBookMarkRemoteActivity.instance is null, and never clears that static field
 * itself.
 */
package com.ixsavo.universalacremote.accontroller.activities;

/**
 * Back handling of the save screen: closes the current NewBookMarkRemoteActivity.
 */
public class BackPressHandler {

    public static void handle() {
        if (NewBookMarkRemoteActivity.instance != null) {
            NewBookMarkRemoteActivity.instance.finish();
        }
    }
}

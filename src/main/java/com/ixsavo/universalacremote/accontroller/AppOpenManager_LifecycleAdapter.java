/*
 * Routes process lifecycle events to AppOpenManager by direct calls: only ON_START, on the pass
 * where onAny is false, reaches onStart. When a MethodCallsLogger is passed, onStart runs only if
 * approveCall agrees, which guards against calling it twice for one event.
 */
package com.ixsavo.universalacremote.accontroller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager appOpenManager;
  
  public AppOpenManager_LifecycleAdapter(final AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }
  
  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
    MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      // The onAny pass is for ON_ANY handlers, and AppOpenManager declares none.
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        appOpenManager.onStart();
        return;
      }
      return;
    }
  }
}

package support.customtabs.aidl;

import android.os.IInterface;

/**
 * Binder interface of a Custom Tabs session's callback; ICustomTabsService.newSession sends its
 * binder.
 */
public interface ICustomTabsCallback extends IInterface {
}

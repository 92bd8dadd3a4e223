/*
 * Checks ICustomTabsService.Stub.Proxy against a local Binder that plays the service side. Each
 * proxy call must write the interface token and its argument into a transaction, and the proxy
 * must turn the reply into a boolean or rethrow the exception written into it. Service keeps the
 * last transaction code and the argument it decoded, so the test can assert what crossed the
 * binder.
 */
package com.ixsavo.universalacremote.accontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.customtabs.aidl.ICustomTabsCallback;
import support.customtabs.aidl.ICustomTabsService;

/** The Custom Tabs service proxy sends its transactions and returns the reply. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {

    /** The service side: records each call and answers with {@code answer} or an exception. */
    static class Service extends Binder {
        /**
         * Holds the last transaction code. The test sets answer and error before each call, and
         * onTransact fills code and either callback or flags.
         */
        int code;
        IBinder callback;
        long flags;
        int answer;
        RuntimeException error;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Throws if the proxy did not write this exact descriptor first, so a wrong token
            // fails the call.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            // The test asserts that newSession arrives as code 3 carrying the callback's binder;
            // every other code is read as a long, which here is warmup arriving as code 2.
            if (code == 3) {
                callback = data.readStrongBinder();
            } else {
                this.flags = data.readLong();
            }
            if (error != null) {
                reply.writeException(error);
            } else {
                reply.writeNoException();
                // The proxy turns this int into a boolean: answer 1 gives true and answer 0 gives
                // false.
                reply.writeInt(answer);
            }
            return true;
        }
    }

    @Test
    public void proxySendsSessionAndWarmupAndReturnsTheReply() throws Exception {
        Service service = new Service();
        ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy(service);
        Binder callbackBinder = new Binder();
        // A lambda can implement ICustomTabsCallback, so its only abstract method is asBinder; the
        // proxy sends the binder that method returns.
        ICustomTabsCallback callback = () -> callbackBinder;

        service.answer = 1;
        assertTrue(proxy.newSession(callback));
        assertEquals(3, service.code);
        assertSame(callbackBinder, service.callback);

        service.answer = 0;
        assertFalse(proxy.warmup(42L));
        assertEquals(2, service.code);
        assertEquals(42L, service.flags);

        // With error set, the reply carries an exception, and the proxy rethrows it on the caller
        // side with its message intact.
        service.error = new IllegalStateException("refused");
        try {
            proxy.warmup(0L);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("refused", e.getMessage());
        }
    }
}

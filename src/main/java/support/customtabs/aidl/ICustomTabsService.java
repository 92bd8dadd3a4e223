/*
 * Binder interface for a Custom Tabs service with two calls. Proxy packs each call into a Parcel
 * headed by the interface token and sends it through the remote IBinder with a transaction code, 3
 * for newSession and 2 for warmup. It then reads back an exception marker and an int result, where
 * nonzero means true. Both parcels are recycled in finally whether or not the call throws.
 */
package support.customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

  boolean newSession(ICustomTabsCallback callback) throws RemoteException;

  boolean warmup(long flags) throws RemoteException;

  abstract class Stub extends Binder implements ICustomTabsService {

    /**
     * Zero flags make transact wait for the reply; FLAG_ONEWAY would return without one, leaving
     * nothing to read.
     */
    public static final int DEFAULT_FLAGS = 0;

    public static class Proxy implements ICustomTabsService {
      public IBinder mRemote;

      public Proxy(IBinder remote) {
        mRemote = remote;
      }

      public IBinder asBinder() {
        return mRemote;
      }

      public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // A null callback is sent as a null binder rather than failing on this side.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // A failed transaction falls through to reading the reply.
          mRemote.transact(3, data, reply, DEFAULT_FLAGS);
          // Rethrows here any exception the service reported, before the result is read.
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public boolean warmup(long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // The long goes right after the token; the service has to read the fields in that same
          // order.
          data.writeLong(flags);
          mRemote.transact(2, data, reply, DEFAULT_FLAGS);
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }
  }
}

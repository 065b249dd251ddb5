/*
 * Client side of a Binder interface with two calls, newSession and warmup. Stub.asInterface
 * returns the local object when the binder's local interface implements this type, and otherwise
 * wraps the binder in Proxy. Proxy marshals each call into a Parcel, sends it with a fixed
 * transaction code and turns the int it reads back into a boolean.
 */
package custom.tabs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
  boolean newSession(ICustomTabsCallback callback) throws RemoteException;
  
  boolean warmup(long value) throws RemoteException;
  
  public static abstract class Stub extends Binder implements ICustomTabsService {
    public static ICustomTabsService asInterface(IBinder binder) {
      // A null binder yields null rather than a Proxy.
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
      return (iInterface instanceof ICustomTabsService) ? (ICustomTabsService)iInterface : new Proxy(binder);
    }
    
    private static class Proxy implements ICustomTabsService {
      /**
       * The binder every call is sent through; asBinder hands this same object back.
       */
      private IBinder remote;
      
      Proxy(IBinder binder) {
        this.remote = binder;
      }
      
      @Override
      public IBinder asBinder() {
        return this.remote;
      }
      
      @Override
      public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The interface token is written first so the receiving side can check which interface
          // the call targets.
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // Code 3 selects newSession on the receiving side; flag 0 makes the call block until the
          // reply arrives.
          this.remote.transact(3, data, reply, 0);
          // readException rethrows any exception the remote side wrote, so it must run before
          // readInt reads the result.
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          // Both parcels go back to the pool in finally, even when transact or readException
          // throws.
          reply.recycle();
          data.recycle();
        } 
      }
      
      @Override
      public boolean warmup(long value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          data.writeLong(value);
          // Code 2 selects warmup; any nonzero reply int reads as true.
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}

package custom.tabs.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose descriptor string and transaction codes must match the remote service
 * exactly, or calls are rejected or misread.
 */
public interface ICustomTabsService extends IInterface {
  boolean newSession(ICustomTabsCallback callback) throws RemoteException;
  
  boolean warmup(long value) throws RemoteException;
  
  public static abstract class Stub extends Binder implements ICustomTabsService {
    /**
     * Returns null for a null binder; returns the local object when the binder is in-process, and
     * otherwise wraps it in a Proxy.
     */
    public static ICustomTabsService asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
      return (iInterface != null && iInterface instanceof ICustomTabsService) ? (ICustomTabsService)iInterface : new Proxy(binder);
    }
    
    private static class Proxy implements ICustomTabsService {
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
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          boolean bool;
          IBinder iBinder = null;
          parcel1.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          if (callback != null)
            iBinder = callback.asBinder(); 
          parcel1.writeStrongBinder(iBinder);
          // flags 0 makes this a blocking two-way call; readException rethrows a remote failure
          // before the result is read.
          this.remote.transact(3, parcel1, parcel2, 0);
          parcel2.readException();
          if (parcel2.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          // Both parcels are recycled in finally, so they are returned even when transact or
          // readException throws.
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      @Override
      public boolean warmup(long value) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          boolean bool;
          parcel1.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          parcel1.writeLong(value);
          this.remote.transact(2, parcel1, parcel2, 0);
          parcel2.readException();
          if (parcel2.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
}

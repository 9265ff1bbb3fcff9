package app.runtime;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for multi-instance invalidation from Room's
 * MultiInstanceInvalidationService. Registered with a proxy to the remote service.
 */
public interface MultiInstanceInvalidationCallback extends IInterface {

  public void onInvalidated(String[] strings) throws RemoteException;

  public static abstract class Stub extends android.os.Binder
      implements MultiInstanceInvalidationCallback {

    public static final class Proxy implements MultiInstanceInvalidationCallback {
      public IBinder binder;

      public Proxy(IBinder iBinder) {
        binder = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return binder;
      }

      @Override
      public final void onInvalidated(String[] strings) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
          // Must match the descriptor the receiving stub enforces, or the call is rejected.
          parcel.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
          parcel.writeStringArray(strings);
          // A one-way call: no reply parcel is passed and the caller does not wait.
          binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
          // Recycled in finally so the pooled parcel is returned even when transact throws.
          parcel.recycle();
        }
      }
    }
  }
}

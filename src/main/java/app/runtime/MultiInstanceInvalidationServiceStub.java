/*
 * Receives Binder calls for the invalidation service and dispatches them by transaction code to
 * the MultiInstanceInvalidationService.b subclass it casts itself to. Code 1 registers a callback
 * under a name and replies with a client id, and code 2 unregisters a callback and drops its
 * client id. Code 3 passes table names and a client id on, and the standard interface query
 * replies with the descriptor. Any other code falls to Binder's default handling.
 */
package app.runtime;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

/** Binder stub bridging the AIDL service contract to the service implementation. */
public abstract class MultiInstanceInvalidationServiceStub extends Binder implements IInterface {

  private static final int TRANSACTION_registerCallback = 1;
  private static final int TRANSACTION_unregisterCallback = 2;
  private static final int TRANSACTION_broadcastInvalidation = 3;

  public MultiInstanceInvalidationServiceStub() {
    // Attaching under this descriptor lets queryLocalInterface in the same process return this
    // object rather than a proxy.
    attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != TRANSACTION_registerCallback) {
      if (code != TRANSACTION_unregisterCallback) {
        if (code != TRANSACTION_broadcastInvalidation) {
          if (code != INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
          } else {
            reply.writeString("androidx.room.IMultiInstanceInvalidationService");
            return true;
          }
        } else {
          // Reads must follow the caller's write order, with the client id first and then the
          // table array; this branch writes no reply.
          data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
          int clientId = data.readInt();
          String[] tables = data.createStringArray();
          ((MultiInstanceInvalidationService.b) this).y(tables, clientId);
          return true;
        }
      } else {
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
        MultiInstanceInvalidationCallback callback = null;
        IBinder remoteBinder = data.readStrongBinder();
        // A null binder leaves the callback null. An in-process binder is used directly, and any
        // other binder is wrapped in a Proxy that marshals each call.
        if (remoteBinder != null) {
          IInterface localIface = remoteBinder
              .queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
          if (localIface != null && localIface instanceof MultiInstanceInvalidationCallback) {
            callback = (MultiInstanceInvalidationCallback) localIface;
          } else {
            callback = new MultiInstanceInvalidationCallback.Stub.Proxy(remoteBinder);
          }
        }
        int clientId = data.readInt();
        MultiInstanceInvalidationService.b stub = (MultiInstanceInvalidationService.b) this;
        // Unregistering the callback and removing the id share one lock on v, so code that also
        // locks v sees both steps or neither.
        synchronized (stub.this$0.v) {
          stub.this$0.v.unregister(callback);
          stub.this$0.u.remove(Integer.valueOf(clientId));
        }
        reply.writeNoException();
        return true;
      }
    } else {
      data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
      MultiInstanceInvalidationCallback callback = null;
      IBinder remoteBinder = data.readStrongBinder();
      if (remoteBinder != null) {
        IInterface localIface = remoteBinder
            .queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
        if (localIface != null && localIface instanceof MultiInstanceInvalidationCallback) {
          callback = (MultiInstanceInvalidationCallback) localIface;
        } else {
          callback = new MultiInstanceInvalidationCallback.Stub.Proxy(remoteBinder);
        }
      }
      String name = data.readString();
      int clientId = ((MultiInstanceInvalidationService.b) this).p0(callback, name);
      reply.writeNoException();
      reply.writeInt(clientId);
      return true;
    }
  }
}

/*
 * Client side of a one-way Binder call. obtainInterfaceParcel starts a parcel with the interface
 * token, the caller writes its arguments, and transact sends the parcel and recycles it.
 * ServiceStub's onTransact checks the same token on the receiving side.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderProxy implements IInterface {
	public final IBinder binder;
	public final String descriptor;

	public BinderProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override public final IBinder asBinder() { return binder; }

	/**
	 * The parcel is recycled even when the call throws, so the caller hands ownership over and
	 * must not use the parcel afterwards.
	 */
	public final void transact(Parcel data, int command) {
		try {
			try {
				// FLAG_ONEWAY with a null reply parcel means the call returns without waiting for
				// the remote side to finish.
				binder.transact(command, data, null, IBinder.FLAG_ONEWAY);
			} finally { data.recycle(); }
		} catch (Throwable thrown) {
			// Passes the checked RemoteException on without declaring it
			throw sneakyThrow(thrown);
		}
	}

	public final Parcel obtainInterfaceParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

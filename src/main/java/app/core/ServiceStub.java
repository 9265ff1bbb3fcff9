/*
 * Receiving side of a Binder interface registered under a descriptor; subclasses handle the calls
 * in handleTransaction.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {	
	public ServiceStub(String descriptor) { attachInterface(this, descriptor); }

	@Override public final IBinder asBinder() { return this; }

	@Override public final boolean onTransact(int code, Parcel data, Parcel reply, 
			int flags) throws RemoteException {
		// Codes above 0xFFFFFF (LAST_CALL_TRANSACTION) are system transactions and go to Binder
		// first. User codes must carry the token written by BinderProxy.obtainInterfaceParcel, or
		// enforceInterface throws SecurityException.
		if (code > 0xFFFFFF) { 
			if (super.onTransact(code, data, reply, flags)) return true;
		} else data.enforceInterface(getInterfaceDescriptor());
		return handleTransaction(code, data);
	}

	/**
	 * throw null raises NullPointerException, so a subclass must override this to accept calls.
	 */
	public boolean handleTransaction(int code, Parcel data) { throw null; }
}

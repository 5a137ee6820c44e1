package client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder proxy for a remote service: starts a request parcel and sends it one way. */
public class ClientCall {
    private final IBinder remote;
    private final String descriptor;

    public ClientCall(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A new request parcel that starts with the interface token. */
    public Parcel I0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data as the one-way transaction code, then recycles it. */
    public void p1(Parcel data, int code) {
        try {
            if (remote != null) {
                remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}

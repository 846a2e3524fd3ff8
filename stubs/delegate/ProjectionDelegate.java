package delegate;

import android.os.Parcel;
import android.os.RemoteException;

/** The projection delegate's proxy as MapFragment's tap names it. */
public interface ProjectionDelegate {
    Parcel obtainParcel();

    Parcel invokeForReply(Parcel data, int code) throws RemoteException;
}

package delegate;

import android.os.Parcel;
import android.os.RemoteException;

/** The map delegate's proxy (GoogleMapProxy) as MapFragment's my-location call names it. */
public interface MapDelegate {
    Parcel obtainParcel();

    void invoke(Parcel data, int code) throws RemoteException;
}

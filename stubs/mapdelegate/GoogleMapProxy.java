package mapdelegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;
import delegate.MapDelegate;

/** Stands for the proxy of Google Maps' IGoogleMapDelegate (served as com.google.android.gms.maps.internal.zzg). */
public final class GoogleMapProxy extends BinderProxy implements MapDelegate {
    /**
     * The int argument is ignored: BinderProxy hands only binder and descriptor to the served
     * base.
     */
    public GoogleMapProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

    @Override
    public Parcel obtainParcel() {
        return obtainData();
    }

    @Override
    public void invoke(Parcel data, int code) throws RemoteException {
        transactAndReadVoid(data, code);
    }
}

package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/**
 * Stands for play-services-maps' binder proxy base (served as com.google.android.gms.internal.maps.zza)
 * under the names the app's code calls: a request parcel with the interface token, and a call that
 * reads the reply or only its exception header.
 */
public class BinderProxy extends zza {
    public BinderProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor);
    }

    public final Parcel obtainData() {
        return zza();
    }

    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        return zzJ(code, data);
    }

    public final void transactAndReadVoid(Parcel data, int code) throws RemoteException {
        zzc(code, data);
    }
}

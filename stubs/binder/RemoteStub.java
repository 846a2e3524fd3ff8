package binder;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;

/**
 * Stands for play-services-maps' binder stub base (served as com.google.android.gms.internal.maps.zzb):
 * the served base checks each call's interface token and hands the call on to onTransact(code,
 * data, reply). The second constructor argument, as the app's code passes it, is not used.
 */
public abstract class RemoteStub extends zzb {
    public RemoteStub(String descriptor, int unused) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}

package core;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import binder.BinderProxy;
import delegate.ProjectionDelegate;
import googlemap.MapWrapper;

/**
 * Stands for Google Maps' Projection as the app's code reaches it: `delegate` is the map's
 * projection delegate (the map delegate's getProjection, transaction 26), as a proxy for the
 * transactions the code sends itself.
 */
public final class MapProjection {
    public final Object delegate;

    public MapProjection(MapWrapper map) {
        try {
            android.os.Parcel reply = map.delegate.transactAndRead(map.delegate.obtainData(), 26);
            delegate = new Proxy(reply.readStrongBinder());
            reply.recycle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** The IProjectionDelegate proxy (served as com.google.android.gms.maps.internal.zzbu). */
    static final class Proxy extends BinderProxy implements ProjectionDelegate {
        Proxy(android.os.IBinder remote) {
            super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
        }

        @Override
        public android.os.Parcel obtainParcel() {
            return obtainData();
        }

        @Override
        public android.os.Parcel invokeForReply(android.os.Parcel data, int code) throws RemoteException {
            return transactAndRead(data, code);
        }
    }
}

package mapdelegate;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.map.stubs.MapCallbackStub;
import app.map.stubs.MapReadyListener;
import binder.BinderProxy;
import delegates.ParcelUtils;

/**
 * Stands for SupportMapFragment's map delegate (served as com.google.android.gms.maps.zzav) as the
 * app's code reaches it: getMapAsync hands the listener to the map fragment delegate (transaction
 * 12) wrapped in the map-ready stub.
 */
public final class MapFragmentProxy extends BinderProxy {
    public MapFragmentProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 3);
    }

    public void getMapAsync(MapReadyListener listener) {
        try {
            android.os.Parcel request = obtainData();
            ParcelUtils.writeBinder(request, new MapCallbackStub(listener));
            transactAndReadVoid(request, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}

package delegates;

import android.os.IBinder;

import binder.BinderProxy;

/** Stands for the proxy of Google Maps' IPolygonDelegate, the binder a listener call carries. */
public final class PolygonProxy extends BinderProxy implements PolygonDelegate {
    public PolygonProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

}

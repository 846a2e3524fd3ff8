package delegates;

import android.os.IBinder;

import binder.BinderProxy;

/** Stands for the proxy of Google Maps' IPolylineDelegate, the binder a listener call carries. */
public final class PolylineProxy extends BinderProxy implements PolylineDelegate {
    public PolylineProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

}

package delegates;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderProxy;

/** Stands for the proxy of Google Maps' IMarkerDelegate, the binder a listener call carries. */
public final class MarkerProxy extends BinderProxy implements IMarkerDelegate {
    /**
     * The int argument is dropped: only the binder and descriptor reach the served base.
     */
    public MarkerProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

    public static IMarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return local instanceof IMarkerDelegate ? (IMarkerDelegate) local : new MarkerProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}

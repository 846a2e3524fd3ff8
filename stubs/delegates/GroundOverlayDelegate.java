package delegates;

import android.os.IBinder;

import binder.BinderProxy;

/** Stands for the proxy of Google Maps' IGroundOverlayDelegate, the binder a ground overlay click carries. */
public final class GroundOverlayDelegate extends BinderProxy {
    public GroundOverlayDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}

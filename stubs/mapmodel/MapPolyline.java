package mapmodel;

import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.maps.model.Polyline;

import delegates.PolylineDelegate;

/** Stands for Google Maps' Polyline (a final served class): holds the served Polyline over the delegate's binder. */
public final class MapPolyline {
    public final Polyline polyline;

    public MapPolyline(PolylineDelegate delegate) {
        polyline = delegate == null ? null : new Polyline(zzao.zzb(delegate.asBinder()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapPolyline && polyline.equals(((MapPolyline) other).polyline);
    }

    @Override
    public int hashCode() {
        return polyline.hashCode();
    }
}

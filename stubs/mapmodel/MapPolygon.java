package mapmodel;

import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.maps.model.Polygon;

import delegates.PolygonDelegate;

/** Stands for Google Maps' Polygon (a final served class): holds the served Polygon over the delegate's binder. */
public final class MapPolygon {
    public final Polygon polygon;

    public MapPolygon(PolygonDelegate delegate) {
        polygon = delegate == null ? null : new Polygon(zzal.zzb(delegate.asBinder()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapPolygon && polygon.equals(((MapPolygon) other).polygon);
    }

    @Override
    public int hashCode() {
        return polygon.hashCode();
    }
}

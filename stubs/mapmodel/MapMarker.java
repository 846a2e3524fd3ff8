package mapmodel;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.model.Marker;

import delegates.IMarkerDelegate;

/** Stands for Google Maps' Marker: the served Marker over the delegate's binder. */
public final class MapMarker extends Marker {
    public MapMarker(IMarkerDelegate delegate) {
        super(delegate == null ? null : zzag.zzb(delegate.asBinder()));
    }
}

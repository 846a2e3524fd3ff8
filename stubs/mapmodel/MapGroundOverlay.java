package mapmodel;

import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.maps.model.GroundOverlay;

import delegates.GroundOverlayDelegate;

/** Stands for Google Maps' GroundOverlay (a final served class): holds the served GroundOverlay over the delegate's binder. */
public final class MapGroundOverlay {
    public final GroundOverlay groundOverlay;

    public MapGroundOverlay(GroundOverlayDelegate delegate) {
        groundOverlay = delegate == null ? null : new GroundOverlay(zzu.zzb(delegate.asBinder()));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapGroundOverlay && groundOverlay.equals(((MapGroundOverlay) other).groundOverlay);
    }

    @Override
    public int hashCode() {
        return groundOverlay.hashCode();
    }
}

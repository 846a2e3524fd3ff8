package googlemap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.GoogleMapDelegates;

import mapdelegate.GoogleMapProxy;

/**
 * Stands for Google Maps' GoogleMap as the app's code holds it: the served GoogleMap over the map
 * delegate's binder, with that delegate's proxy kept in `delegate` for the transactions the app's
 * code sends itself.
 */
public class MapWrapper extends GoogleMap {
    public final GoogleMapProxy delegate;

    public MapWrapper(GoogleMapProxy delegate) {
        super(delegate == null ? null : GoogleMapDelegates.asInterface(delegate.asBinder()));
        this.delegate = delegate;
    }
}

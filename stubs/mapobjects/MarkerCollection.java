package mapobjects;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.collections.MarkerManager;


/**
 * Stands for android-maps-utils' MarkerManager as the app's code uses it: `allObjects` is the served
 * manager's marker-to-collection map, its collections are MarkerGroups, and it is the marker and
 * info window listener the served manager is.
 */
public class MarkerCollection extends MarkerManager
        implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnInfoWindowLongClickListener {
    public final Object allObjects;

    public MarkerCollection(GoogleMap map) {
        super(map);
        allObjects = mAllObjects;
    }

    @Override
    public MarkerManager.Collection newCollection() {
        return new MarkerGroup(this);
    }
}

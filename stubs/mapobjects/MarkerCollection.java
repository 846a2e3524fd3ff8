package mapobjects;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.collections.MarkerManager;

/**
 * Stands for android-maps-utils' MarkerManager as the app's code uses it: `override` is the served
 * manager's marker-to-collection map, and its collections are MarkerGroups.
 */
public class MarkerCollection extends MarkerManager {
    public final Object override;

    public MarkerCollection(GoogleMap map) {
        super(map);
        override = mAllObjects;
    }

    @Override
    public MarkerManager.Collection newCollection() {
        return new MarkerGroup(this);
    }
}

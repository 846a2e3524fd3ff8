package mapobjects;

import com.google.maps.android.collections.MarkerManager;

/** Stands for android-maps-utils' MarkerManager.Collection: one collection of markers. */
public class MarkerGroup extends MarkerManager.Collection {
    public MarkerGroup(MarkerManager manager) {
        manager.super();
    }
}

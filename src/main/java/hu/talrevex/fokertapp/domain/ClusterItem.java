/*
 * Packs a map position with an id, a Store and an object-type string so the Google Maps utility
 * clusterer can group them through its ClusterItem interface. The Json annotations give Moshi the
 * field names. The constructor sets all four values, and nothing here changes them later.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import com.google.android.gms.maps.model.LatLng;

/**
 * Object used for clustering together Store-s
 *
 * @see ClusterItem
 */
public class ClusterItem implements com.google.maps.android.clustering.ClusterItem {

    @Json(name = "id")
    private String id;
    @Json(name = "position")
    private LatLng position;
    @Json(name = "store")
    private Store store;
    @Json(name = "objectType")
    private String objectType;

    public ClusterItem(LatLng position, String id, Store store, String objectType) {
        this.position = position;
        this.id = id;
        this.store = store;
        this.objectType = objectType;
    }

    public String getId() { return id; }

    public String getObjectType() {
        return objectType;
    }

    public LatLng getPosition() {
        return position;
    }

    public Store getStore() { return store; };

    /**
     * Returns null, so this item offers no snippet; getTitle and getZIndex below return null as
     * well.
     */
    public String getSnippet() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public Float getZIndex() {
        return null;
    }
}

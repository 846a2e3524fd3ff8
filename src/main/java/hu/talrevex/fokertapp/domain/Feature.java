/*
 * Moshi fills this feature record from the "geometry" and "properties" keys of a GeoJSON feature.
 * Its nested Properties class carries the string fields that identify the object. A key missing
 * from the JSON leaves its field, and the getter, null.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

/**
 * <h1>Feature</h1>
 *
 * DTO class of one GeoJSON feature of a {@link FeatureInfo}: its {@link Geometry} and the
 * properties naming the object and its {@link Store}.
 */
public class Feature {

    @Json(name = "geometry")
    private Geometry geometry;
    @Json(name = "properties")
    private Properties properties;

    public Geometry getGeometry() {return geometry;}

    public Properties getProperties() {return properties;}

    /**
     * storeId has the form "&lt;type&gt;_&lt;number&gt;", for example "park_12"; objectType is
     * "supply", "reserved_area" or "forest_area".
     */
    public static class Properties {
        /**
         * The feature's own id, kept separate from storeId, which names the data store.
         */
        @Json(name = "id")
        private String id;
        @Json(name = "storeId")
        private String storeId;
        @Json(name = "name")
        private String name;
        @Json(name = "objectType")
        private String objectType;

        /**
         * The getters expose the parsed values as they are. Nothing is checked or converted, so
         * storeId still has to be split by whoever reads it.
         */
        public String getId() {return id;}

        public String getName() {return name;}

        public String getObjectType() {return objectType;}

        public String getStoreId() {return storeId;}
    }
}

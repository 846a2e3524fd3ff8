/*
 * Moshi fills this from the "features" array of a feature collection; the list is null when the
 * key is absent.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * <h1>FeatureInfo</h1>
 *
 * DTO class of a WMS GetFeatureInfo answer (a GeoJSON feature collection): the features under a
 * map tap.
 */
public class FeatureInfo {

    @Json(name = "features")
    private List<Feature> features;

    public List<Feature> getFeatures() {return features;}
}

package app.map.callbacks;

import json.JsonConfigBuilder;

import serialization.JsonFactory;

import types.TypeResolver;

import jsonsupport.JsonUtil;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.CameraPosition;
import com.squareup.moshi.JsonAdapter;

import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Geometry;
import hu.talrevex.fokertapp.util.LatLngJsonAdapter;

import java.util.List;

/**
 * Map screen state kept in a ViewModel, so it outlives the fragment's view across configuration
 * changes.
 */
public final class MapViewModel extends ViewModel {
    public int zoomLevel = 1;
    public boolean showMarkers = true;
    public boolean showClusters = true;
    public boolean showLabels = true;
    public boolean showLegend = true;

    public String filter = null;
    public List clusterItems;
    public Geometry geometry;
    public CameraPosition cameraPosition;

    public final JsonAdapter clusterItemAdapter;

    public MapViewModel() {
        // The LatLng adapter is registered before the factory is built, so the ClusterItem adapter
        // can handle LatLng values through it.
        JsonConfigBuilder builder = new JsonConfigBuilder(1);
        builder.add(new LatLngJsonAdapter());
        clusterItemAdapter = (new JsonFactory(builder)).adapter(TypeResolver.resolve(ClusterItem.class), JsonUtil.NO_ANNOTATIONS, null);
    }
}

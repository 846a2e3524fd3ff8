/*
 * Map screen state kept in an androidx ViewModel, so it outlives configuration changes of the
 * screen: zoom, display flags, filter text, cluster items, geometry, camera position, map type,
 * overlay visibility and search text. It also builds Moshi JSON adapters for one ClusterItem and
 * for a List of them.
 */
package app.map.callbacks;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.CameraPosition;
import com.squareup.moshi.JsonAdapter;

import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Geometry;
import hu.talrevex.fokertapp.util.LatLngJsonAdapter;

import java.util.List;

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

    // The names MainActivity saves and restores; the screens and the map callbacks use these.
    public List<ClusterItem> clusterItemList;
    public final JsonAdapter<List<ClusterItem>> clusterItemListAdapter;
    /**
     * 1 is GoogleMap's normal map type, and the four overlays start visible.
     */
    public int mapType = 1;
    public boolean parkTileOverlayVisible = true;
    public boolean treeTileOverlayVisible = true;
    public boolean treeReservedAreaTileOverlayVisible = true;
    public boolean treeForestAreaTileOverlayVisible = true;
    public String searchText;

    public MapViewModel() {
        Moshi.Builder builder = new Moshi.Builder();
        // The LatLng adapter is registered before build, so LatLng fields inside ClusterItem use
        // it.
        builder.add(new LatLngJsonAdapter());
        // Each build call makes a separate Moshi instance from the same builder. NO_ANNOTATIONS
        // requests the plain adapter with no qualifier.
        clusterItemAdapter = (builder.build()).adapter(Util.canonicalize(ClusterItem.class), Util.NO_ANNOTATIONS, null);
        // The parameterized type List of ClusterItem makes Moshi read and write each element as a
        // ClusterItem.
        clusterItemListAdapter = builder.build().adapter(Types.newParameterizedType(List.class, ClusterItem.class), Util.NO_ANNOTATIONS, null);
    }
}

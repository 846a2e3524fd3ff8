package clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import algo.ClusterStore;
import clusteralgo.ClusterItemIndex;
import hu.talrevex.fokertapp.domain.ClusterItem;

/**
 * Stands for android-maps-utils' ClusterManager over the app's cluster items; `clusterStore` and
 * `itemIndex` are its algorithm as the app's code reaches it.
 */
public class ClusterItemCallback extends ClusterManager<ClusterItem> {
    public final ClusterStore clusterStore;
    public final ClusterItemIndex itemIndex;

    public ClusterItemCallback(Context context, GoogleMap map) {
        super(context, map);
        itemIndex = new ClusterItemIndex(getAlgorithm());
        clusterStore = itemIndex;
    }
}

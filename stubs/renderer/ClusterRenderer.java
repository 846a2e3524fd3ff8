package renderer;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import clusterview.ClusterRendererBase;
import hu.talrevex.fokertapp.domain.ClusterItem;

/** Stands for android-maps-utils' DefaultClusterRenderer over the app's cluster items, as ClusterColorRenderer extends it. */
public class ClusterRenderer extends ClusterRendererBase {
    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }
}

package renderer;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import hu.talrevex.fokertapp.domain.ClusterItem;

/** Stands for android-maps-utils' DefaultClusterRenderer over the app's cluster items. */
public class ClusterRenderer extends DefaultClusterRenderer<ClusterItem> {
    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }
}

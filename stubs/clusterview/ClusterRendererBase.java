package clusterview;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import hu.talrevex.fokertapp.domain.ClusterItem;

/** Stands for android-maps-utils' DefaultClusterRenderer over the app's cluster items. */
public class ClusterRendererBase extends DefaultClusterRenderer<ClusterItem> {
    public ClusterRendererBase(Context context, GoogleMap map, ClusterManager<ClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }
}

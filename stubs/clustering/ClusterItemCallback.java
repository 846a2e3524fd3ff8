package clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import hu.talrevex.fokertapp.domain.ClusterItem;

/** Stands for android-maps-utils' ClusterManager over the app's cluster items. */
public class ClusterItemCallback extends ClusterManager<ClusterItem> {
    public ClusterItemCallback(Context context, GoogleMap map) {
        super(context, map);
    }
}

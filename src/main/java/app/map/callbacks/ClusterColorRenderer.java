/*
 * Colours map clusters by how many items they hold, in four count bands, with 500 or more shown in
 * pure red.
 */
package app.map.callbacks;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import com.google.android.gms.maps.GoogleMap;

import hu.talrevex.fokertapp.domain.ClusterItem;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

public final class ClusterColorRenderer extends DefaultClusterRenderer<ClusterItem> {
    public ClusterColorRenderer(FragmentActivity activity, GoogleMap map, ClusterManager<ClusterItem> clusterManager) {
        super(activity, map, clusterManager);
    }

    @Override
    public final int getColor(int count) {
        if (count < 10)
            return Color.rgb(110, 204, 57);
        if (count < 100)
            return Color.rgb(240, 194, 12);
        if (count < 500)
            return Color.rgb(241, 128, 23);

        return Color.rgb(255,0,0);
    }
}

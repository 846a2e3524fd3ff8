package app.map.callbacks;

import renderer.ClusterRenderer;

import com.google.android.gms.maps.GoogleMap;

import clustering.ClusterItemCallback;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

public final class ClusterColorRenderer extends ClusterRenderer {
    public ClusterColorRenderer(FragmentActivity activity, GoogleMap config, ClusterItemCallback cb) {
        super(activity, config, cb);
    }

    /**
     * Thresholds are exclusive upper bounds checked in ascending order. For example, 9 gets the
     * first color, 10 the second, 499 the third, and 500 or more gets red.
     */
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

package util;

import android.content.Context;
import android.widget.Toast;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.domain.Geometry;

/**
 * The app's helpers for the map and its screens.
 */
public final class MapUtils {

    /** Origin of the WMS tile grid in EPSG:900913 metres: the world's lower left corner. */
    public static final double[] tileOrigin = {-20037508.34, -20037508.34};

    /** Writes a feature's geometry back as GeoJSON. */
    public static final JsonAdapter<Geometry> geometryAdapter = new Moshi.Builder().build().adapter(Geometry.class);

    private MapUtils() {
    }

    public static void showError(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}

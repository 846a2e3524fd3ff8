package util;

import android.app.Activity;
import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.domain.Geometry;

/**
 * The screens' shared helpers: messages to the user and the keyboard, and the map's WMS tile grid
 * and geometry JSON.
 */
public final class MapUtils {
    /** Origin of the WMS tile grid in EPSG:900913 metres: the world's lower left corner. */
    public static final double[] tileOrigin = {-20037508.34, -20037508.34};

    /** Writes a feature's geometry back as GeoJSON. */
    public static final JsonAdapter<Geometry> geometryAdapter = new Moshi.Builder().build().adapter(Geometry.class);

    private MapUtils() {}

    /** Tells the user that something failed. */
    public static void showError(Context context, int messageRes) {
        utils.MapUtils.showMessage(context, messageRes);
    }

    /** Tells the user something about their input or its result. */
    public static void showInfo(Context context, int messageRes) {
        utils.MapUtils.showMessage(context, messageRes);
    }

    /** Tells the user a plain message. */
    public static void showMessage(Context context, int messageRes) {
        utils.MapUtils.showMessage(context, messageRes);
    }

    /** A screen is going away: the keyboard it may have opened closes. */
    public static void cleanUp(Activity activity) {
        utils.MapUtils.hideKeyboard(activity);
    }
}

/*
 * Gathers static helpers for the screens. Every user message ends in showMessage's long toast, and
 * screen cleanup comes down to hiding the keyboard. The WMS origin and the Geometry adapter are
 * shared constants, created once when the class loads.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.domain.Geometry;

/**
 * The screens' shared helpers: messages to the user and the keyboard, and the map's WMS tile grid
 * and geometry JSON.
 */
public final class Utils {
    /** Origin of the WMS tile grid in EPSG:900913 metres: the world's lower left corner. */
    public static final double[] tileOrigin = {-20037508.34, -20037508.34};

    /** Writes a feature's geometry back as GeoJSON. */
    public static final JsonAdapter<Geometry> geometryAdapter = new Moshi.Builder().build().adapter(Geometry.class);

    /**
     * Private, so the class is used only through its statics.
     */
    private Utils() {}

    /** Tells the user that something failed. */
    public static void showError(Context context, int messageRes) {
        // Shows the same long toast as showInfo; the two differ only in name.
        showMessage(context, messageRes);
    }

    /** Tells the user something about their input or its result. */
    public static void showInfo(Context context, int messageRes) {
        showMessage(context, messageRes);
    }

    /** Tells the user a plain message, as a long toast. */
    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }

    /** A screen is going away: the keyboard it may have opened closes. */
    public static void cleanUp(Activity activity) {
        hideKeyboard(activity);
    }

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        // A null activity or no focused view ends the call without touching the input method
        // service.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the focused view's window token; flags 0 asks for no special hide behaviour.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

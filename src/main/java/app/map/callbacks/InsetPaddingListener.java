/*
 * One class serves several roles, chosen by constructor, and they share the fields source,
 * extraHeight and basePaddingTop. With the tile constructor, it is a WMS tile provider: the fixed
 * request URL is built once, and getTile appends each tile's bounding box. With the View
 * constructor, it is a window-insets listener that adds the system-bar top inset to the view's
 * height and top padding. The other constructors store a resource list, bytes, an empty array or a
 * masked number in the same fields, and they meet neither role's expectations.
 */
package app.map.callbacks;

import util.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * What source holds depends on which constructor ran: a URL string, a view, a list, a byte array,
 * an array or null. onApplyWindowInsets casts source to View, so it works only after the View
 * constructor.
 */
public final class InsetPaddingListener implements OnApplyWindowInsetsListener, TileProvider
{
    public final Object source;

    /**
     * View role: the view's height without the inset, where a negative value leaves the height
     * alone. Tile role: the tile width. XML role: the android:id resource.
     */
    public int extraHeight;

    /**
     * View role: the top padding without the inset. Tile role: the tile height. XML role: the
     * constraints resource, or -1.
     */
    public int basePaddingTop;

    // Builds the WMS tile request URL for the given tile size and layer names.
    public InsetPaddingListener(int tileSize, String layers)
    {
        // Both fields get tileSize because UrlTileProvider takes a width and a height, and tiles
        // are square.
        this.extraHeight = tileSize;
        basePaddingTop = tileSize;
        String width = String.valueOf(tileSize);
        String height = String.valueOf(tileSize);
        double[] origin = Utils.tileOrigin;
        // Holds every request parameter except bbox, which depends on the tile and is added in
        // getTile.
        source = api.ServerSettings.baseUrl + "tiles/geoserver/wms?service=WMS&request=GetMap&srs=EPSG:900913&width=" + width
                + "&height=" + height + "&format=image/png&version=1.3.0&tiled=true&transparent=true&layers=" + layers
                + "&tilesOrigin=" + String.valueOf(origin[0]) + "," + String.valueOf(origin[1]);
    }

    /**
     * The tile constructor's tile at x, y and zoom: its bounding box in EPSG:900913 metres, counted
     * from the tile grid's origin, is added to the request URL.
     */
    @Override
    public Tile getTile(int x, int y, int zoom) {
        // The width of one tile in metres. For span to be positive, tileOrigin[0] must be
        // negative, so -2 times it is the full extent. Zoom 0 gives one tile, and zoom 2 gives a
        // quarter of the extent.
        double span = -2 * Utils.tileOrigin[0] / (1 << zoom);
        double minX = Utils.tileOrigin[0] + x * span;
        // Tile rows count down from the top, while bbox counts up from the origin, so y is
        // flipped. At zoom 1, y 0 becomes row 1, the upper half.
        double minY = Utils.tileOrigin[1] + ((1 << zoom) - 1 - y) * span;
        String url = source + "&bbox=" + minX + "," + minY + "," + (minX + span) + "," + (minY + span);
        // A throwaway provider whose getTileUrl ignores its arguments, because url already carries
        // this tile's bbox.
        return new UrlTileProvider(extraHeight, basePaddingTop) {
            @Override
            public URL getTileUrl(int tileX, int tileY, int tileZoom) {
                try {
                    return new URL(url);
                } catch (MalformedURLException e) {
                    // The URL is only concatenated from fixed text and numbers, so a malformed one
                    // is treated as impossible.
                    throw new AssertionError(e);
                }
            }
        }.getTile(x, y, zoom);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int insetTop = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        View target = (View) source;

        if (extraHeight >= 0)
        {
            // Example: extraHeight 56 and an inset of 24 give a height of 80.
            target.getLayoutParams().height = extraHeight + insetTop;
            // Setting the params again makes the view lay out with the new height; changing the
            // field alone does not.
            target.setLayoutParams(target.getLayoutParams());
        }

        // The top padding is built from basePaddingTop and not from the current padding. Repeated
        // inset dispatches then give the same result instead of adding up; base 8 and inset 24
        // always give 32.
        target.setPadding(target.getPaddingLeft(),
        basePaddingTop + insetTop,
        target.getPaddingRight(),
        target.getPaddingBottom());
        // The insets are returned unconsumed, so later listeners and child views still receive
        // them.
        return windowInsets;
    }

    public InsetPaddingListener(Context context, XmlResourceParser parser)
    {
        source = new ArrayList<>();
        basePaddingTop = -1;
        // Reads the State attributes of the current XML element. Only the attributes actually
        // present appear among the indices.
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.State);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.State_android_id) {
                // extraHeight starts at 0 from field initialisation and keeps that value if the
                // element has no id.
                extraHeight = array.getResourceId(index, extraHeight);
            } else if (index == R.styleable.State_constraints) {
                int resourceId = array.getResourceId(index, basePaddingTop);
                basePaddingTop = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    new ConstraintSet().clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            }
        }
        // The TypedArray is returned to the system's pool and must not be read afterwards.
        array.recycle();
    }

    public InsetPaddingListener(byte[] source, int extraHeight, int basePaddingTop)
    {
        this.source = source;
        this.extraHeight = extraHeight;
        this.basePaddingTop = basePaddingTop;
    }

    public InsetPaddingListener()
    {
        // 256 empty slots; both numbers are zero.
        source = new InsetPaddingListener[256];
        extraHeight = 0;
        basePaddingTop = 0;
    }

    /**
     * Example: includeBottom 11 keeps 3, while 8 masks to 0 and is stored as 8.
     */
    public InsetPaddingListener(int extraHeight , int includeBottom)
    {
        source = null;
        this.extraHeight = extraHeight;
        // Only the lowest three bits are used; zero stands for 8.
        int masked = includeBottom & 7;
        this.basePaddingTop = masked == 0 ? 8 : masked;
    }

    /**
     * The only constructor that gives onApplyWindowInsets the View it casts source to.
     */
    public InsetPaddingListener(View source, int extraHeight, int basePaddingTop)
    {
        this.extraHeight = extraHeight;
        this.source = source;
        this.basePaddingTop = basePaddingTop;
    }
}

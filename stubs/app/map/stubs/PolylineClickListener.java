package app.map.stubs;

import mapmodel.MapPolyline;

/** Stands for Google Maps' OnPolylineClickListener, under the method name the app's code calls. */
public interface PolylineClickListener {
    void onPolyLineClick(MapPolyline polyline);
}

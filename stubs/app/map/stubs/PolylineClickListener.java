package app.map.stubs;

import mapmodel.PolylineId;

/** Stands for Google Maps' OnPolylineClickListener, under the method name the app's code calls. */
public interface PolylineClickListener {
    void onPolyLineClick(PolylineId polyline);
}

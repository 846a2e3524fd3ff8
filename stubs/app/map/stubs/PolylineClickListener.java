/*
 * Takes MapPolyline; Google Maps' listener takes Polyline.
 */
package app.map.stubs;

import mapmodel.MapPolyline;

/** Stands for Google Maps' OnPolylineClickListener. */
public interface PolylineClickListener {
    void onPolylineClick(MapPolyline polyline);
}

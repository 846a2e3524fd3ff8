/*
 * Takes MapPolygon; Google Maps' listener takes Polygon.
 */
package app.map.stubs;

import mapmodel.MapPolygon;

/** Stands for Google Maps' OnPolygonClickListener. */
public interface PolygonClickListener {
    void onPolygonClick(MapPolygon polygon);
}

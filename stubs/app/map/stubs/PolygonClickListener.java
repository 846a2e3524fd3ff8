package app.map.stubs;

import mapmodel.PolygonId;

/** Stands for Google Maps' OnPolygonClickListener. */
public interface PolygonClickListener {
    void onPolygonClick(PolygonId polygon);
}

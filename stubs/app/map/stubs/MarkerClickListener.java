package app.map.stubs;

import com.google.android.gms.maps.GoogleMap;

/** Stands for Google Maps' OnMarkerClickListener. */
public interface MarkerClickListener extends GoogleMap.OnMarkerClickListener {
}

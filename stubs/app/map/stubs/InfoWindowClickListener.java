package app.map.stubs;

import com.google.android.gms.maps.GoogleMap;

/** Stands for Google Maps' OnInfoWindowClickListener. */
public interface InfoWindowClickListener extends GoogleMap.OnInfoWindowClickListener {
}

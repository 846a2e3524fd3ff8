package app.map.stubs;

import com.google.android.gms.maps.GoogleMap;

/** Stands for Google Maps' OnInfoWindowLongClickListener. */
public interface InfoWindowLongClickListener extends GoogleMap.OnInfoWindowLongClickListener {
}

package app.map.stubs;

/** Stands for Google Maps' OnMapReadyCallback, whose one call the app's code makes straight on MapFragment. */
public interface MapReadyListener {
}

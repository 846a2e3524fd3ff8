package app.map.stubs;

/** Stands for Google Maps' OnMapClickListener, whose one call the app's code makes straight on MapFragment. */
public interface MapClickListener {
}

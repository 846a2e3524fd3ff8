package mapobjects;

/** Stands for android-maps-utils' GroundOverlayManager.Collection, the value a ground overlay click looks up. */
public interface Overlay {
}

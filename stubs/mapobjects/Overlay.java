package mapobjects;

import mapmodel.MapGroundOverlay;

/**
 * Stands for android-maps-utils' GroundOverlayManager.Collection, the value a ground overlay click
 * looks up: it hands a click on one of its ground overlays to its click listener.
 */
public interface Overlay {
    void onGroundOverlayClick(MapGroundOverlay groundOverlay);
}

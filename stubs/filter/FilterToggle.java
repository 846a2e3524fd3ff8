package filter;

import com.google.android.gms.maps.model.TileOverlay;

/**
 * A map layer's tile overlay (served TileOverlay) as the app's code names it: its visibility is the
 * layer's on/off state under each of the names the code reads and sets it by.
 */
public final class FilterToggle {
    public final TileOverlay overlay;

    public FilterToggle(TileOverlay overlay) {
        this.overlay = overlay;
    }

    public void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    public void setEnabled(boolean visible) {
        overlay.setVisible(visible);
    }

    public boolean isChecked() {
        return overlay.isVisible();
    }

    public boolean isEnabled() {
        return overlay.isVisible();
    }
}

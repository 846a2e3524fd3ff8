package mapmodel;

import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

/** Stands for Google Maps' TileOverlayOptions as the app's code fills it: a z-index field and a tile provider. */
public final class TileLayerOptions {
    public float zIndex;
    public TileProvider provider;

    public TileLayerOptions tileProvider(TileProvider provider) {
        this.provider = provider;
        return this;
    }

    /** The served options these stand for. */
    public TileOverlayOptions options() {
        return new TileOverlayOptions().zIndex(zIndex).tileProvider(provider);
    }
}

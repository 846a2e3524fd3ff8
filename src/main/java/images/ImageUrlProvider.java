/*
 * Builds photo addresses from the server base URL, a store, a supply id and a photo index. The
 * single shared instance holds no state, so it can be used from anywhere.
 */
package images;

import api.ServerSettings;

import hu.talrevex.fokertapp.domain.Store;

import java.util.Locale;

/**
 * Addresses of the supplies' photos.
 */
public final class ImageUrlProvider {
    private static final ImageUrlProvider instance = new ImageUrlProvider();

    public static ImageUrlProvider getInstance() {
        return instance;
    }

    /** The index-th photo (from 0) of a supply of the store. */
    public String getImageUrl(Store store, String supplyId, int index) {
        // Locale.ROOT keeps the lowercase type name the same in every locale. For example,
        // Store(TREE, 12), supply "a1" and index 0 give base + "api/tree/12/supply/a1/photos/0".
        return ServerSettings.baseUrl + "api/" + store.getType().name().toLowerCase(Locale.ROOT) + "/" + store.getNumber()
                + "/supply/" + supplyId + "/photos/" + index;
    }
}

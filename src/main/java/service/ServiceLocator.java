/*
 * Gives screens one way to reach the API service held by ApiClient's single instance, and turns a
 * store, id and index into a photo URL through ImageUrlProvider.
 */
package service;

import api.ApiClient;
import api.ApiService;

import hu.talrevex.fokertapp.domain.Store;

import images.ImageUrlProvider;

/**
 * The app's shared parts: repository is the API service; formatLabel gives a photo's address.
 */
public final class ServiceLocator {
    public final ApiService repository = ApiClient.getInstance().service;

    /**
     * Each call builds a new locator, so repository is read from ApiClient again every time.
     */
    public static ServiceLocator getInstance() {
        return new ServiceLocator();
    }

    public String formatLabel(Store store, String id, int index) {
        return ImageUrlProvider.getInstance().getImageUrl(store, id, index);
    }
}

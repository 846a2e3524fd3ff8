package di;

import api.ApiClient;
import api.ApiService;

/**
 * The app's shared parts: repository is the API service.
 */
public final class AppComponent {
    public final ApiService repository = ApiClient.getInstance().service;

    public static AppComponent get() {
        return new AppComponent();
    }
}

// Stands for the Places SDK's entry point (com.google.android.libraries.places:places), which isn't
// served here: initialize keeps the application context and the API key for the place search;
// createClient gives a client only once Places is initialized.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static Context context;
    private static String apiKey;

    private Places() {}

    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.context = context.getApplicationContext();
        Places.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        // The context argument is ignored here, unlike the Places SDK, which builds the client
        // with it.
        return new PlacesClient();
    }
}

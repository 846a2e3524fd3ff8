/*
 * Lazily builds one ApiService for the current server and swaps it for a new one once
 * ServerSettings.baseUrl differs from the address it was built with.
 */
package api;

/**
 * Holds the API service (categories, searches, suggestions, reports).
 */
public final class ApiClient {
    private static ApiClient instance;

    /** The ServerSettings.baseUrl the service was made for. */
    public final String baseUrl = ServerSettings.baseUrl;
    public final ApiService service = ServerSettings.retrofit(baseUrl + "api/").create(ApiService.class);

    private ApiClient() {}

    /** The one instance, made anew once the setting has changed. */
    public static synchronized ApiClient getInstance() {
        // The addresses are compared by value, so assigning an equal string keeps the old
        // instance.
        if (instance == null || !instance.baseUrl.equals(ServerSettings.baseUrl)) {
            instance = new ApiClient();
        }
        return instance;
    }
}

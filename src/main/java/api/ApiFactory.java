/*
 * Lazily builds the map WMS client and the park and tree detail clients for the current server.
 * All three are rebuilt together once ServerSettings.baseUrl no longer matches the address they
 * were made for.
 */
package api;

import retrofit2.Retrofit;

/**
 * The map's WMS and the park and tree details services.
 */
public final class ApiFactory {
    private static ApiFactory instance;

    /** The ServerSettings.baseUrl these were made for. */
    public final String baseUrl = ServerSettings.baseUrl;
    public final MapApi mapApi;
    public final ParkApi parkApi;
    public final TreeApi treeApi;

    private ApiFactory() {
        // The WMS lives under its own path, so it gets a separate Retrofit; the park and tree
        // clients share one under api/.
        mapApi = ServerSettings.retrofit(baseUrl + "tiles/geoserver/").create(MapApi.class);
        Retrofit api = ServerSettings.retrofit(baseUrl + "api/");
        parkApi = api.create(ParkApi.class);
        treeApi = api.create(TreeApi.class);
    }

    /** The one instance, made anew once the setting has changed. */
    public static synchronized ApiFactory getInstance() {
        if (instance == null || !instance.baseUrl.equals(ServerSettings.baseUrl)) {
            instance = new ApiFactory();
        }
        return instance;
    }
}

/*
 * Builds the Retrofit instances that the API classes use, all sharing one OkHttpClient and all
 * pointed at paths under baseUrl. ApiClient and ApiFactory compare their stored address with this
 * field on every getInstance, so a change here makes the next call rebuild them.
 */
package api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The one setting that points the app's web calls at their server: the WMS (tiles and
 * GetFeatureInfo) under tiles/geoserver/, the park and tree API, photos and reports under api/.
 */
public final class ServerSettings {
    /**
     * Base address, ending in "/". The system property fokert.server sets it, e.g.
     * http://127.0.0.1:8080/ for the replacement server; the API classes follow a change.
     */
    public static String baseUrl = System.getProperty("fokert.server", "https://geo.example/");

    /**
     * A single client serves every Retrofit instance, so all calls share its connection pool.
     */
    static final OkHttpClient client = new OkHttpClient();

    private ServerSettings() {}

    /**
     * Retrofit rejects a base URL that does not end in "/".
     */
    static Retrofit retrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}

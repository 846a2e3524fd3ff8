/*
 * Declares the app's search, suggestion and report calls as Retrofit endpoints. ServerSettings
 * builds them with Moshi for JSON and the RxJava 3 adapter, so each method returns a Single that
 * sends nothing until it is subscribed. Paths are relative to baseUrl + "api/": getParks, for
 * example, requests baseUrl + "api/park/categories". Retrofit drops a query parameter whose value
 * is null, so searchParks("3", null, null, null) sends only category=3. In sendReport each part
 * goes through the Moshi converter, and a null photo part is left out of the upload.
 */
package api;

import hu.talrevex.fokertapp.domain.ParkCategory;
import hu.talrevex.fokertapp.domain.ParkSupplyClusterData;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.SupplyType;
import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;
import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;
import hu.talrevex.fokertapp.domain.TreeSupplyClusterData;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Categories, searches, suggestions and the report upload. ApiClient.service and
 * ServiceLocator.repository are this. A null argument leaves its filter out; text filters match a
 * part of the value, ignoring case.
 */
public interface ApiService {
    /**
     * Takes no parameter, so the whole park category list comes back in one Single.
     */
    @GET("park/categories")
    Single<List<ParkCategory>> getParks();

    /** Park supplies by category id, supply id (code), map unit (region) and street (district). */
    @GET("park/search")
    Single<List<ParkSupplyClusterData>> searchParks(@Query("category") String categoryId, @Query("id") String id,
                                                    @Query("mapUnit") String mapUnit, @Query("street") String street);

    /** The map units (regions) holding the text. */
    @GET("park/regions")
    Single<List<String>> searchRegions(@Query("text") String text);

    /** The park streets (districts) holding the text. */
    @GET("park/districts")
    Single<List<String>> searchDistricts(@Query("text") String text);

    /**
     * The tree counterpart of getParks: the whole tree category list, with no filter.
     */
    @GET("tree/categories")
    Single<List<TreeCategory>> getTreeCategories();

    /** Tree supplies by category id, notable (TRUE or null), id (name), Főkert id (code) and street (city). */
    @GET("tree/search")
    Single<List<TreeSupplyClusterData>> searchTrees(@Query("category") String categoryId, @Query("notable") Boolean notable,
                                                    @Query("id") String id, @Query("fokertId") String fokertId,
                                                    @Query("street") String street);

    /** The tree search's city suggestions: the tree streets holding the text. */
    @GET("tree/cities")
    Single<List<String>> searchCities(@Query("text") String text);

    /** All reserved areas, for the area spinner. */
    @GET("tree/reservedAreas")
    Single<List<TreeReservedAreaSearchData>> getReservedAreaRepository();

    /** The reserved area of that id (all for null) as cluster data: its id, centre and store number. */
    @GET("tree/reservedAreas/search")
    Single<List<TreeSupplyClusterData>> searchReservedAreas(@Query("id") String id);

    /**
     * Every forest area, as getReservedAreaRepository gives every reserved area; searchForestAreas
     * then narrows the result by an area id.
     */
    @GET("tree/forestAreas")
    Single<List<TreeForestAreaSearchData>> getForestAreaRepository();

    /** The forest area of that id (all for null) as cluster data: its id, centre and store number. */
    @GET("tree/forestAreas/search")
    Single<List<TreeSupplyClusterData>> searchForestAreas(@Query("id") String id);

    /** Sends a report; each field goes as a JSON part, the photo (or null) as a file part. */
    @Multipart
    @POST("report")
    Single<ResponseBody> sendReport(@Part("store") Store store, @Part("supplyId") String supplyId,
                                    @Part("supplyType") SupplyType supplyType, @Part("name") String name,
                                    @Part("email") String email, @Part("type") int type,
                                    @Part("message") String message, @Part("statement") boolean statement,
                                    @Part MultipartBody.Part photo);
}

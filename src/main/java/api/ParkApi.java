/*
 * Fetches one park supply and its count. The store number and supply id fill the path, so store 2
 * with id "A1" requests api/park/2/supply/A1.
 */
package api;

import hu.talrevex.fokertapp.domain.ParkSupply;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * A park supply of a park store, and its photo count.
 */
public interface ParkApi {
    @GET("park/{store}/supply/{id}/count")
    Single<Integer> getCount(@Path("store") int store, @Path("id") String id);

    @GET("park/{store}/supply/{id}")
    Single<ParkSupply> getParkResources(@Path("store") int store, @Path("id") String id);
}

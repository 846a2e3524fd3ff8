/*
 * Fetches tree details by the store number and id in the path: a tree supply and its count, and
 * one reserved or forest area of the store. Paths are relative to baseUrl + "api/", so
 * getTreeResources with store 4 and id "7" requests api/tree/4/supply/7.
 */
package api;

import hu.talrevex.fokertapp.domain.TreeForestArea;
import hu.talrevex.fokertapp.domain.TreeReservedArea;
import hu.talrevex.fokertapp.domain.TreeSupply;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * A tree supply of a tree store and its photo count, and the store's reserved and forest areas.
 */
public interface TreeApi {
    @GET("tree/{store}/supply/{id}/count")
    Single<Integer> getCount(@Path("store") int store, @Path("id") String id);

    @GET("tree/{store}/supply/{id}")
    Single<TreeSupply> getTreeResources(@Path("store") int store, @Path("id") String id);

    @GET("tree/{store}/reservedArea/{id}")
    Single<TreeReservedArea> getReservedAreaResources(@Path("store") int store, @Path("id") String id);

    @GET("tree/{store}/forestArea/{id}")
    Single<TreeForestArea> getForestAreaResources(@Path("store") int store, @Path("id") String id);
}

package api;

import hu.talrevex.fokertapp.domain.FeatureInfo;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The map's WMS.
 */
public interface MapApi {
    /**
     * WMS GetFeatureInfo: the features of layers lying within buffer pixels of pixel (x, y) of a
     * width x height view over bbox ("lat,lon,lat,lon", WMS 1.3.0 axis order for EPSG:4326).
     */
    @GET("wms?service=WMS&version=1.3.0&request=GetFeatureInfo&crs=EPSG:4326&info_format=application/json&feature_count=50")
    Single<FeatureInfo> getFeatures(@Query("bbox") String bbox, @Query("width") int width, @Query("height") int height,
                                    @Query("i") int x, @Query("j") int y, @Query("buffer") int buffer,
                                    @Query("query_layers") String layers);
}

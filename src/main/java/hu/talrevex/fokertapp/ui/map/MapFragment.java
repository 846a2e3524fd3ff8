/*
 * A map screen fragment that lets the user tap the map, fetches the features under the tap for the
 * layers currently switched on, draws the chosen feature's geometry and loads the matching store
 * data. onCreateView takes shared view models from the host activity, wires the two buttons and
 * asks the child SupportMapFragment for the map, with this fragment as the ready listener. A tap
 * flows through loadFeaturesAt to a map API request, and a picked Feature flows through
 * onFeatureSelected into showGeometry and loadStoreView. Selection, camera, map type and filter
 * visibility live in MapViewModel: onPause writes them there, and onDestroy disposes any pending
 * request. Location access goes from enableMyLocation to a permission request, and
 * onRequestPermissionsResult calls enableMyLocation again once fine location is granted.
 */
package hu.talrevex.fokertapp.ui.map;

import com.google.android.gms.common.internal.Preconditions;

import functions.ZipFunction;

import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModelProvider;
import mapdelegate.MapFragmentProxy;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;

import delegates.ParcelUtils;

import com.google.android.gms.maps.CameraUpdateFactory;

import core.MapProjection;
import googlemap.MapWrapper;

import app.map.stubs.MapClickListener;
import app.map.stubs.MapReadyListener;

import delegate.MapDelegate;
import delegate.ProjectionDelegate;

import com.google.android.gms.maps.model.TileOverlay;

import park.ui.ParkDetailsViewModel;

import tree.ui.ForestAreaViewModel;
import tree.ui.ReservedAreaViewModel;
import tree.ui.TreeSupplyViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.JsonAdapter;

import okio.Buffer;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import hu.talrevex.fokertapp.domain.Feature;
import hu.talrevex.fokertapp.domain.Geometry;
import hu.talrevex.fokertapp.domain.Store;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.io.IOException;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import util.Utils;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import hu.talrevex.fokertapp.domain.ClusterItem;

import lifecycle.MapReadyHolder;
import api.ApiFactory;
import api.ParkApi;
import api.TreeApi;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.map.callbacks.MapFragmentCallback;
import app.map.callbacks.MapNavigationCallback;
import app.map.callbacks.MapOptionsClickListener;
import app.map.callbacks.MapViewModel;

/**
 * Map screen that loads features under a tap for the checked layers and opens the matching store
 * view. At most one area request and one store request are tracked at a time, through
 * featureInfoDisposable and storeDisposable.
 */
public class MapFragment
extends Fragment
implements MapClickListener, MapReadyListener {
    /**
     * Activity-scoped view model holding the selection and map state, so the state outlives this
     * fragment's view.
     */
    public MapViewModel mapViewModel;
    /**
     * May be null; loadFeaturesAt and onPause check it before use.
     */
    public MapWrapper map;
    public ClusterManager<ClusterItem> clusterManager;
    public GeoJsonLayer dataLayer;
    /**
     * The visibility of the four filter overlays decides which layer names go into a feature
     * request, and onPause copies each one into the view model.
     */
    public TileOverlay parkFilter;
    public TileOverlay treeFilter;
    public TileOverlay reservedAreaFilter;
    public TileOverlay forestAreaFilter;
    /**
     * While this or storeDisposable is non-null, loadFeaturesAt starts no new request; onDestroy
     * disposes both.
     */
    public ConsumerSingleObserver featureInfoDisposable;
    public ConsumerSingleObserver storeDisposable;
    public ParkDetailsViewModel parkSupplyViewModel;
    public TreeSupplyViewModel treeSupplyViewModel;
    public ReservedAreaViewModel reservedAreaViewModel;
    public ForestAreaViewModel forestAreaViewModel;
    public Button clearButton;
    public MaterialProgressBar progressBar;

    /**
     * The cluster algorithm is cleared only when cluster items are stored, but clearFeatures runs
     * in both cases, so a drawn geometry is always removed.
     */
    public final void clearSelection() {
        if (this.mapViewModel.clusterItemList != null) {
            Algorithm<ClusterItem> algorithm = this.clusterManager.getAlgorithm();
            // The algorithm is locked so clustering cannot read a half-cleared item set; unlock
            // sits in finally so an exception cannot leave it locked.
            algorithm.lock();
            try {
                algorithm.clearItems();
            }
            finally {
                algorithm.unlock();
            }
            // Reclustering after clearing redraws the map without the removed markers.
            this.clusterManager.cluster();
            this.clearButton.setText(null);
            // The clear button is hidden and emptied together with the selection state in the view
            // model.
            this.clearButton.setVisibility(View.GONE);
            MapViewModel mapViewModel = this.mapViewModel;
            // A null clusterItemList marks "no selection", so the next call skips the cluster
            // block.
            mapViewModel.clusterItemList = null;
            mapViewModel.searchText = null;
        }
        this.clearFeatures();
    }

    public final void clearFeatures() {
        GeoJsonLayer dataLayer = this.dataLayer;
        if (dataLayer != null) {
                // Each feature is removed from the map, and the renderer stops observing it so
                // later changes are not pushed back. dataLayer is then cleared, so a second call
                // does nothing.
            dataLayer.removeLayerFromMap();
            this.dataLayer = null;
            // geometry is cleared together with the layer, so the view model never keeps a shape
            // that is no longer drawn.
            this.mapViewModel.geometry = null;
        }
    }

    /**
     * Turns on the map's location display when fine location is granted, and otherwise asks for
     * permission with request code 1, which onRequestPermissionsResult checks.
     */
    public final void enableMyLocation() {
        // With fine location granted, the delegate is called with a single int argument of 1.
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            MapWrapper map = this.map;
            try {
                MapDelegate mapDelegate = (MapDelegate) map.delegate;
                Parcel parcel = mapDelegate.obtainParcel();
                parcel.writeInt(1);
                mapDelegate.invoke(parcel, 22);
                return;
            }
            catch (RemoteException remoteException) {
                // The checked RemoteException from the delegate call is rethrown as the maps
                // library's unchecked RuntimeRemoteException.
                throw new RuntimeRemoteException(remoteException);
            }
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 31 and above, fine and coarse are requested together only while coarse is denied.
        // If coarse is already granted but fine is not, nothing is requested.
        if (sdkVersion >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_DENIED) {
            this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
            return;
        }
        if (sdkVersion < Build.VERSION_CODES.S) {
            // Below API 31 only fine location is requested, because coarse alone cannot be chosen
            // there.
            this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            return;
        }
    }

    /**
     * Taps are ignored while either request is tracked, before the view exists, or before the map
     * is ready.
     */
    public final void loadFeaturesAt(LatLng latLng) {
        if (this.featureInfoDisposable == null && this.storeDisposable == null && this.getView() != null && this.map != null) {
            // With every filter hidden there is no layer to query, so the tap only clears the
            // current selection.
            if (!this.parkFilter.isVisible() && !this.treeFilter.isVisible() && !this.reservedAreaFilter.isVisible() && !this.forestAreaFilter.isVisible()) {
                this.clearSelection();
                return;
            }
            this.progressBar.setVisibility(View.VISIBLE);
            // The previous selection and geometry are removed before the new request, so old and
            // new shapes never show together.
            this.clearSelection();
            MapProjection projection = new MapProjection(this.map);
            // A null latLng fails here, before any parcel is written.
            Preconditions.checkNotNull(latLng);
            // Screen position of the tapped point
            Point point;
            try {
                ProjectionDelegate projectionDelegate = (ProjectionDelegate) projection.delegate;
                Parcel parcel = projectionDelegate.obtainParcel();
                ParcelUtils.writeParcelable(parcel, latLng);
                Parcel reply = projectionDelegate.invokeForReply(parcel, 2);
                IObjectWrapper wrappedPoint = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                // The reply parcel is recycled once its binder is read; the unwrapped Point stays
                // usable.
                reply.recycle();
                point = (Point) ObjectWrapper.unwrap(wrappedPoint);
            }
            catch (RemoteException remoteException) {
                throw new RuntimeRemoteException(remoteException);
            }
            LatLngBounds bounds = this.map.getProjection().getVisibleRegion().latLngBounds;
            double firstLatitude = bounds.southwest.latitude;
            double firstLongitude = bounds.southwest.longitude;
            LatLng secondCorner = bounds.northeast;
            // The box is south latitude, west longitude, north latitude, east longitude, e.g.
            // "47.4,19.0,47.6,19.2" for a view from (47.4, 19.0) to (47.6, 19.2).
            String boundingBox = firstLatitude + "," + firstLongitude + "," + secondCorner.latitude + "," + secondCorner.longitude;
            Context activity = this.getActivity();
            // Hit tolerance of 30dp in pixels, at least 30
            int tolerance = Math.max((int) (30 * activity.getResources().getDisplayMetrics().density + 0.5F), 30);
            View view = this.getView();
            // Names are added in the fixed order forest, reserved, tree, park; with only tree and
            // park visible the joined string is "Fokert_Tree:Tree,Fokert_Park:Park".
            ArrayList<String> layers = new ArrayList<>();
            if (this.forestAreaFilter.isVisible()) {
                layers.add("Fokert_Tree:ForestArea");
            }
            if (this.reservedAreaFilter.isVisible()) {
                layers.add("Fokert_Tree:ReservedArea");
            }
            if (this.treeFilter.isVisible()) {
                layers.add("Fokert_Tree:Tree");
            }
            if (this.parkFilter.isVisible()) {
                layers.add("Fokert_Park:Park");
            }
            String layerNames = TextUtils.join(",", layers);
            // The request gets the visible box, the view size in pixels, the tap's pixel position
            // inside it and the tolerance, and is subscribed on the IO scheduler.
            Single featuresSingle = ApiFactory.getInstance().mapApi.getFeatures(boundingBox, view.getWidth(), view.getHeight(), point.x, point.y, tolerance, layerNames)
                    .subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            // Results are delivered on the main thread, so the callbacks can touch views.
            Single single = new SingleObserveOn(featuresSingle, mainScheduler);
            MapFragmentCallback onSuccess = new MapFragmentCallback(this, 5);
            MapFragmentCallback onError = new MapFragmentCallback(this, 6);
            // The observer is also the disposable, so storing it both blocks further taps and lets
            // onDestroy cancel the request.
            ConsumerSingleObserver disposable = new ConsumerSingleObserver(onSuccess, onError);
            single.subscribe(disposable);
            this.featureInfoDisposable = disposable;
        }
    }

    /**
     * A null store only hides the progress bar. An unknown objectType,
     * or a supply store that is neither park nor tree, does nothing and leaves the bar as it is.
     */
    public final void loadStoreView(String id, Store store, String objectType) {
        if (store == null) {
            this.progressBar.setVisibility(View.GONE);
            return;
        }
        // A supply store fetches a count and a resource list; the other object types make a single
        // request.
        if ("supply".equals(objectType)) {
            if (store.getType() == Store.Type.PARK) {
                this.progressBar.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("item_category", "Park");
                bundle.putString("item_id", id);
                // Each branch logs a view_item analytics event with the category and id before it
                // starts its request.
                FirebaseAnalytics.getInstance(this.getActivity()).logEvent("view_item", bundle);
                ParkApi parkApi = ApiFactory.getInstance().parkApi;
                Single<Integer> countSingle = parkApi.getCount(store.getNumber(), id);
                Scheduler background = Schedulers.io();
                // Both sources are subscribed on IO so they run at the same time; zip emits once
                // both succeed, and an error from either one goes to onError.
                Single zipSingle = Single.zip(countSingle.subscribeOn(background), parkApi.getParkResources(store.getNumber(), id).subscribeOn(background), new ZipFunction(23));
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Single single = new SingleObserveOn(zipSingle, mainScheduler);
                MapNavigationCallback onSuccess = new MapNavigationCallback(this, store, 3);
                MapFragmentCallback onError = new MapFragmentCallback(this, 1);
                ConsumerSingleObserver disposable = new ConsumerSingleObserver(onSuccess, onError);
                single.subscribe(disposable);
                // Stored so onDestroy can dispose it and so loadFeaturesAt ignores taps until it
                // is cleared.
                this.storeDisposable = disposable;
            } else if (store.getType() == Store.Type.TREE) {
                this.progressBar.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("item_category", "Tree");
                bundle.putString("item_id", id);
                FirebaseAnalytics.getInstance(this.getActivity()).logEvent("view_item", bundle);
                TreeApi treeApi = ApiFactory.getInstance().treeApi;
                Single<Integer> countSingle = treeApi.getCount(store.getNumber(), id);
                Scheduler background = Schedulers.io();
                Single zipSingle = Single.zip(countSingle.subscribeOn(background), treeApi.getTreeResources(store.getNumber(), id).subscribeOn(background), new ZipFunction(22));
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Single single = new SingleObserveOn(zipSingle, mainScheduler);
                MapNavigationCallback onSuccess = new MapNavigationCallback(this, store, 0);
                MapFragmentCallback onError = new MapFragmentCallback(this, 2);
                ConsumerSingleObserver disposable = new ConsumerSingleObserver(onSuccess, onError);
                single.subscribe(disposable);
                this.storeDisposable = disposable;
            }
        } else if ("reserved_area".equals(objectType)) {
            // Reserved areas need only their resource list, so no zip is used.
            this.progressBar.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("item_category", "TreeReservedArea");
            bundle.putString("item_id", id);
            FirebaseAnalytics.getInstance(this.getActivity()).logEvent("view_item", bundle);
            Single reservedAreaSingle = ApiFactory.getInstance().treeApi.getReservedAreaResources(store.getNumber(), id)
                    .subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Single single = new SingleObserveOn(reservedAreaSingle, mainScheduler);
            MapNavigationCallback onSuccess = new MapNavigationCallback(this, store, 1);
            MapFragmentCallback onError = new MapFragmentCallback(this, 3);
            ConsumerSingleObserver disposable = new ConsumerSingleObserver(onSuccess, onError);
            single.subscribe(disposable);
            this.storeDisposable = disposable;
        } else if ("forest_area".equals(objectType)) {
            // Forest areas take the same single-request path as reserved areas, with their own
            // callbacks.
            this.progressBar.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("item_category", "TreeForestArea");
            bundle.putString("item_id", id);
            FirebaseAnalytics.getInstance(this.getActivity()).logEvent("view_item", bundle);
            Single forestAreaSingle = ApiFactory.getInstance().treeApi.getForestAreaResources(store.getNumber(), id)
                    .subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Single single = new SingleObserveOn(forestAreaSingle, mainScheduler);
            MapNavigationCallback onSuccess = new MapNavigationCallback(this, store, 2);
            MapFragmentCallback onError = new MapFragmentCallback(this, 4);
            ConsumerSingleObserver disposable = new ConsumerSingleObserver(onSuccess, onError);
            single.subscribe(disposable);
            this.storeDisposable = disposable;
        }
    }

    /**
     * The geometry is drawn first, so the shape appears while the store data is still loading.
     */
    public final void onFeatureSelected(Feature feature) {
        this.mapViewModel.geometry = feature.getGeometry();
        this.showGeometry();
        String id = feature.getProperties().getId();
        // The store id is read as "type_number", e.g. "park_12" gives type "park" and number 12;
        // with no underscore storeIdParts[1] throws, and a non-numeric part makes parseInt throw.
        String[] storeIdParts = feature.getProperties().getStoreId().split("_");
        String storeType = storeIdParts[0];
        int storeNumber = Integer.parseInt(storeIdParts[1]);
        String objectType = feature.getProperties().getObjectType();
        // Any prefix other than "park" or "tree" gives a null store, so loadStoreView only hides
        // the progress bar.
        this.loadStoreView(id, "park".equals(storeType) ? new Store(Store.Type.PARK, storeNumber)
                : "tree".equals(storeType) ? new Store(Store.Type.TREE, storeNumber) : null, objectType);
    }

    /**
     * Writes the view model's Geometry to JSON with the Moshi adapter through an in-memory okio
     * Buffer, then parses it into the JSONObject that GeoJsonLayer needs.
     */
    public final void showGeometry() {
        Geometry geometry = this.mapViewModel.geometry;
        JSONObject geometryJson;
        try {
            JsonAdapter adapter = Utils.geometryAdapter;
            Buffer buffer = new Buffer();
            try {
                adapter.toJson(buffer, geometry);
            }
            catch (IOException ioException) {
                // An IOException from the buffer write is rethrown as an AssertionError rather
                // than handled.
                throw new AssertionError(ioException);
            }
            String json = buffer.readUtf8();
            geometryJson = new JSONObject(json);
        }
        catch (JSONException jsonException) {
            // Bad JSON is logged and treated as no geometry, which falls through to clearing
            // mapViewModel.geometry below.
            Log.d("Utils", jsonException.getMessage(), jsonException);
            geometryJson = null;
        }
        if (geometryJson != null) {
            MapWrapper map = this.map;
            GeoJsonLayer layer = new GeoJsonLayer(map, geometryJson);
            this.dataLayer = layer;
            GeoJsonLineStringStyle lineStyle = layer.getDefaultLineStringStyle();
            lineStyle.setWidth(3.0f);
            // Lines and polygon outlines share one blue, 3 pixels wide.
            int lineColor = Color.rgb(51, 136, 255);
            lineStyle.setColor(lineColor);
            // Non-geodesic lines are drawn straight on the screen rather than along great circles.
            lineStyle.setGeodesic(false);
            GeoJsonPolygonStyle polygonStyle = this.dataLayer.getDefaultPolygonStyle();
            polygonStyle.setStrokeWidth(3.0f);
            int strokeColor = Color.rgb(51, 136, 255);
            polygonStyle.setStrokeColor(strokeColor);
            // The fill is the same blue with alpha 51 of 255, about 20% opacity, so the map stays
            // visible under the shape.
            int fillColor = Color.argb(51, 51, 136, 255);
            polygonStyle.setFillColor(fillColor);
            polygonStyle.setGeodesic(false);
            GeoJsonLayer dataLayer = this.dataLayer;
            // Clicks on features of the drawn layer go to the fragment callback.
            MapFragmentCallback clickCallback = new MapFragmentCallback(this, 7);
            dataLayer.setOnFeatureClickListener(clickCallback);
            // The styles are set before the layer is added, so its features are drawn with them.
            this.dataLayer.addLayerToMap();
            return;
        }
        this.mapViewModel.geometry = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 is the place-search result; -1 is RESULT_OK and 2 is the Places
        // Autocomplete error code.
        if (requestCode == 1) {
            if (resultCode == -1) {
                LatLng latLng = Autocomplete.getPlaceFromIntent(intent).getLatLng();
                // The camera jumps to the chosen place at zoom 17.
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f));
            } else if (resultCode == 2) {
                Log.d("MapFragment", Autocomplete.getStatusFromIntent(intent).getStatusMessage());
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view models are scoped to the activity, so other fragments of the same activity get
        // the same instances.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.getActivity());
        this.mapViewModel = viewModelProvider.get(MapViewModel.class);
        this.parkSupplyViewModel = viewModelProvider.get(ParkDetailsViewModel.class);
        this.treeSupplyViewModel = viewModelProvider.get(TreeSupplyViewModel.class);
        this.reservedAreaViewModel = viewModelProvider.get(ReservedAreaViewModel.class);
        this.forestAreaViewModel = viewModelProvider.get(ForestAreaViewModel.class);
        // onPause switches back to SOFT_INPUT_ADJUST_RESIZE.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = layoutInflater.inflate(2131492913, viewGroup, false);
        view.findViewById(2131296520).setOnClickListener(new MapOptionsClickListener(this, 0));
        this.clearButton = view.findViewById(2131296518);
        this.clearButton.setOnClickListener(new MapOptionsClickListener(this, 1));
        this.progressBar = view.findViewById(2131296521);
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(2131296758);
        // Throws when called off the main thread, before the map is requested.
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        MapReadyHolder mapReadyHolder = new MapReadyHolder(mapFragment);
        MapFragmentProxy delegate = (MapFragmentProxy) mapReadyHolder.delegate;
        if (delegate != null) {
            // When the map delegate already exists, the ready callback is requested at once.
            delegate.getMapAsync(this);
        } else {
            // Map not created yet: the callback runs once it is
            ((ArrayList) mapReadyHolder.pendingCallbacks).add(this);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Disposing the observers cancels the pending requests, so no callback runs on a destroyed
        // fragment; the fields themselves are not reset.
        super.onDestroy();
        ConsumerSingleObserver areaDisposable = this.featureInfoDisposable;
        if (areaDisposable != null) {
            DisposableHelper.dispose(areaDisposable);
        }
        ConsumerSingleObserver storeDisposable = this.storeDisposable;
        if (storeDisposable != null) {
            DisposableHelper.dispose(storeDisposable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapWrapper map = this.map;
        if (map != null) {
            // Camera position and map type are saved so they can be restored when the map is shown
            // again.
            this.mapViewModel.cameraPosition = map.getCameraPosition();
            this.mapViewModel.mapType = this.map.getMapType();
        }
        TileOverlay parkFilter = this.parkFilter;
        // Each overlay is null-checked because it may not have been created yet.
        if (parkFilter != null) {
            // The filter states are stored under the view model's field names as they stand: park
            // in parkTileOverlayVisible, tree in treeTileOverlayVisible, and the two area layers in
            // their own fields.
            this.mapViewModel.parkTileOverlayVisible = parkFilter.isVisible();
        }
        TileOverlay treeFilter = this.treeFilter;
        if (treeFilter != null) {
            this.mapViewModel.treeTileOverlayVisible = treeFilter.isVisible();
        }
        TileOverlay reservedAreaFilter = this.reservedAreaFilter;
        if (reservedAreaFilter != null) {
            this.mapViewModel.treeReservedAreaTileOverlayVisible = reservedAreaFilter.isVisible();
        }
        TileOverlay forestAreaFilter = this.forestAreaFilter;
        if (forestAreaFilter != null) {
            this.mapViewModel.treeForestAreaTileOverlayVisible = forestAreaFilter.isVisible();
        }
        // The activity or its window may be missing once the fragment is detached, so the
        // soft-input mode is reset only when both exist.
        if (this.getActivity() != null && this.getActivity().getWindow() != null) {
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the one enableMyLocation uses, is handled.
        if (requestCode != 1) {
            return;
        }
        // These ints serve as flags: 1 if the matching permission was granted, 0 otherwise.
        int fineGranted = 0;
        int coarseGranted = 0;
        // permissions and grantResults are parallel arrays.
        for (int index = 0; index < permissions.length; ++index) {
            String permission = permissions[index];
            int grantResult = grantResults[index];
            if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
                fineGranted = grantResult == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                continue;
            }
            if (!"android.permission.ACCESS_COARSE_LOCATION".equals(permission)) continue;
            coarseGranted = grantResult == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }
        // Fine location wins; with only coarse granted a message is shown instead, and with
        // neither nothing happens.
        if (fineGranted != 0) {
            this.enableMyLocation();
            return;
        }
        if (coarseGranted != 0) {
            Utils.showMessage(this.getActivity(), 2131886200);
            return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name is reported to analytics on every resume, not only on first creation.
        FirebaseAnalytics.getInstance(this.getActivity()).setCurrentScreen(this.getActivity(), "MapFragment", "MapFragment");
    }
}

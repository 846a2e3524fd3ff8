/*
 * Bridges callbacks from the maps service to the map screen's listeners through one binder stub
 * whose `kind`, fixed by the constructor, decides how onTransact reads each call. Each constructor
 * pairs a listener type with its interface descriptor. onTransact casts `target` back to that
 * type, unmarshals the argument, calls the listener and writes a success reply. The map-ready
 * branch sets up a MapFragment in full and registers further stubs of this class for map clicks
 * and camera idle. Only transaction code 1 is handled; other codes and kinds return false.
 */
package app.map.stubs;

import com.google.android.gms.common.internal.Preconditions;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import mapobjects.MarkerCollection;
import mapobjects.Overlay;

import com.google.android.gms.dynamic.IObjectWrapper;

import binder.BinderProxy;
import binder.RemoteStub;

import delegates.GroundOverlayDelegate;
import delegates.IMarkerDelegate;
import delegates.MarkerProxy;
import delegates.ParcelUtils;
import delegates.PolygonDelegate;
import delegates.PolygonProxy;
import delegates.PolylineDelegate;
import delegates.PolylineProxy;

import camera.CameraUpdates;

import googlemap.MapWrapper;

import mapdelegate.GoogleMapProxy;

import mapmodel.MapGroundOverlay;
import mapmodel.MapMarker;
import mapmodel.MapPolygon;
import mapmodel.MapPolyline;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlayOptions;

import app.map.callbacks.ClusterColorRenderer;
import app.map.callbacks.InsetPaddingListener;
import app.map.callbacks.MapFragmentCallback;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;

import hu.talrevex.fokertapp.domain.ClusterItem;

import hu.talrevex.fokertapp.ui.map.MapFragment;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;
import java.util.List;

public final class MapCallbackStub extends RemoteStub {

    /**
     * Values 0 to 8, one per constructor; onTransact's switch uses it to know which cast of
     * `target` is valid.
     */
    public final int kind;
    /**
     * Held as Object and cast per kind in onTransact, so a target of the wrong type fails there
     * with ClassCastException rather than at construction.
     */
    public final Object target;

    /**
     * The kind 8 branch casts the target on to MapFragment, so only a MapFragment passed as
     * MapClickListener works here.
     */
    public MapCallbackStub(MapClickListener m) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 3);
        kind = 8;
        target = m;
    }

    /**
     * The kind 1 branch treats the target as a MapFragment, so the listener passed here must be
     * one.
     */
    public MapCallbackStub(MapReadyListener m) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        kind = 1;
        target = m;
    }

    /**
     * The kind 7 branch calls the manager's onCameraIdle without reading any arguments.
     */
    public MapCallbackStub(ClusterManager c) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        kind = 7;
        target = c;
    }

    public MapCallbackStub(GoogleMap.OnMarkerClickListener mcl) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        kind = 0;
        target = mcl;
    }

    public MapCallbackStub(GoogleMap.OnInfoWindowClickListener iwcl) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        kind = 2;
        target = iwcl;
    }

    public MapCallbackStub(GoogleMap.OnInfoWindowLongClickListener iwlcl) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        kind = 3;
        target = iwlcl;
    }

    public MapCallbackStub(PolygonClickListener pcl) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 3);
        kind = 5;
        target = pcl;
    }

    public MapCallbackStub(PolylineClickListener pcl) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 3);
        kind = 6;
        target = pcl;
    }

    /**
     * Ground overlay clicks are served from a MarkerCollection; case 4 reads its `allObjects` map.
     */
    public MapCallbackStub(MarkerCollection markerManager) {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 3);
        this.kind = 4;
        this.target = markerManager;
    }

    /**
     * Each kind handles only code 1, and any other code breaks out of the switch to the final
     * return false. RemoteException from nested calls is rethrown as the unchecked
     * RuntimeRemoteException, since this override declares no checked exceptions.
     */
    @Override
    public final boolean onTransact(int code, final Parcel data, Parcel _reply) {
        switch (kind) {
            case 1: {
                if (code == 1) {
                    // A null binder yields a null delegate. Otherwise queryLocalInterface returns
                    // the local object when the binder belongs to this process, and a new proxy
                    // wraps the binder when it does not.
                    IBinder binder = data.readStrongBinder();
                    GoogleMapProxy mapDelegate;
                    if (binder == null) {
                        mapDelegate = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        mapDelegate = local instanceof GoogleMapProxy ? (GoogleMapProxy) local
                                : new GoogleMapProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                    }
                    // Checked only after the single argument has been read.
                    ParcelUtils.enforceNoData(data);
                    // The wrapper keeps the delegate in `delegate`, which the raw transactions
                    // below cast back to GoogleMapProxy.
                    MapWrapper googleMap = new MapWrapper(mapDelegate);
                    final MapFragment fragment = (MapFragment) target;
                    // This is assigned first because every step below reaches the map through
                    // `fragment.map`.
                    fragment.map = googleMap;
                    // transaction 14 on the new map delegate, without arguments
                    try {
                        BinderProxy proxy = (GoogleMapProxy) googleMap.delegate;
                        proxy.transactAndReadVoid(proxy.obtainData(), 14);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    // My-location and the map type are set before any overlay, with the type taken
                    // from the view model.
                    fragment.enableMyLocation();
                    fragment.map.setMapType(fragment.mapViewModel.mapType);
                    // The comparison is strict: density 2.0 gives 512, while 1.5 and 1.0 both give
                    // 256, and the same value goes to all four listeners.
                    final int fadeMax = fragment.getResources().getDisplayMetrics().density > 1.5 ? 512 : 256;
                    // Each listener serves one layer name as a tile provider; the names are passed
                    // as given.
                    InsetPaddingListener parkListener = new InsetPaddingListener(fadeMax, "Fokert_Park:Park");
                    InsetPaddingListener treeListener = new InsetPaddingListener(fadeMax, "Fokert_Tree:Tree");
                    InsetPaddingListener reservedListener = new InsetPaddingListener(fadeMax, "Fokert_Tree:ReservedArea");
                    InsetPaddingListener forestListener = new InsetPaddingListener(fadeMax, "Fokert_Tree:ForestArea");

                    // Park tiles sit at z 0, trees at 1 and both area layers at 2, so higher
                    // layers draw over lower ones. A fresh options object per overlay keeps the
                    // previous provider and z from carrying over.
                    TileOverlayOptions opt = new TileOverlayOptions();
                    opt.zIndex(0.0f);
                    opt.tileProvider(parkListener);
                    fragment.parkFilter = fragment.map.addTileOverlay(opt);

                    opt = new TileOverlayOptions();
                    opt.zIndex(1.0f);
                    opt.tileProvider(treeListener);
                    fragment.treeFilter = fragment.map.addTileOverlay(opt);

                    opt = new TileOverlayOptions();
                    opt.zIndex(2.0f);
                    opt.tileProvider(reservedListener);
                    fragment.reservedAreaFilter = fragment.map.addTileOverlay(opt);

                    opt = new TileOverlayOptions();
                    opt.zIndex(2.0f);
                    opt.tileProvider(forestListener);
                    fragment.forestAreaFilter = fragment.map.addTileOverlay(opt);

                    // Overlays are created first and then shown or hidden from the view-model
                    // flags, so each handle stored on the fragment exists whatever its visibility.
                    fragment.parkFilter.setVisible(fragment.mapViewModel.parkTileOverlayVisible);
                    fragment.treeFilter.setVisible(fragment.mapViewModel.treeTileOverlayVisible);
                    fragment.reservedAreaFilter.setVisible(fragment.mapViewModel.treeReservedAreaTileOverlayVisible);
                    fragment.forestAreaFilter.setVisible(fragment.mapViewModel.treeForestAreaTileOverlayVisible);

                    // registers the fragment as map click listener (transaction 28)
                    BinderProxy mapProxy = (GoogleMapProxy) fragment.map.delegate;
                    try {
                        // This stub has kind 8, whose branch forwards the tapped LatLng to
                        // fragment.loadFeaturesAt.
                        MapCallbackStub clickStub = new MapCallbackStub((MapClickListener) fragment);
                        Parcel request = mapProxy.obtainData();
                        ParcelUtils.writeBinder(request, clickStub);
                        mapProxy.transactAndReadVoid(request, 28);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }

                    // The same manager is kept as `clusterManager` and reused below for
                    // clustering, camera idle and marker clicks.
                    ClusterManager<ClusterItem> clusterManager = new ClusterManager<>(fragment.getActivity(), fragment.map);
                    fragment.clusterManager = clusterManager;
                    // The renderer receives the manager through `fragment.clusterManager`, which
                    // was assigned just before.
                    DefaultClusterRenderer renderer = new ClusterColorRenderer(fragment.getActivity(), fragment.map, fragment.clusterManager);
                    // Sets the size threshold the renderer uses to decide whether a group is drawn
                    // as one cluster icon or as separate markers.
                    renderer.setMinClusterSize(5);
                    // setRenderer detaches the previous renderer before the new one is installed.
                    // The renderer being replaced keeps its own manager. That manager's marker
                    // groups lose their adapters and listeners so they stop receiving events.
                    // `onAdd` runs before the click listener is re-attached and before
                    // `cluster()`, so the first clustering pass goes through the new renderer.
                    clusterManager.setRenderer(renderer);

                    // registers the cluster manager as camera idle listener (transaction 99)
                    MapWrapper idleMap = fragment.map;
                    ClusterManager<ClusterItem> idleListener = fragment.clusterManager;
                    BinderProxy idleProxy = (GoogleMapProxy) idleMap.delegate;
                    try {
                        // A null manager would send a null binder and clear the listener; with the
                        // manager just assigned, the stub branch is the one taken.
                        if (idleListener == null) {
                            Parcel request = idleProxy.obtainData();
                            ParcelUtils.writeBinder(request, null);
                            idleProxy.transactAndReadVoid(request, 99);
                        } else {
                            // Kind 7, so its branch passes each camera-idle event to the manager's
                            // onCameraIdle.
                            MapCallbackStub idleStub = new MapCallbackStub(idleListener);
                            Parcel request = idleProxy.obtainData();
                            ParcelUtils.writeBinder(request, idleStub);
                            idleProxy.transactAndReadVoid(request, 99);
                        }
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    // ClusterManager implements the marker-click listener, so marker taps reach it
                    // and from there the item listener set below.
                    fragment.map.setOnMarkerClickListener(fragment.clusterManager);

                    ClusterManager<ClusterItem> source = fragment.clusterManager;
                    // The manager's item click listener and the renderer's get the same
                    // MapFragmentCallback. This replaces the listener attached above.
                    source.setOnClusterItemClickListener(new MapFragmentCallback(fragment, 0));

                    // Without a saved position the camera animates to a fixed center at zoom 11.
                    // With one, the position goes through the CameraUpdates factory proxy and the
                    // resulting update is sent to the map delegate directly.
                    CameraPosition pos = fragment.mapViewModel.cameraPosition;
                    if (pos == null) {
                        LatLng center = new LatLng(47.494, 19.06);
                        fragment.map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 11.0f));
                    } else {
                        MapWrapper cameraMap = fragment.map;
                        IObjectWrapper update;
                        // builds a camera update for the saved position (transaction 7)
                        try {
                            BinderProxy factory = CameraUpdates.delegate;
                            // Throws NullPointerException with this message if the factory proxy
                            // was never set.
                            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                            Parcel request = factory.obtainData();
                            ParcelUtils.writeParcelable(request, pos);
                            // The reply parcel is recycled right after its binder is read, and a
                            // null update then fails the second null check.
                            Parcel reply = factory.transactAndRead(request, 7);
                            update = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                            reply.recycle();
                            Preconditions.checkNotNull(update);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // hands the camera update to the map (transaction 4)
                        try {
                            BinderProxy cameraProxy = (GoogleMapProxy) cameraMap.delegate;
                            Parcel request = cameraProxy.obtainData();
                            ParcelUtils.writeBinder(request, update);
                            cameraProxy.transactAndReadVoid(request, 4);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }

                    // A null list means nothing to restore, but an empty non-null list still shows
                    // the clear button with the saved search text.
                    List features = fragment.mapViewModel.clusterItemList;
                    if (features != null) {
                        final Algorithm<ClusterItem> algorithm = fragment.clusterManager.getAlgorithm();
                        // Lock and unlock sit in try/finally so the algorithm is released even if
                        // addItems throws; cluster() then runs on the full list.
                        algorithm.lock();
                        try {
                            algorithm.addItems(features);
                        } finally {
                            algorithm.unlock();
                        }
                        fragment.clusterManager.cluster();
                        fragment.clearButton.setVisibility(View.VISIBLE);
                        fragment.clearButton.setText(fragment.mapViewModel.searchText);
                    }
                    // Geometry is restored last, after markers and camera.
                    if (fragment.mapViewModel.geometry != null) {
                        fragment.showGeometry();
                    }

                    // The reply carries no result after the no-exception header.
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 0: {
                if (code == 1) {
                    // The marker binder becomes a proxy and is wrapped as a MapMarker before the
                    // listener sees it.
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    final boolean result = ((GoogleMap.OnMarkerClickListener) target).onMarkerClick(marker);
                    _reply.writeNoException();
                    // The listener's boolean travels back as int 1 or 0; true tells the map the
                    // click was consumed.
                    _reply.writeInt(result ? 1 : 0);
                    return true;
                }
                break;
            }
            case 2: {
                if (code == 1) {
                    // Info-window clicks and long clicks follow the marker pattern but return
                    // nothing beyond the success header.
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    ((GoogleMap.OnInfoWindowClickListener) target).onInfoWindowClick(marker);
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 3: {
                if (code == 1) {
                    final IMarkerDelegate markerDelegate = MarkerProxy.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceNoData(data);
                    MapMarker marker = new MapMarker(markerDelegate);
                    ((GoogleMap.OnInfoWindowLongClickListener) target).onInfoWindowLongClick(marker);
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 4: {
                if (code == 1) {
                    IBinder binder = data.readStrongBinder();
                    GroundOverlayDelegate overlayDelegate;
                    if (binder == null) {
                        overlayDelegate = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                        overlayDelegate = local instanceof GroundOverlayDelegate ? (GroundOverlayDelegate) local
                                : new GroundOverlayDelegate(binder,
                                "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 3);
                    }
                    ParcelUtils.enforceNoData(data);
                    MapGroundOverlay groundOverlay = new MapGroundOverlay(overlayDelegate);
                    // Looks up the owner by the wrapped overlay. An overlay not in `allObjects`
                    // gives null, so the click is dropped while the reply still reports success.
                    final Overlay overlay = (Overlay) ((HashMap) ((MarkerCollection) target).allObjects).get(groundOverlay);
                    if (overlay != null) {
                        overlay.onGroundOverlayClick(groundOverlay);
                    }
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 5: {
                if (code == 1) {
                    // Same local-or-proxy resolution as the map delegate, with a null binder
                    // passed on as a null delegate.
                    IBinder binder = data.readStrongBinder();
                    PolygonDelegate polygonDelegate;
                    if (binder == null) {
                        polygonDelegate = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                        polygonDelegate = local instanceof PolygonDelegate ? (PolygonDelegate) local
                                : new PolygonProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate",
                                3);
                    }
                    ParcelUtils.enforceNoData(data);
                    // Polygon and polyline clicks forward the wrapped shape straight to their
                    // listener with no lookup.
                    MapPolygon polygon = new MapPolygon(polygonDelegate);
                    ((PolygonClickListener) target).onPolygonClick(polygon);
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 6: {
                if (code == 1) {
                    IBinder binder = data.readStrongBinder();
                    PolylineDelegate polylineDelegate;
                    if (binder == null) {
                        polylineDelegate = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                        polylineDelegate = local instanceof PolylineDelegate ? (PolylineDelegate) local
                                : new PolylineProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate",
                                3);
                    }
                    ParcelUtils.enforceNoData(data);
                    MapPolyline polyline = new MapPolyline(polylineDelegate);
                    ((PolylineClickListener) target).onPolylineClick(polyline);
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 7: {
                // Camera idle carries no arguments, so nothing is read from `data`.
                if (code == 1) {
                    ((ClusterManager) target).onCameraIdle();
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            case 8: {
                if (code == 1) {
                    // The LatLng is read through its CREATOR before the data check, then the
                    // target is cast via MapClickListener to MapFragment to call loadFeaturesAt.
                    final LatLng latLng = (LatLng) ParcelUtils.readTyped(data, LatLng.CREATOR);
                    ParcelUtils.enforceNoData(data);
                    ((MapFragment) (MapClickListener) target).loadFeaturesAt(latLng);
                    _reply.writeNoException();
                    return true;
                }
                break;
            }
            // Any kind outside 0 to 8 is rejected outright.
            default: {
                return false;
            }
        }

        // Reached after a break, meaning the kind matched but the code was not 1.
        return false;
    }
}

/*
 * Exercises the map's binder stubs, marker collection, inset listener and cluster renderer against
 * a CreatorImpl.MapDelegate. That delegate records the markers, polygons and ground overlays it is
 * given. setUp wraps it in GoogleMapProxy and MapWrapper, so objects added through the wrapper
 * show up as binders in remote's lists. The tests hand those binders to the stubs as if the Maps
 * service were calling back. call and send each build a Parcel with the interface token and one
 * binder argument, run transact, and make sure the reply holds no exception.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import app.map.callbacks.ClusterColorRenderer;
import app.map.callbacks.InsetPaddingListener;
import app.map.stubs.InfoWindowStub;
import app.map.stubs.MapCallbackStub;
import app.map.stubs.PolygonClickListener;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;

import delegates.GroundOverlayDelegate;

import googlemap.MapWrapper;

import mapdelegate.GoogleMapProxy;

import mapmodel.MapGroundOverlay;

import mapobjects.MarkerCollection;
import mapobjects.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map's library parts called as their callers call them, over the Maps stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapPartsTest {
    private FragmentActivity activity;
    private CreatorImpl.MapDelegate remote;
    private MapWrapper map;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        remote = new CreatorImpl.MapDelegate(activity);
        // Every map call the tests make goes through this proxy to remote, and the tests read back
        // its markers, polygons and groundOverlays lists.
        map = new MapWrapper(new GoogleMapProxy(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3));
    }

    private static Parcel call(InfoWindowStub stub, String descriptor, int code, android.os.IBinder marker) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token must come first, because a generated binder stub checks it before reading
        // arguments; the marker binder is the only argument.
        data.writeInterfaceToken(descriptor);
        data.writeStrongBinder(marker);
        // transact returns false for a code the stub does not handle, so true here means the code
        // was taken.
        assertTrue(stub.transact(code, data, reply, 0));
        // readException throws if the stub wrote an exception header, so a failing handler fails
        // the test here.
        reply.readException();
        return reply;
    }

    private static Object unwrap(Parcel reply) {
        // Views come back as an IObjectWrapper binder, and unwrapping yields the very object the
        // adapter returned, which is why assertSame can be used.
        return ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(reply.readStrongBinder()));
    }

    @Test
    public void infoWindowStubAnswersWithTheMarkerCollectionsViewsAndDragCodes() throws Exception {
        MarkerCollection markers = new MarkerCollection(map);
        MarkerManager.Collection collection = markers.newCollection();
        View window = new View(activity);
        View contents = new View(activity);
        collection.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return marker.getPosition().latitude == 47.5 ? window : null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return contents;
            }
        });
        collection.addMarker(new MarkerOptions().position(new LatLng(47.5, 19.05)));
        // The marker added through the collection is the first binder remote recorded.
        android.os.IBinder marker = remote.markers.get(0);

        // Kind 1 makes the stub act as an info window adapter: code 1 returns the window view and
        // code 2 the contents view.
        InfoWindowStub adapter = new InfoWindowStub(markers, 1);
        String descriptor = "com.google.android.gms.maps.internal.IInfoWindowAdapter";
        assertSame(window, unwrap(call(adapter, descriptor, 1, marker)));
        assertSame(contents, unwrap(call(adapter, descriptor, 2, marker)));

        // Kind 0 answers drag start, drag and drag end (codes 1 to 3) with nothing after the
        // exception header. It does not handle code 4, so transact returns false.
        InfoWindowStub drag = new InfoWindowStub(markers, 0);
        for (int code = 1; code <= 3; code++) {
            assertEquals(0, call(drag, "com.google.android.gms.maps.internal.IOnMarkerDragListener", code, marker).dataAvail());
        }
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerDragListener");
        assertFalse(drag.transact(4, data, Parcel.obtain(), 0));
    }

    @Test
    public void mapCallbackStubHandsMarkerPolygonAndGroundOverlayClicksToTheirListeners() throws Exception {
        MarkerCollection markers = new MarkerCollection(map);
        MarkerManager.Collection collection = markers.newCollection();
        List<String> heard = new ArrayList<>();
        collection.setOnMarkerClickListener(marker -> heard.add("click " + marker.getTitle()));
        collection.setOnInfoWindowLongClickListener(marker -> heard.add("long " + marker.getTitle()));
        collection.addMarker(new MarkerOptions().position(new LatLng(47.5, 19.05)).title("Oak"));
        android.os.IBinder marker = remote.markers.get(0);

        // List.add returns true, so the collection's click listener reports the click as handled
        // and the stub writes 1.
        Parcel reply = send(new MapCallbackStub((GoogleMap.OnMarkerClickListener) markers),
                "com.google.android.gms.maps.internal.IOnMarkerClickListener", marker);
        assertEquals(1, reply.readInt());
        send(new MapCallbackStub((GoogleMap.OnInfoWindowLongClickListener) markers),
                "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", marker);
        // The polygon has three points, so its listener records "polygon 3".
        map.addPolygon(new PolygonOptions().add(new LatLng(47.5, 19.05), new LatLng(47.6, 19.1), new LatLng(47.5, 19.1)));
        send(new MapCallbackStub((PolygonClickListener) polygon -> heard.add("polygon " + polygon.polygon.getPoints().size())),
                "com.google.android.gms.maps.internal.IOnPolygonClickListener", remote.polygons.get(0));
        map.addGroundOverlay(new GroundOverlayOptions().image(new BitmapDescriptor(ObjectWrapper.wrap(activity)))
                .position(new LatLng(47.5, 19.05), 100));
        // The overlay is entered by hand into allObjects under a MapGroundOverlay that wraps the
        // same remote binder, so the click on that binder can find this listener.
        String ground = "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate";
        ((HashMap) markers.allObjects).put(new MapGroundOverlay(new GroundOverlayDelegate(remote.groundOverlays.get(0), ground, 3)),
                (Overlay) overlay -> heard.add("ground " + overlay.groundOverlay.getPosition()));
        send(new MapCallbackStub(markers), "com.google.android.gms.maps.internal.IOnGroundOverlayClickListener",
                remote.groundOverlays.get(0));
        // The exact order shows that each transact ran its listener before returning.
        assertEquals(List.of("click Oak", "long Oak", "polygon 3", "ground " + new LatLng(47.5, 19.05)), heard);
    }

    private static Parcel send(MapCallbackStub stub, String descriptor, android.os.IBinder shape) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeStrongBinder(shape);
        // Every listener in these tests is reached with transaction code 1.
        assertTrue(stub.transact(1, data, reply, 0));
        reply.readException();
        return reply;
    }

    @Test
    public void insetsAppliedTwiceDoNotAddUp() {
        View bar = new View(activity);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        // With a 24 top inset the expected results are height 56 + 24 = 80 and top padding 8 + 24
        // = 32.
        ViewCompat.setOnApplyWindowInsetsListener(bar, new InsetPaddingListener(bar, 56, 8));
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build();
        ViewCompat.dispatchApplyWindowInsets(bar, insets);
        // A second dispatch with the same insets must still give 80 and 32, not 104 and 56, so the
        // listener must work from its starting values each time.
        ViewCompat.dispatchApplyWindowInsets(bar, insets);
        assertEquals(80, bar.getLayoutParams().height);
        assertEquals(32, bar.getPaddingTop());
    }

    @Test
    public void clusterColoursChangeAtTenHundredAndFiveHundred() {
        // Both sides of every band edge are checked (9 and 10, 99 and 100, 499 and 500), so an
        // off-by-one at any threshold fails.
        ClusterColorRenderer renderer = new ClusterColorRenderer(activity, map, new ClusterManager<>(activity, map));
        assertEquals(Color.rgb(110, 204, 57), renderer.getColor(9));
        assertEquals(Color.rgb(240, 194, 12), renderer.getColor(10));
        assertEquals(Color.rgb(240, 194, 12), renderer.getColor(99));
        assertEquals(Color.rgb(241, 128, 23), renderer.getColor(100));
        assertEquals(Color.rgb(241, 128, 23), renderer.getColor(499));
        assertEquals(Color.rgb(255, 0, 0), renderer.getColor(500));
    }
}

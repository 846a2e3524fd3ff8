/*
 * Checks what a tap on the map leads to, against data the server returns for fixed points. The
 * fragment asks for the features under the tap in the visible layers, then loads the chosen store,
 * fills that layer's view model and navigates to its details; two hits open a numbered choice, and
 * no hit or a server error leaves the map. tapAndWait clicks through the map delegate and polls
 * the looper until both requests have ended and the progress bar is gone, so assertions never see
 * a half-finished tap.
 */
package hu.talrevex.fokertapp.ui.map;

import static hu.talrevex.fokertapp.ScreenTestHelper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import api.ApiFactory;

import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.Geometry;
import hu.talrevex.fokertapp.domain.Store;

import java.util.List;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FokertServer;

/** A tap on the map: what the checked layers hold there, from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MapTapTest {
    static FokertServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenTestHelper.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void tapAndWait(MapFragment fragment, LatLng at) {
        // Clicks at the point through the map delegate, as a user tap would.
        MapFragmentTest.remote(fragment).click(at);
        // Done once neither request is pending and the progress bar is gone.
        await(() -> fragment.featureInfoDisposable == null && fragment.storeDisposable == null
                && fragment.progressBar.getVisibility() == View.GONE);
    }

    static int currentDestination(MapFragment fragment) {
        return NavHostFragment.findNavController(fragment).getCurrentDestination().getId();
    }

    @Test
    public void tapOverOneParkOpensItsDetailsAndDrawsIt() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        tapAndWait(fragment, new LatLng(47.475, 19.106));
        // The point lies inside park P-0003 in store 1 of the server's data.
        assertEquals("P-0003", fragment.parkSupplyViewModel.parkSupply.getId());
        assertEquals(Store.Type.PARK, fragment.parkSupplyViewModel.store.getType());
        assertEquals(1, fragment.parkSupplyViewModel.store.getNumber());
        // The photo count must equal what the park API itself returns for that store and id,
        // fetched synchronously with blockingGet.
        assertEquals((int) ApiFactory.getInstance().parkApi.getCount(1, "P-0003").blockingGet(),
                fragment.parkSupplyViewModel.photoCount);
        assertEquals(R.id.parkDetailsFragment, currentDestination(fragment));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(fragment.requireContext()).events;
        // The last analytics event is the view_item logged for the opened park.
        FirebaseAnalytics.Event viewed = events.get(events.size() - 1);
        assertEquals("view_item", viewed.name);
        assertEquals("P-0003", viewed.params.getString("item_id"));
        PolygonOptions drawn = (PolygonOptions) MapFragmentTest.remote(fragment).polygons.get(0).options;
        // The park's shape is drawn with stroke rgb 51, 136, 255 and a fill of the same color at
        // alpha 51, about 20 percent.
        assertEquals(Color.rgb(51, 136, 255), drawn.getStrokeColor());
        assertEquals(Color.argb(51, 51, 136, 255), drawn.getFillColor());
    }

    @Test
    public void tapOverTwoFeaturesOpensAChoiceInNameOrder() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        tapAndWait(fragment, new LatLng(47.528, 19.0485));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items are numbered from 1 in name order, so the tree comes before the park.
        assertEquals("1. Kocsányos tölgy", dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals("2. Margitsziget", dialog.getListView().getAdapter().getItem(1).toString());
        shadowOf(dialog.getListView()).performItemClick(0);
        // The choice only loads the store, so only storeDisposable and the progress bar are waited
        // on.
        await(() -> fragment.storeDisposable == null && fragment.progressBar.getVisibility() == View.GONE);
        assertEquals("T-0001", fragment.treeSupplyViewModel.treeSupply.getId());
        // The tree's photo count from the server is 2.
        assertEquals(2, fragment.treeSupplyViewModel.photoCount);
        assertEquals(R.id.treeDetailsLinkFragment, currentDestination(fragment));
    }

    @Test
    public void tapOverAReservedAreaOrAForestAreaOpensItsDetails() throws Exception {
        MapFragment reserved = MapFragmentTest.start(activity -> { });
        tapAndWait(reserved, new LatLng(47.484, 19.0165));
        assertEquals("Sas-hegy", reserved.reservedAreaViewModel.treeReservedArea.getTitle());
        assertEquals(R.id.treeReservedAreaDetailsLinkFragment, currentDestination(reserved));
        // A fresh activity and fragment, so the first tap's navigation does not affect the second.
        MapFragment forest = MapFragmentTest.start(activity -> { });
        tapAndWait(forest, new LatLng(47.5055, 18.963));
        assertEquals("Normafa", forest.forestAreaViewModel.treeForestArea.getTitle());
        assertEquals(R.id.treeForestAreaDetailsLinkFragment, currentDestination(forest));
    }

    @Test
    public void tapOverNothingOrOnServerErrorLeavesTheMap() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        int map = currentDestination(fragment);
        // No feature at this point: no choice dialog, and the map stays current.
        tapAndWait(fragment, new LatLng(47.40, 19.30));
        assertNull(ShadowDialog.getLatestDialog());

        // Stopping the server makes the next tap fail; the finally block restarts it and reassigns
        // the static field so later tests and stopServer still find a running server.
        server.stop();
        try {
            tapAndWait(fragment, new LatLng(47.475, 19.106));
        } finally {
            server = ScreenTestHelper.startServer();
        }
        // The failure shows the error toast and leaves the map as the destination.
        assertEquals(fragment.getString(2131886201), ShadowToast.getTextOfLatestToast());
        assertEquals(map, currentDestination(fragment));
    }

    @Test
    public void tapIsIgnoredWhileLoadingAndOnlyClearsWithEveryLayerOff() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        CreatorImpl.MapDelegate remote = MapFragmentTest.remote(fragment);
        remote.click(new LatLng(47.40, 19.30));
        // The first click has a feature request in flight.
        ConsumerSingleObserver loading = fragment.featureInfoDisposable;
        assertNotNull(loading);
        remote.click(new LatLng(47.475, 19.106));
        // A click while that request runs is ignored, so the same observer is still held.
        assertSame(loading, fragment.featureInfoDisposable);
        await(() -> fragment.featureInfoDisposable == null && fragment.progressBar.getVisibility() == View.GONE);

        Geometry square = new Geometry();
        square.setType("Polygon");
        // Coordinates are longitude, latitude pairs in one closed ring.
        square.setCoordinates(List.of(List.of(List.of(19.1, 47.47), List.of(19.11, 47.47), List.of(19.11, 47.48), List.of(19.1, 47.47))));
        fragment.mapViewModel.geometry = square;
        // showGeometry draws the view model's geometry as one polygon on the map.
        fragment.showGeometry();
        assertEquals(1, remote.polygons.size());
        fragment.parkFilter.setVisible(false);
        fragment.treeFilter.setVisible(false);
        fragment.reservedAreaFilter.setVisible(false);
        fragment.forestAreaFilter.setVisible(false);
        // With every layer filter off, the click starts no request and instead clears the data
        // layer, the stored geometry and the drawn polygons.
        remote.click(new LatLng(47.475, 19.106));
        assertNull(fragment.featureInfoDisposable);
        assertNull(fragment.dataLayer);
        assertNull(fragment.mapViewModel.geometry);
        assertTrue(remote.polygons.isEmpty());
    }
}

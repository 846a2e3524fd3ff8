package hu.talrevex.fokertapp.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import api.ApiFactory;
import api.ServerSettings;

import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.Geometry;
import hu.talrevex.fokertapp.domain.Store;

import java.util.List;
import java.util.function.BooleanSupplier;

import observers.ConsumerDisposable;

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
        server = FokertServer.start(0);
        ServerSettings.baseUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void tapAndWait(MapFragment fragment, LatLng at) throws InterruptedException {
        MapFragmentTest.remote(fragment).click(at);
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
        assertEquals("P-0003", fragment.parkSupplyViewModel.parkSupply.getId());
        assertEquals(Store.Type.PARK, fragment.parkSupplyViewModel.store.getType());
        assertEquals(1, fragment.parkSupplyViewModel.store.getNumber());
        assertEquals((int) ApiFactory.getInstance().parkApi.getCount(1, "P-0003").blockingGet(),
                fragment.parkSupplyViewModel.photoCount);
        assertEquals(R.id.parkDetailsFragment, currentDestination(fragment));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(fragment.requireContext()).events;
        FirebaseAnalytics.Event viewed = events.get(events.size() - 1);
        assertEquals("view_item", viewed.name);
        assertEquals("P-0003", viewed.params.getString("item_id"));
        PolygonOptions drawn = (PolygonOptions) MapFragmentTest.remote(fragment).polygons.get(0).options;
        assertEquals(Color.rgb(51, 136, 255), drawn.getStrokeColor());
        assertEquals(Color.argb(51, 51, 136, 255), drawn.getFillColor());
    }

    @Test
    public void tapOverTwoFeaturesOpensAChoiceInNameOrder() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        tapAndWait(fragment, new LatLng(47.528, 19.0485));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. Kocsányos tölgy", dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals("2. Margitsziget", dialog.getListView().getAdapter().getItem(1).toString());
        shadowOf(dialog.getListView()).performItemClick(1);
        await(() -> fragment.storeDisposable == null && fragment.progressBar.getVisibility() == View.GONE);
        assertEquals("P-0002", fragment.parkSupplyViewModel.parkSupply.getId());
    }

    @Test
    public void tapOverNothingOrOnServerErrorLeavesTheMap() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        int map = currentDestination(fragment);
        tapAndWait(fragment, new LatLng(47.40, 19.30));
        assertNull(ShadowDialog.getLatestDialog());

        server.stop();
        try {
            tapAndWait(fragment, new LatLng(47.475, 19.106));
        } finally {
            server = FokertServer.start(0);
            ServerSettings.baseUrl = server.url();
        }
        assertEquals(fragment.getString(2131886201), ShadowToast.getTextOfLatestToast());
        assertEquals(map, currentDestination(fragment));
    }

    @Test
    public void tapIsIgnoredWhileLoadingAndOnlyClearsWithEveryLayerOff() throws Exception {
        MapFragment fragment = MapFragmentTest.start(activity -> { });
        CreatorImpl.MapDelegate remote = MapFragmentTest.remote(fragment);
        remote.click(new LatLng(47.40, 19.30));
        ConsumerDisposable loading = fragment.featureInfoDisposable;
        assertNotNull(loading);
        remote.click(new LatLng(47.475, 19.106));
        assertSame(loading, fragment.featureInfoDisposable);
        await(() -> fragment.featureInfoDisposable == null && fragment.progressBar.getVisibility() == View.GONE);

        Geometry square = new Geometry();
        square.setType("Polygon");
        square.setCoordinates(List.of(List.of(List.of(19.1, 47.47), List.of(19.11, 47.47), List.of(19.11, 47.48), List.of(19.1, 47.47))));
        fragment.mapViewModel.geometry = square;
        fragment.showGeometry();
        assertEquals(1, remote.polygons.size());
        fragment.parkFilter.setVisible(false);
        fragment.treeFilter.setVisible(false);
        fragment.reservedAreaFilter.setVisible(false);
        fragment.forestAreaFilter.setVisible(false);
        remote.click(new LatLng(47.475, 19.106));
        assertNull(fragment.featureInfoDisposable);
        assertNull(fragment.dataLayer);
        assertNull(fragment.mapViewModel.geometry);
        assertTrue(remote.polygons.isEmpty());
    }
}

/*
 * Checks what MapFragment does to the map once it is ready: tile layers from the server, map type,
 * camera, listeners, restored search results, the options dialog and the location-permission
 * result. start() runs a hook on the freshly created activity so view model values are in place
 * before start and resume bring the map up, then idles so the ready callback has run. remote()
 * unwraps the map delegate whose recorded fields the assertions read.
 */
package hu.talrevex.fokertapp.ui.map;

import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;

import hu.talrevex.fokertapp.MainActivity;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FokertServer;

/** The map screen in the app, over the Maps stand-in and the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    static FokertServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenTestHelper.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app started with `before` run on its activity once created, before the map is ready. */
    static MapFragment start(java.util.function.Consumer<MainActivity> before) {
        // Only create runs here, so the hook sees the activity before the fragment's map is ready.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        before.accept(controller.get());
        controller.start().resume().visible();
        idle();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().getPrimaryNavigationFragment();
        // The map screen is the first child of the nav host, being its start destination.
        return (MapFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    static CreatorImpl.MapDelegate remote(MapFragment fragment) {
        // The delegate's binder is the object that records every call made on the map.
        return (CreatorImpl.MapDelegate) fragment.map.delegate.asBinder();
    }

    @Test
    public void mapReadyAddsTheFourLayersFromTheServerAndTheDefaultCamera() throws Exception {
        MapFragment fragment = start(activity -> { });
        CreatorImpl.MapDelegate map = remote(fragment);
        List<Float> zIndexes = new ArrayList<>();
        for (CreatorImpl.Shape overlay : map.tileOverlays) {
            TileOverlayOptions options = (TileOverlayOptions) overlay.options;
            zIndexes.add(options.getZIndex());
            // Every overlay's provider must fetch a non-empty tile from the server for x 1, y 2,
            // zoom 3.
            assertTrue(options.getTileProvider().getTile(1, 2, 3).data.length > 0);
        }
        // Four overlays in the order added, with z-index 0, 1, 2 and 2, so the last two share the
        // top level.
        assertEquals(List.of(0f, 1f, 2f, 2f), zIndexes);
        // With nothing saved, the map type is 1 and the camera starts at zoom 11 over the given
        // point.
        assertEquals(1, map.mapType);
        assertEquals(new CameraPosition(new LatLng(47.494, 19.06), 11, 0, 0), map.camera);
        assertTrue(map.listeners.containsKey(28));
        assertTrue(map.listeners.containsKey(99));
        // No search results, so the clear button is hidden.
        assertEquals(View.GONE, fragment.clearButton.getVisibility());
    }

    @Test
    public void mapReadyRestoresTypeCameraLayersAndResults() {
        CameraPosition saved = new CameraPosition(new LatLng(47.5, 19.1), 14, 0, 0);
        MapFragment fragment = start(activity -> {
            // Set inside the hook, before onStart, so map ready restores these values instead of
            // the defaults.
            activity.mapViewModel.mapType = 2;
            activity.mapViewModel.cameraPosition = saved;
            activity.mapViewModel.treeTileOverlayVisible = false;
            activity.mapViewModel.clusterItemList = List.of(
                    new ClusterItem(new LatLng(47.51, 19.08), "P-0001", new Store(Store.Type.PARK, 1), "supply"));
            activity.mapViewModel.searchText = "Városliget";
        });
        CreatorImpl.MapDelegate map = remote(fragment);
        assertEquals(2, map.mapType);
        assertEquals(saved, map.camera);
        // A false tree flag hides the tree filter; the park flag was never set and stays visible.
        assertFalse(fragment.treeFilter.isVisible());
        assertTrue(fragment.parkFilter.isVisible());
        // The one saved cluster item is added to the cluster manager.
        assertEquals(1, fragment.clusterManager.getAlgorithm().getItems().size());
        assertEquals(View.VISIBLE, fragment.clearButton.getVisibility());
        // The clear button carries the saved search text as its label.
        assertEquals("Városliget", fragment.clearButton.getText().toString());

        // Clearing empties the cluster manager and nulls both the list and the search text in the
        // view model.
        fragment.clearButton.performClick();
        assertEquals(View.GONE, fragment.clearButton.getVisibility());
        assertTrue(fragment.clusterManager.getAlgorithm().getItems().isEmpty());
        assertNull(fragment.mapViewModel.clusterItemList);
        assertNull(fragment.mapViewModel.searchText);
    }

    @Test
    public void optionsDialogShowsAndAppliesTypeAndLayers() {
        MapFragment fragment = start(activity -> { });
        // The view with this id opens the options dialog; the dialog's controls are then found by
        // their ids.
        fragment.getView().findViewById(2131296520).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup types = dialog.findViewById(2131296418);
        // The checked radio button matches map type 1 and the tree box matches the visible tree
        // layer.
        assertEquals(2131296411, types.getCheckedRadioButtonId());
        CheckBox trees = dialog.findViewById(2131296415);
        assertTrue(trees.isChecked());

        types.check(2131296410);
        trees.setChecked(false);
        // The choices take effect on the positive button: map type 4, and the tree layer hidden
        // both on the fragment's filter and on the second overlay.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(4, remote(fragment).mapType);
        assertFalse(fragment.treeFilter.isVisible());
        assertEquals(false, remote(fragment).tileOverlays.get(1).get(7));
        // The untouched forest area layer stays visible.
        assertTrue(fragment.forestAreaFilter.isVisible());
    }

    @Test
    public void locationPermissionEnablesMyLocationOrExplains() {
        MapFragment fragment = start(activity -> { });
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Request code 1 with fine location denied (-1) and coarse granted (0) leaves my location
        // off and shows the explanation toast.
        fragment.onRequestPermissionsResult(1, asked, new int[] {-1, 0});
        assertFalse(remote(fragment).myLocationEnabled);
        assertEquals(fragment.getString(2131886200), ShadowToast.getTextOfLatestToast());

        // The second result grants both, and the shadow application also holds both grants, after
        // which my location is enabled.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
        fragment.onRequestPermissionsResult(1, asked, new int[] {0, 0});
        assertTrue(remote(fragment).myLocationEnabled);
    }
}

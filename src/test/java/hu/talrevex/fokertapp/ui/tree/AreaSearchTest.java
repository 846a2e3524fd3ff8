/*
 * Tests the reserved-area and forest-area search screens against a server started once for the
 * class, with setUp pointing ServerSettings.baseUrl at it before each test. Static helpers make a
 * fresh activity, put the app's nav graph in a NavHostFragment with the map at the bottom, and
 * show a destination; AreaDetailsTest reuses them. The tests check the spinner's sorted areas
 * after the default row, that a search hands one tree hit to the MapViewModel and returns to the
 * map, and that a failed search keeps the screen with a toast and a usable button.
 */
package hu.talrevex.fokertapp.ui.tree;

import static hu.talrevex.fokertapp.ScreenTestHelper.await;
import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import api.ServerSettings;

import app.map.callbacks.MapViewModel;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FokertServer;

/** The reserved-area and forest-area search screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AreaSearchTest {
    static FokertServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenTestHelper.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // baseUrl is a static setting, reset before each test because the failure test points it
        // at an unreachable port.
        ServerSettings.baseUrl = server.url();
    }

    /** The app's nav graph in an activity, the map at the bottom. */
    static NavHostFragment host(FragmentActivity activity) {
        NavHostFragment host = new NavHostFragment();
        // commitNow makes the controller usable at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.nav_graph);
        nav.setGraph(graph);
        return host;
    }

    static Fragment show(NavHostFragment host, int destination) {
        // Navigates by destination id, pushing it above the map.
        host.getNavController().navigate(destination);
        idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static List<String> titles(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time; each row is read
            // as a TextView.
            titles.add(((TextView) adapter.getView(i, null, spinner)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachScreenLoadsItsAreasSortedWithTheDefaultRowFirst() throws Exception {
        TreeReservedAreaSearchFragment reserved = (TreeReservedAreaSearchFragment) show(host(activity()), R.id.treeReservedAreaSearchFragment);
        // The spinner gets its adapter only after the areas have loaded.
        await(() -> reserved.areaSpinner.getAdapter() != null);
        // The default row comes first, and the area titles follow in alphabetical order.
        assertEquals(Arrays.asList(reserved.getString(R.string.tree_reserved_area_search_default_item), "Gellért-hegy", "Sas-hegy"),
                titles(reserved.areaSpinner));
        TreeForestAreaSearchFragment forest = (TreeForestAreaSearchFragment) show(host(activity()), R.id.treeForestAreaSearchFragment);
        await(() -> forest.areaSpinner.getAdapter() != null);
        assertEquals(Arrays.asList(forest.getString(R.string.tree_forest_area_search_default_item), "Hármashatár-hegy", "Normafa"),
                titles(forest.areaSpinner));
    }

    /** Chooses the spinner's row and searches; the hit is on the map under the area's title and the screen is left. */
    static void assertSearch(int destination, int row, String title, String id, String objectType) throws Exception {
        NavHostFragment host = host(activity());
        Fragment screen = show(host, destination);
        MapViewModel map = new ViewModelProvider(screen.requireActivity()).get(MapViewModel.class);
        // The spinner and button ids depend on which of the two screens is shown.
        Spinner spinner = screen.requireView().findViewById(destination == R.id.treeReservedAreaSearchFragment
                ? R.id.reserved_area_search_spinner : R.id.forest_area_search_spinner);
        await(() -> spinner.getAdapter() != null);
        // Row 0 is the default row, so row 2 of the reserved list is Sas-hegy and row 1 of the
        // forest list is Hármashatár-hegy.
        spinner.setSelection(row);
        idle();
        ((Button) screen.requireView().findViewById(destination == R.id.treeReservedAreaSearchFragment
                ? R.id.reserved_area_search_search_button : R.id.forest_area_search_search_button)).performClick();
        // clusterItemList stays null until the search writes its hits.
        await(() -> map.clusterItemList != null);
        assertEquals(title, map.searchText);
        ClusterItem hit = map.clusterItemList.get(0);
        // Exactly one hit, with the area's id and object type, in the tree store.
        assertEquals(Arrays.asList(1, id, objectType, Store.Type.TREE),
                Arrays.asList(map.clusterItemList.size(), hit.getId(), hit.getObjectType(), hit.getStore().getType()));
        assertEquals(R.id.mapFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void searchingTheChosenAreaPutsItOnTheMapAndLeaves() throws Exception {
        assertSearch(R.id.treeReservedAreaSearchFragment, 2, "Sas-hegy", "RA-1", "reserved_area");
        assertSearch(R.id.treeForestAreaSearchFragment, 1, "Hármashatár-hegy", "FA-2", "forest_area");
    }

    @Test
    public void aFailedSearchShowsTheMessageAndReenablesTheButton() throws Exception {
        NavHostFragment host = host(activity());
        TreeReservedAreaSearchFragment screen = (TreeReservedAreaSearchFragment) show(host, R.id.treeReservedAreaSearchFragment);
        await(() -> screen.areaSpinner.getAdapter() != null);
        // Changed only after the areas loaded, so only the search request goes to port 1 on the
        // loopback address and fails.
        ServerSettings.baseUrl = "http://127.0.0.1:1/";
        screen.searchButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.tree_reserved_area_search_fetch_error), ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the failure, so the user can retry.
        assertTrue(screen.searchButton.isEnabled());
        assertEquals(R.id.treeReservedAreaSearchFragment, host.getNavController().getCurrentDestination().getId());
    }
}

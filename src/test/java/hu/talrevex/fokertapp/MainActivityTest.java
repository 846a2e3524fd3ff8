/*
 * Builds MainActivity with Robolectric and checks what it shows on start, how its navigation
 * drawer items act, and which view model values outlive a saved-state round trip. The tap helper
 * runs a drawer item's action and then drains the main looper, so every assertion sees navigation
 * and drawer closing already finished. Scalar values come back through the Bundle, while lists
 * also depend on JSON files under the cache directory's saved_state folder: removing one such file
 * leaves that list null after restore while everything else still arrives.
 */
package hu.talrevex.fokertapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;

import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.SupplyType;
import hu.talrevex.fokertapp.domain.TreeCategory;

import java.io.File;
import java.util.Collections;

import navigation.NavHostLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Raw destination id, compared with the nav controller's current destination right after
     * setup.
     */
    private static final int MAP = 2131296519;

    /**
     * Fires the item through the drawer's menu with no flags, as a tap would, then idles the main
     * looper; the returned flag only says the menu handled the id, not that anything was opened or
     * navigated.
     */
    private static boolean tap(MainActivity activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.drawer_navigation);
        boolean handled = drawer.getMenu().performIdentifierAction(itemId, 0);
        ScreenTestHelper.idle();
        return handled;
    }

    @Test
    public void startsOnTheMapWithToolbarAndDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(MAP, NavHostLookup.findNavController(activity).getCurrentDestination().getId());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Unlocked at the start edge, so the user can swipe the drawer open.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLayout.getDrawerLockMode(Gravity.START));
        // Menu.size() counts only top-level items, so items inside a submenu are not part of the
        // nine.
        assertEquals(9, ((NavigationView) activity.findViewById(R.id.drawer_navigation)).getMenu().size());
    }

    @Test
    public void drawerLinkSendsActionViewOnlyWhenSomethingOpensIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the map, once ready, asks for the location permission
        shadowOf(activity).clearNextStartedActivities();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);

        // Opened first so the tap can be seen closing it even when no app can take the link.
        drawerLayout.openDrawer(Gravity.START);
        // With nothing registered for https ACTION_VIEW, the item is still reported handled, yet
        // no activity is started.
        assertTrue(tap(activity, 2131296664));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));

        // Registers one activity whose filter accepts ACTION_VIEW on https; CATEGORY_DEFAULT is
        // required because implicit startActivity resolution only matches filters that declare it.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertTrue(tap(activity, 2131296664));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("https://developer.example/app-privacy/"), sent.getData());
    }

    @Test
    public void searchItemOpensItsScreenOnlyFromTheMap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController navController = NavHostLookup.findNavController(activity);
        // Seeds a selection through the view model's own JSON adapter so opening the search screen
        // can be seen resetting it.
        activity.treeReservedAreaSearchViewModel.selectedTreeReservedAreaSearchData =
            activity.treeReservedAreaSearchViewModel.treeReservedAreaSearchDataListAdapter
                .fromJson("[{\"id\":\"7\",\"title\":\"Margitsziget\"}]").get(0);

        assertTrue(tap(activity, 2131296710));
        assertEquals(R.id.treeReservedAreaSearchFragment, navController.getCurrentDestination().getId());
        assertNull(activity.treeReservedAreaSearchViewModel.selectedTreeReservedAreaSearchData);

        // Set before the second tap to show that this tap, made away from the map, neither
        // navigates nor resets the tree search state.
        activity.treeSearchViewModel.street = "Budapest";
        assertTrue(tap(activity, 2131296709));
        assertEquals(R.id.treeReservedAreaSearchFragment, navController.getCurrentDestination().getId());
        assertEquals("Budapest", activity.treeSearchViewModel.street);
    }

    @Test
    public void savedStateBringsBackViewModelValuesAndLists() throws Exception {
        // The controller is kept so the same activity can be saved and torn down below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.mapViewModel.clusterItemList = Collections.singletonList(
            new ClusterItem(new LatLng(47.5, 19.05), "12", new Store(Store.Type.TREE, 3), "tree"));
        activity.mapViewModel.mapType = 2;
        activity.mapViewModel.treeTileOverlayVisible = false;
        activity.mapViewModel.searchText = "Platán";
        TreeCategory category = new TreeCategory();
        category.setHungarian("platán");
        activity.treeSearchViewModel.treeCategoryList = Collections.singletonList(category);
        activity.treeSearchViewModel.notable = true;
        activity.treeReservedAreaSearchViewModel.treeReservedAreaSearchDataList =
            activity.treeReservedAreaSearchViewModel.treeReservedAreaSearchDataListAdapter
                .fromJson("[{\"id\":\"7\",\"title\":\"Margitsziget\"}]");
        activity.reportViewModel.supplyType = SupplyType.TREE;
        activity.reportViewModel.email = "a@example.hu";

        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        // delete() returning true proves the save wrote this file; removing it makes the restore
        // find no cluster list on disk.
        assertTrue(new File(activity.getCacheDir(), "saved_state/cluster_item_list.json").delete());
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();

        // The missing file yields null instead of failing the restore, while the Bundle values
        // checked next still come back.
        assertNull(restored.mapViewModel.clusterItemList);
        assertEquals(2, restored.mapViewModel.mapType);
        assertFalse(restored.mapViewModel.treeTileOverlayVisible);
        // Never set here, so true is what a restore leaves for an untouched layer flag.
        assertTrue(restored.mapViewModel.parkTileOverlayVisible);
        assertEquals("Platán", restored.mapViewModel.searchText);
        assertEquals("platán", restored.treeSearchViewModel.treeCategoryList.get(0).getHungarian());
        assertTrue(restored.treeSearchViewModel.notable);
        assertEquals("Margitsziget",
            restored.treeReservedAreaSearchViewModel.treeReservedAreaSearchDataList.get(0).getTitle());
        assertEquals(SupplyType.TREE, restored.reportViewModel.supplyType);
        assertEquals("a@example.hu", restored.reportViewModel.email);
        // No tree category file remains under saved_state once the restored activity is up, though
        // the list itself was restored.
        assertFalse(new File(activity.getCacheDir(), "saved_state/tree_category_list.json").exists());

        // A second round restores from the same Bundle, puts the original list back on the new
        // activity, saves again and restores once more, so the cluster list is checked through a
        // full write and read.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup(state);
        state = new Bundle();
        again.get().mapViewModel.clusterItemList = activity.mapViewModel.clusterItemList;
        again.saveInstanceState(state).pause().stop().destroy();
        ClusterItem item = Robolectric.buildActivity(MainActivity.class).setup(state).get()
            .mapViewModel.clusterItemList.get(0);
        assertEquals("12", item.getId());
        // Delta 0: the longitude must come back exactly as written.
        assertEquals(19.05, item.getPosition().longitude, 0);
    }
}

/*
 * Starts the real MainActivity, whose nav host begins on the map, and checks place search end to
 * end. Typing a query fills the result list; tapping a row fetches the place and returns to the
 * map centred on it, and a failed fetch keeps the screen with a toast naming the id. The map
 * fragment's handling of an autocomplete activity result is checked too. The camera is read from
 * the object behind the map's delegate, so the tests see where the map was moved, not only where
 * navigation went.
 */
package hu.talrevex.fokertapp.ui.place;

import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import hu.talrevex.fokertapp.MainActivity;
import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ui.map.MapFragment;

import java.util.Collections;

import navigation.NavHostLookup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import placesearch.PlaceSearchItem;

/** The place search opened from the map in the app, over the Places and Maps stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchFragmentTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void startOnTheMap() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finds the controller of the activity's own nav host, which is already on the map.
        nav = NavHostLookup.findNavController(activity);
        // Lets the start destination's fragment be created before the tests navigate away from it.
        idle();
    }

    @Test
    public void tappedPlaceShowsTheMapCentredOnIt() {
        PlaceSearchFragment fragment = openPlaceSearch();
        type(fragment, "népliget");
        // The first result row carries the place's display name, matched from a lower-case query.
        assertEquals("Népliget, Budapest", ((PlaceSearchItem) fragment.resultAdapter.itemList.getAdapterItems().get(0)).placeName);
        tapRow(fragment, 0);
        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
        // The camera is at the fetched place, at zoom 17 with tilt and bearing 0.
        assertEquals(new CameraPosition(new LatLng(47.4763, 19.1038), 17, 0, 0), remoteMap(current()).camera);
    }

    @Test
    public void failedFetchStaysWithItsMessage() {
        PlaceSearchFragment fragment = openPlaceSearch();
        // Replaces the results with a row whose id the fetch cannot resolve.
        fragment.resultAdapter.setItems(Collections.singletonList(new PlaceSearchItem("nowhere", "Nowhere")));
        tapRow(fragment, 0);
        assertEquals(R.id.placeSearchFragment, nav.getCurrentDestination().getId());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nowhere"));
    }

    @Test
    public void autocompleteResultMovesTheMapOrLogsItsError() {
        MapFragment map = (MapFragment) current();
        LatLng place = new LatLng(47.527, 19.0475);
        // Request code 1 with RESULT_OK and a place extra moves the camera to that place at zoom
        // 17, without going through the search screen.
        map.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra(Autocomplete.EXTRA_PLACE, new Place("id", "Margitsziget", place)));
        assertEquals(new CameraPosition(place, 17, 0, 0), remoteMap(map).camera);
        // Any other result code with a status extra logs the status message under the MapFragment
        // tag.
        map.onActivityResult(1, 2, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(9012, "NOT_FOUND")));
        assertEquals("NOT_FOUND", ShadowLog.getLogsForTag("MapFragment").get(0).msg);
    }

    private PlaceSearchFragment openPlaceSearch() {
        nav.navigate(R.id.action_mapFragment_to_placeSearchFragment);
        idle();
        return (PlaceSearchFragment) current();
    }

    private Fragment current() {
        // The activity's primary navigation fragment is its NavHostFragment, and the primary
        // fragment of that host's child manager is the current destination.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static CreatorImpl.MapDelegate remoteMap(Fragment map) {
        // The delegate's binder is the map object itself, which records the last camera position
        // it was moved to.
        return (CreatorImpl.MapDelegate) ((MapFragment) map).map.delegate.asBinder();
    }

    private static void type(PlaceSearchFragment fragment, String query) {
        ((SearchView) fragment.requireView().findViewById(R.id.search_view)).setQuery(query, false);
        idle();
    }

    private static void tapRow(PlaceSearchFragment fragment, int position) {
        RecyclerView list = fragment.requireView().findViewById(R.id.search_result_list);
        // Robolectric does not lay the list out on its own; measuring and laying it out at a fixed
        // 480 by 800 pixels creates the holder that findViewHolderForAdapterPosition returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}

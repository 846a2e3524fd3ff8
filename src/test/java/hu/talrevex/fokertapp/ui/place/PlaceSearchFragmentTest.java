package hu.talrevex.fokertapp.ui.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.map.callbacks.MapViewModel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;

import hu.talrevex.fokertapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import placesearch.PlaceSearchItem;

@RunWith(RobolectricTestRunner.class)
public class PlaceSearchFragmentTest {
    private FragmentActivity activity;
    private NavController nav;
    private PlaceSearchFragment fragment;

    @Before
    public void openPlaceSearchFromMap() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (!Places.isInitialized()) {
            Places.initialize(activity, "key");
        }
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.nav_graph);
        // A plain fragment stands at the map's place.
        ((FragmentNavigator.Destination) graph.findNode(R.id.mapFragment)).setClassName(Fragment.class.getName());
        nav.setGraph(graph);
        nav.navigate(R.id.action_mapFragment_to_placeSearchFragment);
        idle();
        fragment = (PlaceSearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void queryListsMatchingPlacesAndEmptyQueryNone() {
        type("varos");
        List<String> names = new ArrayList<>();
        for (Object item : fragment.resultAdapter.itemList.getAdapterItems()) {
            names.add(((PlaceSearchItem) item).placeName);
        }
        assertEquals(Arrays.asList("Városliget, Budapest", "Városmajor, Budapest"), names);
        type("");
        assertEquals(0, fragment.resultAdapter.getItemCount());
    }

    @Test
    public void tappedPlaceShowsTheMapCentredOnIt() {
        type("népliget");
        tapRow(0);
        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
        CameraPosition camera = new ViewModelProvider(activity).get(MapViewModel.class).cameraPosition;
        assertEquals(new LatLng(47.4763, 19.1038), camera.target);
        assertEquals(17f, camera.zoom, 0f);
    }

    @Test
    public void failedFetchStaysWithItsMessage() {
        fragment.resultAdapter.setItems(Collections.singletonList(new PlaceSearchItem("nowhere", "Nowhere")));
        tapRow(0);
        assertEquals(R.id.placeSearchFragment, nav.getCurrentDestination().getId());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nowhere"));
    }

    private void type(String query) {
        ((SearchView) fragment.requireView().findViewById(R.id.search_view)).setQuery(query, false);
        idle();
    }

    private void tapRow(int position) {
        RecyclerView list = fragment.requireView().findViewById(R.id.search_result_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

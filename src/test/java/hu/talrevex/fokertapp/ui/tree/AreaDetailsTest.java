/*
 * Checks the reserved-area and forest-area details screens with one routine. Each run uses a fresh
 * activity whose activity-scoped view model holds an area that Moshi parses from the same JSON,
 * and it shows the screen with AreaSearchTest's nav helpers. The routine checks the shown title,
 * text and link button, then checks that the screen's back button acts only while its own screen
 * is current.
 */
package hu.talrevex.fokertapp.ui.tree;

import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeForestArea;
import hu.talrevex.fokertapp.domain.TreeReservedArea;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tree.ui.ForestAreaViewModel;
import tree.ui.ReservedAreaViewModel;

/** The reserved-area and forest-area details screens. */
@RunWith(RobolectricTestRunner.class)
public class AreaDetailsTest {
    /**
     * The same title, text and webpage JSON is parsed into both area types.
     */
    static final String AREA = "{\"title\":\"Sas-hegy\",\"text\":\"Védett sziklagyep.\",\"webpage\":\"https://areas.example/sas-hegy\"}";

    /** Shows the area's title, text and webpage link; back does nothing once another screen is on top, and pops from itself. */
    static void assertDetails(NavHostFragment host, int destination, int descrId, int webId, int backId) {
        NavController nav = host.getNavController();
        Fragment screen = AreaSearchTest.show(host, destination);
        TextView descr = screen.requireView().findViewById(descrId);
        // The title is read as the first child of the description's parent, so this depends on the
        // layout's order.
        TextView title = (TextView) ((ViewGroup) descr.getParent()).getChildAt(0);
        assertEquals(Arrays.asList("Sas-hegy", "Védett sziklagyep.", View.VISIBLE),
                Arrays.asList(title.getText().toString(), descr.getText().toString(), screen.requireView().findViewById(webId).getVisibility()));
        View back = screen.requireView().findViewById(backId);
        // Pushes the map above the details screen, making the old back button's screen no longer
        // current.
        AreaSearchTest.show(host, R.id.mapFragment);
        back.performClick();
        // The click did not pop, so the details screen is still the entry below the map.
        assertEquals(destination, nav.getPreviousBackStackEntry().getDestination().getId());
        // Pops the map off so the details screen is current again.
        nav.popBackStack();
        idle();
        screen.requireView().findViewById(backId).performClick();
        idle();
        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
        // From its own screen, back pops to the map, the graph's start, with nothing left below
        // it.
        assertEquals(null, nav.getPreviousBackStackEntry());
    }

    @Test
    public void eachDetailsScreenShowsItsAreaAndBackPopsOnlyFromItself() throws Exception {
        Moshi moshi = new Moshi.Builder().build();
        // A fresh activity per screen, so view models and back stacks do not carry over between
        // the two checks.
        FragmentActivity activity = AreaSearchTest.activity();
        new ViewModelProvider(activity).get(ReservedAreaViewModel.class).treeReservedArea = moshi.adapter(TreeReservedArea.class).fromJson(AREA);
        assertDetails(AreaSearchTest.host(activity), R.id.treeReservedAreaDetailsLinkFragment,
                R.id.reserved_area_details_descr, R.id.reserved_area_details_web_link_button, R.id.reserved_area_details_back_button);
        activity = AreaSearchTest.activity();
        new ViewModelProvider(activity).get(ForestAreaViewModel.class).treeForestArea = moshi.adapter(TreeForestArea.class).fromJson(AREA);
        assertDetails(AreaSearchTest.host(activity), R.id.treeForestAreaDetailsLinkFragment,
                R.id.forest_area_details_descr, R.id.forest_area_details_web_link_button, R.id.forest_area_details_back_button);
    }
}

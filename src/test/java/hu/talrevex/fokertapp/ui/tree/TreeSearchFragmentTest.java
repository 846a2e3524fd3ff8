/*
 * Runs the tree search screen inside a Robolectric-built MainActivity, with one FokertServer
 * shared by every test in the class. Each test begins in open(), which waits until
 * fragment.loadSubscription is null; only after that are the spinners filled with the server's
 * categories. Tests set filter views directly and read the fragment's fields and searchViewModel
 * to check which filters lock the others. A successful search is read from the activity's
 * MapViewModel and from the NavController being back on the map.
 */
package hu.talrevex.fokertapp.ui.tree;

import static hu.talrevex.fokertapp.ScreenTestHelper.await;
import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import app.map.callbacks.MapViewModel;

import hu.talrevex.fokertapp.MainActivity;
import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.TreeCategory;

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

import navigation.NavHostLookup;

import server.FokertServer;

/** The tree search screen against the replacement server, opened from the map in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TreeSearchFragmentTest {
    static FokertServer server;
    MainActivity activity;
    NavController nav;
    TreeSearchFragment fragment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenTestHelper.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** MainActivity on the map, then the map's action to the search. */
    @Before
    public void open() {
        // setup() carries the activity through create, start and resume, so its nav host exists
        // before navigate is called.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = NavHostLookup.findNavController(activity);
        nav.navigate(R.id.action_mapFragment_to_treeSearchFragment);
        idle();
        // The search fragment sits in the NavHostFragment's child manager as its primary
        // navigation fragment; the lookup follows idle() so the navigation has taken effect.
        fragment = (TreeSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Tests select spinner rows right after this wait, so it must cover the category load.
        await(() -> fragment.loadSubscription == null);
    }

    /**
     * A null row, the blank one, gives null; for example a spinner with the blank and four
     * categories yields five entries, the first null.
     */
    static List<String> names(Spinner spinner, boolean latin) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            TreeCategory category = (TreeCategory) spinner.getItemAtPosition(i);
            names.add(category == null ? null : latin ? category.getLatin() : category.getHungarian());
        }
        return names;
    }

    /**
     * Scoped to the activity, so every call returns the activity's one MapViewModel; a new
     * activity from open() brings a new one.
     */
    MapViewModel map() {
        return new ViewModelProvider(activity).get(MapViewModel.class);
    }

    /**
     * When no request is started, loadObserver is already null and the wait ends at once, as the
     * no-criterion test relies on.
     */
    void search() {
        fragment.searchButton.performClick();
        await(() -> fragment.loadObserver == null);
    }

    @Test
    public void categoriesLoadIntoBothSpinnersSortedWithTheBlankFirst() {
        assertEquals(Arrays.asList(null, "Kislevelű hárs", "Kocsányos tölgy", "Közönséges platán", "Vadgesztenye"),
                names(fragment.categorySpinner, false));
        // The same four categories in Latin order, so one category's row can differ between the
        // two spinners.
        assertEquals(Arrays.asList(null, "Aesculus hippocastanum", "Platanus × hispanica", "Quercus robur", "Tilia cordata"),
                names(fragment.sortSpinner, true));
        assertEquals(4, fragment.searchViewModel.treeCategoryList.size());
    }

    @Test
    public void aChosenCategoryDisablesTheOtherFiltersUntilTheBlankRow() {
        fragment.categorySpinner.setSelection(3);
        idle();
        // Row 3 in Hungarian order is Közönséges platán, id tc-2; its Latin name sits at row 2 of
        // the sort spinner, so the spinners follow each other by category, not by position.
        assertEquals("tc-2", fragment.searchViewModel.selectedTreeCategory.getId());
        assertEquals(2, fragment.sortSpinner.getSelectedItemPosition());
        assertTrue(fragment.sortSpinner.isEnabled());
        assertFalse(fragment.nearbyCheckBox.isEnabled() || fragment.nameEditText.isEnabled()
                || fragment.codeEditText.isEnabled() || fragment.cityAutoCompleteTextView.isEnabled());
        // Blanking either spinner clears the selection in both and frees the other filters again.
        fragment.sortSpinner.setSelection(0);
        idle();
        assertNull(fragment.searchViewModel.selectedTreeCategory);
        assertEquals(0, fragment.categorySpinner.getSelectedItemPosition());
        assertTrue(fragment.nearbyCheckBox.isEnabled() && fragment.cityAutoCompleteTextView.isEnabled());
        fragment.nearbyCheckBox.setChecked(true);
        assertTrue(fragment.searchViewModel.notable);
        assertEquals(fragment.getString(R.string.tree_category_notable), fragment.nearbyCheckBox.getText().toString());
        assertFalse(fragment.categorySpinner.isEnabled() || fragment.sortSpinner.isEnabled() || fragment.nameEditText.isEnabled());
    }

    @Test
    public void theCityOffersTheServersSuggestions() {
        fragment.cityAutoCompleteTextView.setText("ANDR");
        // The city text is kept in the view model's street field, and the upper-case ANDR still
        // yields the one suggestion Andrássy út.
        await(() -> fragment.subscription == null);
        assertEquals("ANDR", fragment.searchViewModel.street);
        assertEquals(1, fragment.suggestionAdapter.getCount());
        assertEquals("Andrássy út", fragment.suggestionAdapter.getItem(0));
        assertFalse(fragment.codeEditText.isEnabled());
    }

    @Test
    public void aSearchByCategoryPutsItsHitsOnTheMapWithItsLabelAndPops() {
        fragment.categorySpinner.setSelection(3);
        idle();
        search();
        List<ClusterItem> hits = map().clusterItemList;
        assertEquals(1, hits.size());
        assertEquals("T-0002", hits.get(0).getId());
        assertEquals("Közönséges platán", map().searchText);
        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aSearchByNameLocksTheOtherFiltersAndLabelsTheHitsWithTheName() {
        fragment.nameEditText.setText("t-000");
        // Checked before any idle(), so typing a name locks the other filters synchronously.
        assertFalse(fragment.categorySpinner.isEnabled() || fragment.codeEditText.isEnabled());
        search();
        assertEquals(4, map().clusterItemList.size());
        // The label is the typed text as entered, lower case included.
        assertEquals("t-000", map().searchText);
        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aNotableOrCitySearchPutsOnlyItsHitsOnTheMap() {
        fragment.nearbyCheckBox.setChecked(true);
        search();
        assertEquals(1, map().clusterItemList.size());
        assertEquals("T-0001", map().clusterItemList.get(0).getId());
        // A fresh activity and fragment, so the notable filter does not carry into the city
        // search, and map() now reads the new activity's view model.
        open();
        fragment.cityAutoCompleteTextView.setText("andrássy");
        search();
        assertEquals(2, map().clusterItemList.size());
    }

    @Test
    public void noCriterionShowsTheMessageAndSendsNothing() {
        search();
        assertEquals(fragment.getString(R.string.tree_search_no_category_selected_error), ShadowToast.getTextOfLatestToast());
        assertNull(fragment.loadObserver);
        assertTrue(fragment.searchButton.isEnabled());
        assertEquals(R.id.treeSearchFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void noHitsKeepTheScreenWithItsMessage() {
        fragment.codeEditText.setText("nincs ilyen");
        search();
        assertEquals(fragment.getString(R.string.tree_search_no_items_found_error), ShadowToast.getTextOfLatestToast());
        // No hits leave the map's list untouched, still null, rather than an empty list.
        assertNull(map().clusterItemList);
        assertTrue(fragment.searchButton.isEnabled());
        assertEquals(R.id.treeSearchFragment, nav.getCurrentDestination().getId());
        // The screen's back button says so and returns to the map.
        Button back = fragment.requireView().findViewById(R.id.reportButton);
        assertEquals(fragment.getString(R.string.db_back), back.getText().toString());
        back.performClick();
        idle();
        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
    }
}

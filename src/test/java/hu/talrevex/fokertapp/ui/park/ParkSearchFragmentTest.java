/*
 * Drives the park search screen inside a Robolectric activity. Each test puts the app's nav graph
 * in a NavHostFragment, navigates from the map to the park search fragment and waits for the
 * category list that the class-wide server supplies. The helpers read the visible row texts from
 * the fragment's FastAdapter and tap rows through the RecyclerView, so the assertions see what a
 * user would see. The tests cover the sorted category tree, expanding and collapsing, the name
 * filter, the single selection that locks the other inputs, handing hits to the map, refused and
 * empty searches, region suggestions, and the saved tree's JSON round trip.
 */
package hu.talrevex.fokertapp.ui.park;

import static hu.talrevex.fokertapp.ScreenTestHelper.await;
import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.map.callbacks.MapViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.ParkCategory;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import park.ParkSearchItem;
import park.ParkSearchViewModel;
import park.ui.ParkSearchSubscriber;

import server.FokertServer;

/** The park search screen against the replacement server, opened from the map by the nav graph. */
@RunWith(RobolectricTestRunner.class)
public class ParkSearchFragmentTest {
    /**
     * Static, so one server serves every test of the class; startServer and stopServer bracket
     * them all, while the activity and the fragment are rebuilt for each test.
     */
    static FokertServer server;
    AppCompatActivity activity;
    NavController nav;
    ParkSearchFragment fragment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenTestHelper.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openScreen() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // below can commit at once.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        // commitNow runs synchronously, so getNavController works on the next line; making the
        // host primary is what lets getPrimaryNavigationFragment reach the screen shown inside it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        // The action used next leaves from the map fragment, so the graph must sit at the map
        // after setGraph for navigate to accept it.
        nav.setGraph(R.xml.nav_graph);
        nav.navigate(R.id.action_mapFragment_to_parkSearchFragment);
        idle();
        // After idle, the child manager's primary navigation fragment is the destination just
        // navigated to.
        fragment = (ParkSearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Categories load asynchronously, so the tests start only once the adapter exists and at
        // least one row has been laid out.
        await(() -> fragment.fastAdapter != null && fragment.resultList.getChildCount() > 0);
    }

    /**
     * Lists the adapter's items, which is the flattened tree of currently visible nodes in display
     * order, including rows scrolled off screen.
     */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ParkSearchItem item : fragment.fastAdapter.getItemAdapter().getAdapterItems()) {
            rows.add(item.text);
        }
        return rows;
    }

    /** Taps the row showing text, as a user would (past the handler's double-tap guard). */
    void tap(String text) {
        // The text must be one of the current rows; the same position is used both to scroll and
        // to find the view holder.
        int position = rows().indexOf(text);
        // The RecyclerView binds only rows it has laid out, so scrolling first makes sure a holder
        // exists for the position.
        fragment.resultList.scrollToPosition(position);
        idle();
        // Reset before every click, not once per test, so the guard sees the screen as old
        // whatever earlier taps did.
        fragment.createdAt = 0;
        fragment.resultList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Fills only the grouping fields and the name; the id stays unset, which the sorting part of
     * the test does not read.
     */
    static ParkCategory category(String mainGroup, String subGroup1, String name) {
        ParkCategory category = new ParkCategory();
        category.setMainGroup(mainGroup);
        category.setSubGroup1(subGroup1);
        category.setName(name);
        return category;
    }

    @Test
    public void categoriesArriveAsASortedTree() {
        // Only the two main groups show at first, because no node is expanded yet.
        assertEquals(List.of("Játszótér", "Zöldfelület"), rows());
        // Index 1 is Zöldfelület, second in the sorted order just asserted.
        ParkSearchItem green = fragment.parkSearchViewModel.rootParkSearchItem.children.get(1);
        ParkSearchItem park = green.children.get(1);
        assertEquals("Fasor Közpark", green.children.get(0).text + " " + park.text);
        // A category comes before the groups beside it; sub group 2 hangs under sub group 1.
        assertEquals("Városi park", park.children.get(0).text);
        // The leaf keeps the ParkCategory it was built from, id included, so a search can use it.
        assertEquals("pc-1", park.children.get(0).parkCategory.getId());
        assertEquals("Szigetpark", park.children.get(1).children.get(0).text);
        // The nested group points back to its parent by identity, which the round-trip test below
        // also checks after deserialising.
        assertSame(park, park.children.get(1).parent);

        // Hungarian order: O and Ó together before Ö, and accented capitals before P.
        new ParkSearchSubscriber(fragment, 1).accept(List.of(category("Park", null, "a"),
                category("Ösvény", null, "b"), category("Óvoda", "Kert", "c"), category("Zöld", null, "d"), category("Óvoda", null, "e")));
        assertEquals(List.of("Óvoda", "Ösvény", "Park", "Zöld"), rows());
        // Although e arrived last, it is listed before the Kert group under Óvoda, following the
        // category-first rule above.
        assertEquals("e Kert", fragment.parkSearchViewModel.rootParkSearchItem.children.get(0).children.get(0).text + " "
                + fragment.parkSearchViewModel.rootParkSearchItem.children.get(0).children.get(1).text);
    }

    @Test
    public void expandingThenCollapsingANodeRestoresTheList() {
        // Opening Zöldfelület shows Fasor and Közpark, and opening Közpark adds Városi park and
        // the Sziget group, whose own Szigetpark stays hidden.
        tap("Zöldfelület");
        tap("Közpark");
        assertEquals(List.of("Játszótér", "Zöldfelület", "Fasor", "Közpark", "Városi park", "Sziget"), rows());
        // Collapsing the main group hides every descendant row, however deep.
        tap("Zöldfelület");
        assertEquals(List.of("Játszótér", "Zöldfelület"), rows());
        // The RecyclerView's own count matches rows(), so collapsed rows leave the adapter instead
        // of only being hidden.
        assertEquals(2, fragment.resultList.getAdapter().getItemCount());
        // Expanding again brings back the expanded sub group with its rows.
        tap("Zöldfelület");
        assertEquals(List.of("Játszótér", "Zöldfelület", "Fasor", "Közpark", "Városi park", "Sziget"), rows());
    }

    @Test
    public void aNameFilterHidesNonMatchingSubtrees() {
        // Upper-case input still matches, so the filter ignores case; Játszótér is dropped because
        // nothing under it matches.
        fragment.nameEditText.setText("SZIGET");
        assertEquals(List.of("Zöldfelület"), rows());
        tap("Zöldfelület");
        tap("Közpark");
        // Under the filter, Fasor and Városi park are dropped, leaving only the path down to
        // Sziget.
        assertEquals(List.of("Zöldfelület", "Közpark", "Sziget"), rows());
        fragment.nameEditText.setText("");
        // Clearing the text stores null rather than an empty filter.
        assertNull(fragment.parkSearchViewModel.nameFilter);
        // The expansions made while filtering survive the filter's removal, so the full open
        // branch comes back.
        assertEquals(List.of("Játszótér", "Zöldfelület", "Fasor", "Közpark", "Városi park", "Sziget"), rows());
    }

    @Test
    public void selectingACategoryLocksTheOtherFilters() {
        tap("Zöldfelület");
        tap("Fasor");
        // Utcai fasor is a category under Fasor; tapping it selects it and makes it
        // currentParkSearchItem.
        tap("Utcai fasor");
        ParkSearchItem street = fragment.parkSearchViewModel.currentParkSearchItem;
        assertEquals("Utcai fasor", street.text);
        // While a category is selected, code, region and district are all disabled, so only one
        // kind of criterion can be given.
        assertFalse(fragment.codeEditText.isEnabled() || fragment.regionEditText.isEnabled() || fragment.districtEditText.isEnabled());
        // Groups are not selected, they open; the next category takes the selection over.
        tap("Közpark");
        tap("Városi park");
        // Selection is single: choosing Városi park clears the flag on the earlier item.
        assertFalse(street.selected);
        assertEquals("Városi park", fragment.parkSearchViewModel.currentParkSearchItem.text);
        // Tapping the selected category again deselects it, clears the current item and re-enables
        // the inputs.
        tap("Városi park");
        assertNull(fragment.parkSearchViewModel.currentParkSearchItem);
        assertTrue(fragment.codeEditText.isEnabled() && fragment.regionEditText.isEnabled() && fragment.districtEditText.isEnabled());
    }

    @Test
    public void aSearchByCategoryPutsItsHitsOnTheMapAndLeaves() throws Exception {
        tap("Zöldfelület");
        tap("Közpark");
        tap("Városi park");
        fragment.searchButton.performClick();
        // Taken from the activity's provider, so this is the same instance the fragment fills
        // before navigating.
        MapViewModel map = new ViewModelProvider(activity).get(MapViewModel.class);
        // The search round trip is asynchronous; arriving back at the map means the results were
        // handed over.
        await(() -> nav.getCurrentDestination().getId() == R.id.mapFragment);
        assertEquals("Városi park", map.searchText);
        List<String> ids = new ArrayList<>();
        for (ClusterItem item : map.clusterItemList) {
            ids.add(item.getId());
        }
        // Only the parks in the chosen category come back, in the order the server sent them.
        assertEquals(List.of("P-0001", "P-0003"), ids);
    }

    @Test
    public void withoutACriterionOrAHitTheScreenStaysWithItsMessage() throws Exception {
        // Counts the analytics events recorded so far, so the refused search can be shown to log
        // none.
        int events = FirebaseAnalytics.getInstance(activity).events.size();
        fragment.searchButton.performClick();
        assertEquals(activity.getString(R.string.park_search_no_criterion), ShadowToast.getTextOfLatestToast());
        assertEquals(events, FirebaseAnalytics.getInstance(activity).events.size());
        // No request starts without a criterion, so no disposable is held.
        assertNull(fragment.searchDisposable);

        fragment.codeEditText.setText("P-9999");
        // Typing a code locks the category list and the region input, just as a selected category
        // locks the text inputs.
        assertFalse(fragment.resultList.isEnabled() || fragment.regionEditText.isEnabled());
        fragment.searchButton.performClick();
        // The button stays disabled while the request runs, so its re-enabling marks the end of
        // the search that found nothing.
        await(() -> fragment.searchButton.isEnabled());
        assertEquals(activity.getString(R.string.park_search_no_result), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.parkSearchFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void regionSuggestionsComeFromTheServer() throws Exception {
        // Region text triggers a server lookup whose matches fill regionAdapter asynchronously.
        fragment.regionEditText.setText("kerület");
        await(() -> fragment.regionAdapter.getCount() > 0);
        assertEquals("X. kerület", fragment.regionAdapter.getItem(0));
        // Entering a region disables the name and code inputs.
        assertFalse(fragment.nameEditText.isEnabled() || fragment.codeEditText.isEnabled());
    }

    @Test
    public void theSavedTreeRoundTripsWithItsParents() throws Exception {
        // A bare view model supplies the tree's JSON adapter without any fragment.
        ParkSearchViewModel state = new ParkSearchViewModel();
        ParkSearchItem root = new ParkSearchItem("");
        // Builds root, Zöldfelület, Közpark, Városi park, each added under the node passed in.
        ParkSearchItem group = ParkSearchFragment.findOrAddChild("Zöldfelület", root);
        ParkSearchItem leaf = ParkSearchFragment.findOrAddChild("Városi park", ParkSearchFragment.findOrAddChild("Közpark", group));
        leaf.parkCategory = category("Zöldfelület", "Közpark", "Városi park");
        group.expanded = true;
        leaf.selected = true;
        // Parent links must be rebuilt while reading, since the assertions below compare them by
        // identity.
        ParkSearchItem back = state.rootParkSearchItemAdapter.fromJson(state.rootParkSearchItemAdapter.toJson(root));
        ParkSearchItem backGroup = back.children.get(0);
        ParkSearchItem backLeaf = backGroup.children.get(0).children.get(0);
        assertNull(back.parent);
        assertSame(back, backGroup.parent);
        assertSame(backGroup.children.get(0), backLeaf.parent);
        assertTrue(backGroup.expanded && backLeaf.selected && !backGroup.selected);
        assertEquals("Közpark", backLeaf.parkCategory.getSubGroup1());
        // currentItemOf finds the selected leaf by walking the restored tree.
        assertSame(backLeaf, ParkSearchViewModel.currentItemOf(back));
        assertEquals("Városi park", backLeaf.text);
    }
}

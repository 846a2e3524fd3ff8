/*
 * Drives the park and tree details screens the way a map tap would: each test starts MainActivity,
 * fills the activity-scoped view model for the supply, follows the map's navigation action and
 * then reads the views of the fragment that becomes current. park() and tree() must run before any
 * view lookup, because they set activity, nav and screen. Photo rows load from the server started
 * once for the class. The report tests show that the report buttons reset a shared ReportFormState
 * to the shown supply and either navigate to the form or, for reportTarget 3, show a message and
 * stay.
 */
package hu.talrevex.fokertapp.ui;

import static hu.talrevex.fokertapp.ScreenTestHelper.await;
import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.report.listeners.ReportFormState;
import app.ui.binding.ParkDetailBinding;
import app.ui.binding.TreeDetailBinding;

import hu.talrevex.fokertapp.MainActivity;
import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.SupplyType;
import hu.talrevex.fokertapp.domain.TreeSupply;

import com.mikepenz.fastadapter.FastAdapter;

import items.ImageItem;

import navigation.NavHostLookup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import park.ui.ParkDetailsViewModel;

import server.FokertServer;

import tree.ui.TreeSupplyViewModel;

/** The park and tree details screens, reached from the map in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DetailsScreensTest {
    /**
     * Shared by every test in the class; started once before them and stopped once after.
     */
    static FokertServer server;
    MainActivity activity;
    NavController nav;
    Fragment screen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenTestHelper.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The activity's view models, as the map's tap callback fills them. */
    <T extends androidx.lifecycle.ViewModel> T model(Class<T> type) {
        // A ViewModelProvider keyed on the activity returns one instance per class for the
        // activity's lifetime, so repeated calls share state.
        return new ViewModelProvider(activity).get(type);
    }

    /** MainActivity on the map. */
    void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Follows the map's action to a details screen, as a tap on the map does. */
    void open(int action) {
        nav = NavHostLookup.findNavController(activity);
        nav.navigate(action);
        // Idling commits the fragment transaction so the screen's view exists before it is looked
        // up.
        idle();
        // The nav host's primary navigation fragment is the destination just shown.
        screen = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    View view(int id) {
        // requireView throws if open has not produced a screen with a view.
        return screen.requireView().findViewById(id);
    }

    int visibility(int id) {
        return view(id).getVisibility();
    }

    /**
     * Null information hides the information parts, an unparsable webpage hides only the
     * more-information button, and reportTarget picks what the report button does; the model is
     * filled before open so the screen shows these values.
     */
    ParkSupply park(int photos, String information, String webpage, Integer reportTarget) {
        startActivity();
        ParkSupply supply = new ParkSupply();
        supply.setId("P-0001");
        supply.setStreet("Kós Károly sétány");
        supply.setQuantity(302000.5);
        supply.setUnit("polygon");
        supply.setInformation(information);
        supply.setWebpage(webpage);
        supply.setReportTarget(reportTarget);
        ParkDetailsViewModel viewModel = model(ParkDetailsViewModel.class);
        viewModel.parkSupply = supply;
        // Store number 1 becomes part of each photo URL, as the one-photo test checks.
        viewModel.store = new Store(Store.Type.PARK, 1);
        viewModel.photoCount = photos;
        open(R.id.action_mapFragment_to_parkDetailsFragment);
        return supply;
    }

    /**
     * A blank planter or an unparsable planter webpage hides the planter button, and a null
     * dataVariant hides the legal section.
     */
    TreeSupply tree(int photos, String planter, String planterWebpage, Integer dataVariant) {
        startActivity();
        TreeSupply supply = new TreeSupply();
        supply.setId("T-0001");
        supply.setFokertId("FK-13-0001");
        supply.setHeight(24.0);
        supply.setPlanter(planter);
        supply.setPlanterWebpage(planterWebpage);
        supply.setDataVariant(dataVariant);
        TreeSupplyViewModel viewModel = model(TreeSupplyViewModel.class);
        viewModel.treeSupply = supply;
        viewModel.store = new Store(Store.Type.TREE, 1);
        viewModel.photoCount = photos;
        open(R.id.action_mapFragment_to_treeDetailsLinkFragment);
        return supply;
    }

    /** A form state left over from an earlier report. */
    ReportFormState staleForm() {
        ReportFormState form = model(ReportFormState.class);
        form.name = "Kiss Anna";
        form.email = "anna@example.hu";
        form.type = 3;
        form.message = "Régi";
        form.photoUri = Uri.parse("content://old");
        form.statement = true;
        return form;
    }

    /**
     * The supply fields must point at the screen's own supply while every user-entered field is
     * back at null, 0 or false.
     */
    static void assertFormClearedFor(ReportFormState form, Store.Type store, String id, SupplyType type) {
        assertEquals(store, form.store.getType());
        assertEquals(id, form.supplyId);
        assertEquals(type, form.supplyType);
        assertNull(form.name);
        assertNull(form.email);
        assertEquals(0, form.type);
        assertNull(form.message);
        assertNull(form.photoUri);
        assertFalse(form.statement);
    }

    @Test
    public void parkDetailsShowSupplyFieldsAndOneRowPerPhoto() throws Exception {
        park(3, "A főváros legrégebbi közparkja.", "https://parks.example/varosliget", 0);

        // The screen keeps its binding as the root view's tag, which is how the text views are
        // reached here.
        ParkDetailBinding binding = (ParkDetailBinding) screen.requireView().getTag();
        assertEquals("Kós Károly sétány", binding.streetView.getText().toString());
        assertEquals("P-0001", binding.idView.getText().toString());
        // The unit polygon is displayed as m2.
        assertEquals("m2", binding.unitView.getText().toString());
        // 302000.5 shows grouped by a non-breaking space, with a comma as the decimal separator.
        assertEquals("302\u00a0000,5", binding.quantityView.getText().toString());
        RecyclerView photos = (RecyclerView) view(R.id.subitems);
        assertEquals(3, photos.getAdapter().getItemCount());
        // Visible with three photos; the one-photo test gets INVISIBLE, which keeps the space,
        // rather than GONE.
        assertEquals(View.VISIBLE, visibility(R.id.indicator));
        // Glide puts the first photo from the server into its row.
        await(() -> ((ImageView) photos.getChildAt(0)).getDrawable() != null);
        assertEquals(View.VISIBLE, visibility(R.id.details_information_card));
        assertEquals(View.VISIBLE, visibility(R.id.button_more_information));
    }

    @Test
    public void parkWithOnePhotoHidesIndicatorAndShowsNoWebpageButtonForAnInvalidAddress() {
        park(1, "Sziget a Duna közepén.", "nem cím", 0);

        RecyclerView photos = (RecyclerView) view(R.id.subitems);
        assertEquals(1, photos.getAdapter().getItemCount());
        // Each row's url is the base URL plus the park path built from store number 1, supply
        // P-0001 and photo index 0.
        assertEquals(server.url() + "api/park/1/supply/P-0001/photos/0",
                ((ImageItem) ((FastAdapter<?>) photos.getAdapter()).getItem(0)).url);
        assertEquals(View.INVISIBLE, visibility(R.id.indicator));
        assertEquals(View.VISIBLE, visibility(R.id.details_information_card));
        // Information is present but the webpage cannot be parsed as an address, so only the
        // button is hidden.
        assertEquals(View.GONE, visibility(R.id.button_more_information));
    }

    @Test
    public void parkReportWithTargetZeroOpensTheFormForThisSupplyWithTheRestCleared() {
        park(0, null, "https://parks.example/varosliget", 0);
        // With null information both the publics card and the more-information button are hidden,
        // even though the webpage is valid.
        assertEquals(View.GONE, visibility(R.id.details_publics_card));
        assertEquals(View.GONE, visibility(R.id.button_more_information));
        ReportFormState form = staleForm();

        // This button starts the report; with target 0 it navigates straight to the park report
        // form.
        view(R.id.button_route_to_place).performClick();

        assertEquals(R.id.reportParkFormFragment, nav.getCurrentDestination().getId());
        assertFormClearedFor(form, Store.Type.PARK, "P-0001", SupplyType.PARK);
    }

    @Test
    public void parkReportWithTargetThreeShowsThatTargetsMessage() {
        park(0, null, null, 3);

        view(R.id.button_route_to_place).performClick();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.report_target_3),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // For target 3 the click only shows the dialog; the details screen stays current.
        assertEquals(R.id.parkDetailsFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void parkBackPopsOnlyFromThisScreen() {
        park(0, null, null, 0);
        View back = view(R.id.button_show_on_map);

        // The second click arrives after the first has returned to the map and must not pop the
        // map itself.
        back.performClick();
        back.performClick();

        assertEquals(R.id.mapFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void treeDetailsShowSupplyFieldsOneRowPerPhotoPlanterButtonAndLegalSection() {
        tree(2, "Margitszigeti Kertészet", "https://planter.example", 0);

        TreeDetailBinding binding = (TreeDetailBinding) screen.requireView().getTag();
        assertEquals("FK-13-0001", binding.fokertIdView.getText().toString());
        assertEquals("Margitszigeti Kertészet", binding.planterView.getText().toString());
        // 24.0 is printed without decimals and with the m unit.
        assertEquals("24 m", binding.heightView.getText().toString());
        RecyclerView photos = (RecyclerView) view(R.id.tree_store_details_view_pager);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.tree_store_details_pager_indicator));
        assertEquals(View.VISIBLE, visibility(R.id.tree_store_details_planter_button));
        assertEquals(View.VISIBLE, visibility(R.id.tree_store_details_legal_container));
    }

    @Test
    public void treeWithOnePhotoHidesIndicatorAndNoPlanterButtonForAnInvalidAddressOrNoVariant() {
        tree(1, "Margitszigeti Kertészet", "nem cím", null);

        assertEquals(1, ((RecyclerView) view(R.id.tree_store_details_view_pager)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, visibility(R.id.tree_store_details_pager_indicator));
        // The planter container stays visible with the planter name; only its button is hidden for
        // the invalid address.
        assertEquals(View.VISIBLE, visibility(R.id.tree_store_details_planter_container));
        assertEquals(View.GONE, visibility(R.id.tree_store_details_planter_button));
        assertEquals(View.GONE, visibility(R.id.tree_store_details_legal_container));
    }

    @Test
    public void treeReportFixOpensTheFormForThisTreeWithTheRestCleared() {
        // A blank planter hides the button despite a valid webpage, and zero photos hide the
        // preview label.
        tree(0, " ", "https://planter.example", 1);
        assertEquals(View.GONE, visibility(R.id.tree_store_details_preview_label));
        assertEquals(View.GONE, visibility(R.id.tree_store_details_planter_button));
        ReportFormState form = staleForm();

        // The fix button resets the form for this tree and navigates to the tree report form.
        view(R.id.tree_store_details_report_fix_button).performClick();

        assertEquals(R.id.reportTreeFormFragment, nav.getCurrentDestination().getId());
        assertFormClearedFor(form, Store.Type.TREE, "T-0001", SupplyType.TREE);
    }
}

package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;

import app.report.listeners.ReportFormState;

import binding.ForestAreaSearchBinding;
import binding.ReservedAreaDetailsBinding;
import binding.ReservedAreaSearchBinding;

import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.ParkCategory;
import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.domain.TreeForestArea;
import hu.talrevex.fokertapp.domain.TreeReservedArea;
import hu.talrevex.fokertapp.domain.TreeSupply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import park.ui.ParkDetailsViewModel;

import tree.ui.ForestAreaViewModel;
import tree.ui.ReservedAreaViewModel;
import tree.ui.TreeSupplyViewModel;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    private static final String AREA = "{\"title\":\"Title\",\"text\":\"Text\"}";

    private static void rebind() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void parkDetailShowsSupplyAfterRebind() {
        ParkCategory category = new ParkCategory();
        category.setName("Pad");
        category.setMainGroup("Berendezés");
        category.setSubGroup1("Ülőbútor");
        category.setSubGroup2("Fa");
        ParkSupply supply = new ParkSupply();
        supply.setStreet("Fő utca");
        supply.setQuantity(12.5);
        supply.setUnit("polygon");
        supply.setParkCategory(category);
        ParkDetailsViewModel viewModel = new ParkDetailsViewModel();
        viewModel.parkSupply = supply;

        ParkDetailBinding binding = DataBindingUtil.inflate(inflater, 2131492914, null, false);
        binding.parkItem = viewModel;
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.y();
        rebind();

        assertEquals("Fő utca", text(binding.streetView));
        assertEquals("12,5", text(binding.quantityView));
        assertEquals("m2", text(binding.unitView));
        assertEquals("Ülőbútor", text(binding.subGroup1View));
        assertEquals("Fa", text(binding.subGroup2View));
        assertEquals("Pad", text(binding.nameView));
        assertFalse(binding.u());
    }

    @Test
    public void treeDetailShowsSupplyWithUnits() {
        TreeCategory category = new TreeCategory();
        category.setHungarian("Kocsányos tölgy");
        category.setLatin("Quercus robur");
        TreeSupply supply = new TreeSupply();
        supply.setTrunkHeight(2.5);
        supply.setCalculatedValue(150);
        supply.setPlanter("Főkert");
        supply.setTreeCategory(category);
        TreeSupplyViewModel viewModel = new TreeSupplyViewModel();
        viewModel.treeSupply = supply;

        TreeDetailBinding binding = TreeDetailBinding.inflate(inflater, null, false);
        binding.setTreeItem(viewModel);
        rebind();

        assertEquals("2,5 m", text(binding.trunkHeightView));
        assertEquals("150 Ft", text(binding.calculatedValueView));
        assertEquals("Főkert", text(binding.planterView));
        assertEquals("Kocsányos tölgy", text(binding.hungarianView));
        assertEquals("Quercus robur", text(binding.latinView));
    }

    @Test
    public void forestAreaShowsTitleAndText() throws Exception {
        ForestAreaViewModel viewModel = new ForestAreaViewModel();
        viewModel.treeForestArea = new Moshi.Builder().build().adapter(TreeForestArea.class).fromJson(AREA);

        ForestAreaBinding binding = ForestAreaBinding.inflate(inflater, null, false);
        binding.setItem(viewModel);
        rebind();

        assertEquals("Title", text(binding.titleView));
        assertEquals("Text", text(binding.textView));
    }

    @Test
    public void reservedAreaShowsTitleAndText() throws Exception {
        ReservedAreaViewModel viewModel = new ReservedAreaViewModel();
        viewModel.treeReservedArea = new Moshi.Builder().build().adapter(TreeReservedArea.class).fromJson(AREA);

        ReservedAreaDetailsBinding binding = ReservedAreaDetailsBinding.inflate(inflater, null, false);
        binding.setItem(viewModel);
        rebind();

        assertEquals("Title", text(binding.titleView));
        assertEquals("Text", text(binding.textView));
    }

    @Test
    public void reportFormShowsStateAndWatchersCopyTextBack() {
        ReportFormState state = new ReportFormState();
        state.name = "Kiss Anna";
        state.email = "anna@example.hu";
        state.message = "Kidőlt fa";

        SupplyEditBinding binding = DataBindingUtil.inflate(inflater, 2131492917, null, false);
        binding.item = state;
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.y();
        rebind();

        assertEquals("Kiss Anna", text(binding.amountField));
        assertEquals("anna@example.hu", text(binding.infoField));
        assertEquals("Kidőlt fa", text(binding.unitField));

        binding.infoField.setText("b@example.hu");
        binding.unitField.setText("Letört ág");
        binding.amountField.setText("Nagy Béla");
        assertEquals("b@example.hu", state.email);
        assertEquals("Letört ág", state.message);
        assertEquals("Nagy Béla", state.name);
    }

    @Test
    public void layoutsWithoutValuesInflateToTheirBindings() {
        assertTrue(ParkEditBindingBase.inflate(inflater, null, false) instanceof ParkEditBinding);
        TreeSearchBinding treeSearch = DataBindingUtil.inflate(inflater, 2131492923, null, false);
        assertTrue(treeSearch.getRoot().findViewById(R.id.searchButton) != null);
        ForestAreaSearchBinding forest = ForestAreaSearchBinding.inflate(inflater, null, false);
        ReservedAreaSearchBinding reserved = ReservedAreaSearchBinding.inflate(inflater, null, false);
        assertTrue(forest.getRoot().findViewById(R.id.forest_area_search_spinner) != null);
        assertTrue(reserved.getRoot().findViewById(R.id.reserved_area_search_spinner) != null);
    }
}

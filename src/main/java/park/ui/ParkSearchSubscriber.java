/*
 * Serves the park search screen both as RxJava consumers and as a selection listener. Type 0
 * handles a failed search by restoring the search controls. Type 1 builds the category tree from
 * the loaded categories, sorts it with a Hungarian collator, stores it as the root and then calls
 * loadParks. Any other type handles a failed category load. On selection, the previous item's
 * selected flag is cleared, and the code, region and district fields stay disabled while a
 * category is selected.
 */
package park.ui;

import android.util.Log;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import com.mikepenz.fastadapter.ISelectionListener;

import hu.talrevex.fokertapp.domain.ParkCategory;
import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

import park.ParkSearchItem;
import park.ParkSearchViewModel;

import util.Utils;

public final class ParkSearchSubscriber implements Consumer, ISelectionListener<ParkSearchItem> {

    /**
     * 0 handles a search error, 1 the category list, and any other value a category load error;
     * selection handling ignores it.
     */
    public final int type;

    public final ParkSearchFragment fragment;

    public ParkSearchSubscriber(ParkSearchFragment parkSearchFragment, int type) {
        this.type = type;
        this.fragment = parkSearchFragment;
    }

    public void setCategorySelected(ParkSearchItem selectableNode, boolean selected) {
        ParkSearchItem parkTreeNode = selectableNode;
        ParkSearchFragment parkSearchFragment = this.fragment;
        if (selected) {
            ParkSearchViewModel parkSearchState = parkSearchFragment.parkSearchViewModel;
            // Clearing the previous item's flag leaves a single category as the search target.
            ParkSearchItem previous = parkSearchState.currentParkSearchItem;
            if (previous != null) {
                previous.selected = false;
            }
            parkSearchState.currentParkSearchItem = parkTreeNode;
        } else {
            parkSearchFragment.parkSearchViewModel.currentParkSearchItem = null;
        }
        // A selected category disables the other filter fields, and deselecting enables them
        // again.
        boolean enabled = !selected;
        parkSearchFragment.codeEditText.setEnabled(enabled);
        parkSearchFragment.regionEditText.setEnabled(enabled);
        parkSearchFragment.districtEditText.setEnabled(enabled);
    }

    /** The select extension's listener: a row was selected or deselected. */
    @Override
    public void onSelectionChanged(ParkSearchItem item, boolean selected) {
        setCategorySelected(item, selected);
    }

    @Override
    public final void accept(Object result) {
        switch (this.type) {
            case 0:
                Throwable error = (Throwable) result;
                ParkSearchFragment parkSearchFragment = this.fragment;
                parkSearchFragment.getClass();
                // Logs at debug level, clears searchDisposable and restores the progress bar and
                // search button before showing the error.
                Log.d("ParkSearchFragment", error.getMessage(), error);
                parkSearchFragment.searchDisposable = null;
                parkSearchFragment.progressBar.setVisibility(View.INVISIBLE);
                parkSearchFragment.searchButton.setEnabled(true);
                Utils.showError(parkSearchFragment.getActivity(), 2131886279);
                return;
            case 1:
                List<ParkCategory> list = (List) result;
                ParkSearchFragment parkSearchFragment2 = this.fragment;
                parkSearchFragment2.getClass();
                // The root has empty text and holds the main groups. Each category adds its path
                // of main group, subgroup 1 and subgroup 2, and findOrAddChild reuses nodes with
                // the same text. Example: categories A/B/x and A/B/y share nodes A and B, and B
                // gets two leaves.
                ParkSearchItem root = new ParkSearchItem("");
                for (ParkCategory parkCategory : list) {
                    ParkSearchItem mainGroupNode = ParkSearchFragment.findOrAddChild(parkCategory.getMainGroup(), root);
                    ParkSearchItem subGroup1Node = parkCategory.getSubGroup1() == null ? null : ParkSearchFragment.findOrAddChild(parkCategory.getSubGroup1(), mainGroupNode);
                    // Subgroup 2 attaches under subgroup 1 when that exists, and otherwise
                    // directly under the main group.
                    ParkSearchItem subGroup2Node = parkCategory.getSubGroup2() == null ? null : ParkSearchFragment.findOrAddChild(parkCategory.getSubGroup2(), subGroup1Node == null ? mainGroupNode : subGroup1Node);
                    if (parkCategory.getName() != null) {
                        // the category hangs under its deepest existing group
                        ParkSearchItem parent = subGroup2Node != null ? subGroup2Node : (subGroup1Node != null ? subGroup1Node : mainGroupNode);
                        // Only categories with a name become leaves, and each leaf node keeps its
                        // category for use as the search target.
                        ParkSearchFragment.findOrAddChild(parkCategory.getName(), parent).parkCategory = parkCategory;
                    }
                }
                // The tree is sorted before it is stored, so the stored root is already ordered.
                ParkSearchFragment.sortTree(root, Collator.getInstance(Locale.forLanguageTag("hu-HU")));
                parkSearchFragment2.parkSearchViewModel.rootParkSearchItem = root;
                parkSearchFragment2.loadSubscription = null;
                parkSearchFragment2.progressBar.setVisibility(View.INVISIBLE);
                parkSearchFragment2.loadParks();
                return;
            default:
                Throwable error2 = (Throwable) result;
                ParkSearchFragment parkSearchFragment3 = this.fragment;
                parkSearchFragment3.getClass();
                Log.d("ParkSearchFragment", error2.getMessage(), error2);
                // On a load failure the root is left unchanged; only loadSubscription and the
                // progress bar are reset before the error is shown.
                parkSearchFragment3.loadSubscription = null;
                parkSearchFragment3.progressBar.setVisibility(View.INVISIBLE);
                Utils.showError(parkSearchFragment3.getActivity(), 2131886279);
                return;
        }
    }
}

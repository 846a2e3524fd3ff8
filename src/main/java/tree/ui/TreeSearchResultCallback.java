/*
 * Handles a successful tree search for TreeSearchFragment. An empty result restores the search
 * controls and shows a message, leaving the user on the screen. Otherwise each
 * TreeSupplyClusterData becomes a ClusterItem, and the fragment's viewModel receives the items and
 * a filter label built from the search criteria. Its geometry and camera position are cleared, and
 * then the back stack is popped. The criteria come from TreeSearchClickListener, which only starts
 * a search when at least one is set.
 */
package tree.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.model.LatLng;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.domain.TreeSupplyClusterData;
import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import io.reactivex.rxjava3.functions.Consumer;

import util.Utils;

/**
 * Raw Consumer: accept casts its value to a List of TreeSupplyClusterData and throws
 * ClassCastException on anything else.
 */
public final class TreeSearchResultCallback implements Consumer {
    public final TreeSearchFragment fragment;
    public final TreeCategory category;
    public final boolean notableOnly;
    public final String firstFilter;
    public final String secondFilter;
    public final String thirdFilter;

    public TreeSearchResultCallback(final TreeSearchFragment fragment, final TreeCategory category, final boolean notableOnly,
                                    final String firstFilter, final String secondFilter, final String thirdFilter) {
        this.fragment = fragment;
        this.category = category;
        this.notableOnly = notableOnly;
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
        this.thirdFilter = thirdFilter;
    }

    @Override
    public void accept(Object value) {
        final TreeSearchFragment fragment = this.fragment;
        final TreeCategory category = this.category;
        final List<TreeSupplyClusterData> result = (List<TreeSupplyClusterData>) value;

        if (result.isEmpty()) {
            // Clearing loadObserver marks the request finished, and the progress bar and button
            // that the listener changed are reset below.
            fragment.loadObserver = null;
            // Update UI
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.searchButton.setEnabled(true);
            Utils.showMessage(fragment.getActivity(), R.string.tree_search_no_items_found_error);
        } else {
            // Convert items to cluster items
            final List<ClusterItem> clusterItems = new ArrayList<>();
            for (TreeSupplyClusterData data : result) {
                // Each entry keeps its lat and lon as the map position and its supply id, tied to
                // a TREE store with the entry's store number and tagged "supply".
                final Store store = new Store(Store.Type.TREE, data.getStoreNumber());
                final ClusterItem item = new ClusterItem(
                    new LatLng(data.getLat(), data.getLon()),
                    data.getSupplyId(),
                    store,
                    "supply"
                );
                clusterItems.add(item);
            }
            // Pass items by shared view model, switch fragment
            fragment.loadObserver = null;
            // geometry and cameraPosition are both reset to null alongside the new items.
            fragment.viewModel.geometry = null;
            // Set filter text
            String filter = null;
            // The label follows the same priority as the listener's analytics: category name
            // first, then the notable string, then the first, second or third filter. With only a
            // street set, the label is that street text.
            if (category != null) {
                filter = category.getHungarian();
            } else if (notableOnly) {
                filter = fragment.getString(R.string.tree_category_notable);
            } else if (firstFilter != null) {
                filter = firstFilter;
            } else if (secondFilter != null) {
                filter = secondFilter;
            } else {
                filter = thirdFilter;
            }

            fragment.viewModel.searchText = filter;
            fragment.viewModel.clusterItemList = clusterItems;
            fragment.viewModel.cameraPosition = null;
            // The progress bar and button are left as they are in this branch, since the screen is
            // popped instead.
            final NavController navController = NavHostFragment.findNavController(fragment);

            final NavDestination dest = navController.getCurrentDestination();
            // The back stack pops only while dest is treeSearchFragment.
            if (dest != null && dest.getId() == R.id.treeSearchFragment) {
                navController.popBackStack();
            }
        }
    }
}

/*
 * Handles the result of an area search on one of two search fragments, chosen by kind. The
 * fragment-specific views, the view model, the label and the destination are collected first, so
 * the shared code works on either fragment. An empty result only restores the screen and shows a
 * message. Otherwise every hit becomes a cluster item of a TREE store, and the map view model is
 * given the new items and label. The search screen is then popped if it is still on top. data is
 * the chosen search row, or null.
 */
package search;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.map.callbacks.MapViewModel;

import com.google.android.gms.maps.model.LatLng;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;
import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;
import hu.talrevex.fokertapp.domain.TreeSupplyClusterData;
import hu.talrevex.fokertapp.ui.tree.TreeForestAreaSearchFragment;
import hu.talrevex.fokertapp.ui.tree.TreeReservedAreaSearchFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import util.Utils;

/**
 * Success callback of an area search: kind 3 for a forest area, kind 4 for a reserved area. The
 * hits become cluster items of that area kind on the map view model, labelled with the chosen
 * area's title (the default row's text when none was chosen), and the search screen is left. No
 * hits keep the screen, re-enable the button and say so.
 */
public final class SearchResultConsumer implements Consumer<Object> {
    public final int kind;
    public final Fragment fragment;
    public final Object data;

    public SearchResultConsumer(int kind, Fragment fragment, Object data) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void accept(Object result) {
        // Unchecked cast: the search must deliver a List of TreeSupplyClusterData.
        final List<TreeSupplyClusterData> list = (List<TreeSupplyClusterData>) result;
        final MapViewModel viewModel;
        final MaterialProgressBar progressBar;
        final Button searchButton;
        final String objectType;
        final String title;
        final int destination;
        // kind 3 is the forest case. Any other value is treated as the reserved case, and the cast
        // that follows requires the matching fragment type.
        if (kind == 3) {
            final TreeForestAreaSearchFragment forest = (TreeForestAreaSearchFragment) fragment;
            // Clearing observer marks the search as finished on the fragment.
            forest.observer = null;
            viewModel = forest.viewModel;
            progressBar = forest.progressBar;
            searchButton = forest.searchButton;
            objectType = "forest_area";
            // With no row chosen, the default row's string becomes the label, so the map shows the
            // same text the list did.
            title = data != null ? ((TreeForestAreaSearchData) data).getTitle()
                    : fragment.getString(R.string.tree_forest_area_search_default_item);
            // Remembered so the back stack is popped only while this screen is still shown.
            destination = R.id.treeForestAreaSearchFragment;
        } else {
            final TreeReservedAreaSearchFragment reserved = (TreeReservedAreaSearchFragment) fragment;
            reserved.observer = null;
            viewModel = reserved.viewModel;
            progressBar = reserved.progressBar;
            searchButton = reserved.searchButton;
            objectType = "reserved_area";
            title = data != null ? ((TreeReservedAreaSearchData) data).getTitle()
                    : fragment.getString(R.string.tree_reserved_area_search_default_item);
            destination = R.id.treeReservedAreaSearchFragment;
        }

        // The view model is left unchanged here, so the map keeps whatever results it had before.
        if (list.isEmpty()) {
            progressBar.setVisibility(View.INVISIBLE);
            searchButton.setEnabled(true);
            Utils.showMessage(fragment.getActivity(), R.string.tree_area_search_no_items_found_error);
            return;
        }
        // Each hit is an area of a TREE store, tagged with its kind so a tap opens its details.
        final List<ClusterItem> clusterItems = new ArrayList<>();
        for (TreeSupplyClusterData hit : list) {
            // Each hit's store number is paired with type TREE, because both area searches return
            // tree data.
            final Store store = new Store(Store.Type.TREE, hit.getStoreNumber());
            // Example: a hit at 47.5, 19.04 with supply "s1" and store number 5 becomes
            // ClusterItem(LatLng(47.5, 19.04), "s1", Store(TREE, 5), "forest_area") in the forest
            // case.
            clusterItems.add(new ClusterItem(new LatLng(hit.getLat(), hit.getLon()), hit.getSupplyId(), store, objectType));
        }
        // geometry and cameraPosition are set to null together with the new label and items, so
        // neither value from an earlier search stays on the shared model.
        viewModel.geometry = null;
        viewModel.searchText = title;
        viewModel.clusterItemList = clusterItems;
        viewModel.cameraPosition = null;
        // The result can arrive after the user has moved elsewhere. Popping only when the current
        // destination is this search screen avoids closing some other screen.
        final NavController navController = NavHostFragment.findNavController(fragment);
        final NavDestination dest = navController.getCurrentDestination();
        if (dest != null && dest.getId() == destination) {
            navController.popBackStack();
        }
    }
}

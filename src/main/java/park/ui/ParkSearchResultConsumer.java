/*
 * Receives the park search result list on success. An empty list clears the pending search,
 * re-enables the search controls and shows an info message. Otherwise each result becomes a map
 * cluster item, the map view model gets the new items and a label, and the search screen pops
 * itself off the back stack.
 */
package park.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.map.callbacks.MapViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.maps.model.LatLng;

import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.ParkCategory;
import hu.talrevex.fokertapp.domain.ParkSupplyClusterData;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;

import java.util.ArrayList;
import java.util.List;

import util.Utils;

public final class ParkSearchResultConsumer implements Consumer {

    public final ParkSearchFragment fragment;

    /**
     * The criteria captured when the search started; here they only decide the search text handed
     * to the map view model.
     */
    public final ParkCategory category;

    public final String textFilter;

    public final String groupFilter;

    public final String latinFilter;

    public ParkSearchResultConsumer(ParkSearchFragment parkSearchFragment, ParkCategory parkCategory, String textFilter, String groupFilter, String latinFilter) {
        this.fragment = parkSearchFragment;
        this.category = parkCategory;
        this.textFilter = textFilter;
        this.groupFilter = groupFilter;
        this.latinFilter = latinFilter;
    }

    @Override
    public final void accept(Object result) {
        List<ParkSupplyClusterData> list = (List) result;
        ParkSearchFragment parkSearchFragment = this.fragment;
        parkSearchFragment.getClass();
        if (list.isEmpty()) {
            parkSearchFragment.searchDisposable = null;
            parkSearchFragment.progressBar.setVisibility(View.INVISIBLE);
            parkSearchFragment.searchButton.setEnabled(true);
            Utils.showInfo(parkSearchFragment.getActivity(), 2131886284);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (ParkSupplyClusterData parkSupplyClusterData : list) {
            // Each result becomes a park Store keyed by its store number, and a cluster item at
            // its coordinates that carries the supply id and the tag "supply".
            Store store = new Store(Store.Type.PARK, parkSupplyClusterData.getStoreNumber());
            arrayList.add(new ClusterItem(new LatLng(parkSupplyClusterData.getLat(), parkSupplyClusterData.getLon()), parkSupplyClusterData.getSupplyId(), store, "supply"));
        }
        // Clearing searchDisposable marks the search as finished.
        parkSearchFragment.searchDisposable = null;
        // Geometry and camera position are cleared, and the new items replace the previous cluster
        // list.
        parkSearchFragment.viewModel.geometry = null;
        ParkCategory parkCategory = this.category;
        // Label priority is the category name, then the text, group and Latin filters; for
        // example, with no category and only a group filter, the label is the group filter text.
        String name = null;
        if (parkCategory != null) {
            name = parkCategory.getName();
        } else {
            if (this.textFilter != null) {
                name = this.textFilter;
            } else {
                if (this.groupFilter != null) {
                    name = this.groupFilter;
                } else {
                    name = this.latinFilter;
                }
            }
        }
        MapViewModel mapViewModel = parkSearchFragment.viewModel;
        mapViewModel.searchText = name;
        mapViewModel.clusterItemList = arrayList;
        mapViewModel.cameraPosition = null;
        NavController navController = NavHostFragment.findNavController(parkSearchFragment);
        NavDestination currentDestination = navController.getCurrentDestination();
        // Popping only while the search destination is current keeps a late result from popping
        // another screen.
        if (currentDestination == null || currentDestination.getId() != 2131296614) {
            return;
        }
        navController.popBackStack();
    }
}

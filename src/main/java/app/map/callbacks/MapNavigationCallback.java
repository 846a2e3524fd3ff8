/*
 * Receives a loaded store's details on the map screen, with kind choosing the result type. Kind 0
 * is a Pair of an Integer and a tree supply, kind 1 a reserved area, kind 2 a forest area, and any
 * other kind a Pair of an Integer and a park supply. Each branch logs the result, hides the
 * progress bar and clears storeDisposable. With data present and destination 2131296519 still
 * current, it fills the matching fragment view model with the data and selectedStore and then
 * navigates to that branch's details destination. Missing data shows an error, and a changed
 * destination drops the result silently.
 */
package app.map.callbacks;

import tree.ui.ForestAreaViewModel;
import tree.ui.ReservedAreaViewModel;
import tree.ui.TreeSupplyViewModel;

import park.ui.ParkDetailsViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import util.Utils;

import androidx.core.util.Pair;

import android.util.Log;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeForestArea;
import hu.talrevex.fokertapp.domain.TreeReservedArea;
import hu.talrevex.fokertapp.domain.TreeSupply;
import hu.talrevex.fokertapp.ui.map.MapFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class MapNavigationCallback implements Consumer {
    public final int kind;
    public final MapFragment fragment;
    /**
     * The store the request was made for; it is copied into whichever details view model is
     * filled.
     */
    public final Store selectedStore;

    public MapNavigationCallback(MapFragment fr, Store store, int kind) {
        this.kind = kind;
        fragment = fr;
        selectedStore = store;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                Pair pair = (Pair) result;
                // String.valueOf lets a null first element be logged as "null" instead of
                // throwing.
                String first = String.valueOf(pair.first);
                Object second = pair.second;
                Log.d("MapFragment", first + " " + second);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.storeDisposable = null;

                Object index = pair.first;
                // Both halves must be present; a Pair with either half null shows the error.
                if (index != null && second != null) {
                    TreeSupply supply = (TreeSupply) second;
                    // first must be an Integer; its value becomes the view model's photoCount.
                    int position = (Integer) index;
                    NavController navController = NavHostFragment.findNavController(fragment);
                    NavDestination currentDestination = navController.getCurrentDestination();

                    // Navigate only while the map screen is still the current destination.
                    if (currentDestination != null && currentDestination.getId() == 2131296519)
                    {
                        // The view model is filled before navigate is called, so it already holds
                        // the data when the details destination opens.
                        TreeSupplyViewModel viewModel = fragment.treeSupplyViewModel;
                        viewModel.treeSupply = supply;
                        viewModel.photoCount = position;
                        viewModel.store = selectedStore;

                        navController.navigate(2131296320);
                    }
                } else {
                    Utils.showError(fragment.getActivity(), 2131886201);
                }
                return;
            }
            case 1: {
                TreeReservedArea res = (TreeReservedArea) result;

                Log.d("MapFragment", String.valueOf(res));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.storeDisposable = null;

                // Kinds 1 and 2 deliver a single object, so only that object is null-checked.
                if (res != null) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    NavDestination currentDestination = navController.getCurrentDestination();

                    // Same check as kind 0. If the user has already left destination 2131296519,
                    // the result is discarded without an error.
                    if (currentDestination != null && currentDestination.getId() == 2131296519)
                    {
                        ReservedAreaViewModel viewModel = fragment.reservedAreaViewModel;
                        viewModel.treeReservedArea = res;
                        viewModel.store = selectedStore;

                        navController.navigate(2131296323);
                    }
                } else {
                    Utils.showError(fragment.getActivity(), 2131886201);
                }
                return;
            }
            case 2: {
                TreeForestArea area = (TreeForestArea) result;

                Log.d("MapFragment", String.valueOf(area));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.storeDisposable = null;

                if (area != null) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    NavDestination currentDestination = navController.getCurrentDestination();

                    if (currentDestination != null && currentDestination.getId() == 2131296519)
                    {
                        ForestAreaViewModel viewModel = fragment.forestAreaViewModel;
                        viewModel.treeForestArea = area;
                        viewModel.store = selectedStore;

                        navController.navigate(2131296321);
                    }
                } else {
                    Utils.showError(fragment.getActivity(), 2131886201);
                }
                return;
            }
            default: {
                Pair pair = (Pair) result;
                String first = String.valueOf(pair.first);
                Object second = pair.second;
                Log.d("MapFragment", first + " " + second);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.storeDisposable = null;

                Object index = pair.first;
                // Same rules as kind 0, but the second element must be a ParkSupply.
                if (index != null && second != null) {
                    ParkSupply supply = (ParkSupply) second;
                    int position = (Integer) index;
                    NavController navController = NavHostFragment.findNavController(fragment);
                    NavDestination currentDestination = navController.getCurrentDestination();

                    if (currentDestination != null && currentDestination.getId() == 2131296519)
                    {
                        ParkDetailsViewModel viewModel = fragment.parkSupplyViewModel;
                        viewModel.parkSupply = supply;
                        viewModel.photoCount = position;
                        viewModel.store = selectedStore;

                        navController.navigate(2131296317);
                    }
                } else {
                    Utils.showError(fragment.getActivity(), 2131886201);
                }
                return;
            }
        }
    }
}

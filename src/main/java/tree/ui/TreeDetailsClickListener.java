package tree.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.report.listeners.ReportFormState;

import hu.talrevex.fokertapp.domain.SupplyType;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ui.tree.TreeDetailsFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Mode 0 opens a fixed registry page, mode 1 starts a tree report, and any other mode calls
 * popBackStack() on the nav controller.
 */
public final class TreeDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final TreeDetailsFragment fragment;

    public TreeDetailsClickListener(final TreeDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0: fragment.openUrl("https://www.city-trees.example/registry/"); break;
            case 1:
                final NavController navController2 = NavHostFragment.findNavController(fragment);

                final NavDestination dest2 = navController2.getCurrentDestination();
                // Acts only while the destination is treeDetailsLinkFragment. Otherwise the click does
                // nothing.
                if (dest2 != null && dest2.getId() == R.id.treeDetailsLinkFragment) {
                    // Report form state is shared at activity level
                    final ReportFormState viewModel = new ViewModelProvider(fragment.getActivity()).get(ReportFormState.class);
                    final TreeSupplyViewModel supplyViewModel = fragment.viewModel;
                    viewModel.store = supplyViewModel.store;
                    // supply must already be set in the fragment's view model here, or getId()
                    // throws.
                    viewModel.supplyId = supplyViewModel.treeSupply.getId();
                    // A tree report with every other field cleared, so a draft from an earlier report
                    // never carries into this one.
                    viewModel.supplyType = SupplyType.TREE;
                    viewModel.name = null;
                    viewModel.email = null;
                    viewModel.type = 0;
                    viewModel.message = null;
                    viewModel.photoUri = null;
                    viewModel.statement = false;

                    navController2.navigate(R.id.action_treeDetailsLinkFragment_to_reportTreeFormFragment);
                }
                break;
            default:
                final NavController navController3 = NavHostFragment.findNavController(fragment);

                final NavDestination dest3 = navController3.getCurrentDestination();
                // Same guard as mode 1: popBackStack() runs only while dest is treeDetailsLinkFragment.
                if (dest3 != null && dest3.getId() == R.id.treeDetailsLinkFragment) {
                    navController3.popBackStack();
                }
        }
    }
}

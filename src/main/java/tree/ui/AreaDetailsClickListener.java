/*
 * Handles taps that close an area details screen by popping the navigation back stack. The mode
 * given at construction picks the branch: 0 casts the held fragment to
 * TreeForestAreaDetailsFragment, and any other value casts it to TreeReservedAreaDetailsFragment,
 * so a fragment of the other kind throws ClassCastException on the first click. Each branch gets
 * the fragment's NavController and pops only while the current destination is that branch's
 * details link fragment.
 */
package tree.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ui.tree.TreeForestAreaDetailsFragment;
import hu.talrevex.fokertapp.ui.tree.TreeReservedAreaDetailsFragment;

public final class AreaDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    public AreaDetailsClickListener(final Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                final TreeForestAreaDetailsFragment f1 = (TreeForestAreaDetailsFragment) fragment;
                final NavController navController = NavHostFragment.findNavController(f1);

                final NavDestination dest = navController.getCurrentDestination();
                // It pops only while dest is the matching details link fragment, so a click after
                // that fragment is gone does nothing.
                if (dest != null && dest.getId() == R.id.treeForestAreaDetailsLinkFragment) {
                    navController.popBackStack();
                }
                break;
            // Every mode except 0 lands here, and the guard works as in the forest branch: once
            // treeReservedAreaDetailsLinkFragment is no longer current, a click does nothing.
            default:
                final TreeReservedAreaDetailsFragment f2 = (TreeReservedAreaDetailsFragment) fragment;
                final NavController navController2 = NavHostFragment.findNavController(f2);

                final NavDestination dest2 = navController2.getCurrentDestination();
                if (dest2 != null && dest2.getId() == R.id.treeReservedAreaDetailsLinkFragment) {
                    navController2.popBackStack();
                }
        }
    }
}

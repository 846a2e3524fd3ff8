package tree.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ui.tree.TreeForestAreaDetailsFragment;
import hu.talrevex.fokertapp.ui.tree.TreeReservedAreaDetailsFragment;

import o0.w_2;
import o0.z_2;

/**
 * Mode 0 expects a TreeForestAreaDetailsFragment and any other mode a
 * TreeReservedAreaDetailsFragment. A mismatch throws ClassCastException on click.
 */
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
                final z_2 navController = NavHostFragment.h(f1);

                final w_2 dest = navController.h();
                // o() runs only while dest is the matching details link fragment, so a click after
                // that fragment is gone does nothing.
                if (dest != null && dest.q == R.id.treeForestAreaDetailsLinkFragment) {
                    navController.o();
                }
                break;
            default:
                final TreeReservedAreaDetailsFragment f2 = (TreeReservedAreaDetailsFragment) fragment;
                final z_2 navController2 = NavHostFragment.h(f2);

                final w_2 dest2 = navController2.h();
                if (dest2 != null && dest2.q == R.id.treeReservedAreaDetailsLinkFragment) {
                    navController2.o();
                }
        }
    }
}

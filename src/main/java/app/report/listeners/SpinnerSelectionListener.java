/*
 * Writes a spinner's selection into the view model of the fragment the listener was built for; the
 * kind says which fragment type and which field.
 */
package app.report.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;
import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;
import hu.talrevex.fokertapp.ui.report.ReportFragment;
import hu.talrevex.fokertapp.ui.tree.TreeForestAreaSearchFragment;
import hu.talrevex.fokertapp.ui.report.ReportFragment;
import hu.talrevex.fokertapp.ui.tree.TreeReservedAreaSearchFragment;

/**
 * Kind 0 keeps the report form's category index in its state. Kinds 1 and 2 are the forest and
 * reserved area searches' spinners: they keep the chosen area (null for the default first row).
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    /**
     * Held as a plain Fragment and cast per kind, so the kind must match the fragment's real class
     * or the first selection throws ClassCastException.
     */
    public final Fragment fragment;

    public SpinnerSelectionListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                ((ReportFragment) fragment).viewModel.type = position;
                break;
            case 1:
                ((TreeForestAreaSearchFragment) fragment).searchViewModel.selectedTreeForestAreaSearchData =
                        (TreeForestAreaSearchData) parent.getItemAtPosition(position);
                break;
            case 2:
                ((TreeReservedAreaSearchFragment) fragment).ediSearchViewModel.selectedTreeReservedAreaSearchData =
                        (TreeReservedAreaSearchData) parent.getItemAtPosition(position);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the last stored value as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Routes one checkbox's changes, chosen by kind, into the fragment that owns that checkbox: the
 * report consent or the tree search's notable filter.
 */
package app.report.listeners;

import android.widget.CompoundButton;

import hu.talrevex.fokertapp.ui.report.ReportFragment;
import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import tree.ui.TreeSpinnerItemListener;

/**
 * Kind 0 keeps the report form's consent in its state. Kind 1 is the tree search's notable box:
 * it keeps the flag in the search view model and, while ticked, leaves only itself editable.
 */
public final class ReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as Object because each kind casts it to a different fragment; a kind paired with the
     * wrong fragment throws ClassCastException on the first change.
     */
    public final Object fragment;
    public final int kind;

    public ReportCheckedListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((ReportFragment) fragment).viewModel.statement = isChecked;
                break;
            case 1:
                final TreeSearchFragment treeSearchFragment = (TreeSearchFragment) fragment;
                treeSearchFragment.searchViewModel.notable = isChecked;
                // Ticking the box passes false, so the other filters are disabled; unticking
                // passes true and enables them again.
                TreeSpinnerItemListener.setOtherFiltersEnabled(treeSearchFragment, buttonView, !isChecked);
                break;
            default:
                break;
        }
    }
}

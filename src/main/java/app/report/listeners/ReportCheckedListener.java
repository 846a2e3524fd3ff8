package app.report.listeners;

import android.widget.CompoundButton;

import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import tree.ui.TreeSpinnerItemListener;

/**
 * Checkbox listener; kind 1 is the tree search's notable box: it keeps the flag in the search
 * view model and, while ticked, leaves only itself editable.
 */
public final class ReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object fragment;
    public final int kind;

    public ReportCheckedListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 1:
                final TreeSearchFragment treeSearchFragment = (TreeSearchFragment) fragment;
                treeSearchFragment.searchViewModel.notable = checked;
                TreeSpinnerItemListener.setOtherFiltersEnabled(treeSearchFragment, button, !checked);
                break;
        }
    }
}

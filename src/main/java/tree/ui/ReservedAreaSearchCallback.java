/*
 * Receives results and errors for the reserved area search screen and updates that fragment. Mode
 * 0 takes the loaded list of search items, mode 1 a failure of that load, and any other mode a
 * failure of the search started by ReservedAreaSearchClickListener, which passes mode 2. Modes 0
 * and 1 clear fragment.disposable and the search mode clears fragment.observer, so each
 * subscription slot is released by its own callback.
 */
package tree.ui;

import android.util.Log;
import android.view.View;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;
import hu.talrevex.fokertapp.ui.tree.TreeReservedAreaSearchFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import util.Utils;

public final class ReservedAreaSearchCallback implements Consumer<Object> {
    public final int mode;
    public final TreeReservedAreaSearchFragment fragment;

    public ReservedAreaSearchCallback(final TreeReservedAreaSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        switch (mode) {
            case 0:
                // value must be a List here and a Throwable in the other modes; a mismatch throws
                // ClassCastException.
                final List<TreeReservedAreaSearchData> result = (List<TreeReservedAreaSearchData>) value;
                // Update model
                fragment.ediSearchViewModel.treeReservedAreaSearchDataList = result;
                // Update UI
                fragment.disposable = null;
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.populateSpinner();
                break;
            case 1:
                final Throwable t1 = (Throwable) value;
                Log.d("TreeRASearchFragment", t1.getMessage(), t1);
                fragment.disposable = null;
                // Update UI
                fragment.progressBar.setVisibility(View.INVISIBLE);
                Utils.showError(fragment.getActivity(), R.string.tree_reserved_area_search_fetch_error);
                break;
            default:
                final Throwable t3 = (Throwable) value;
                Log.d("TreeRASearchFragment", t3.getMessage(), t3);
                fragment.observer = null;
                fragment.progressBar.setVisibility(View.INVISIBLE);
                // The button was disabled when the search started, and of these branches only this
                // failure branch turns it back on.
                fragment.searchButton.setEnabled(true);
                Utils.showError(fragment.getActivity(), R.string.tree_reserved_area_search_fetch_error);
        }
    }
}

/*
 * Ends the tree category load with one consumer for both outcomes. Either kind first clears the
 * fragment's pending load and hides the progress bar. Only then does it store and show the
 * categories, or show the error.
 */
package tree.ui;

import android.view.View;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import util.Utils;

/**
 * The tree category load: kind 1 keeps the categories in searchViewModel and fills the spinners,
 * kind 2 shows the error.
 */
public final class LoadResultCallback implements Consumer {
    public final TreeSearchFragment fragment;
    public final int kind;

    public LoadResultCallback(final TreeSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Cleared before anything else, so the fragment sees no load in flight however the load
        // ended.
        fragment.loadSubscription = null;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        if (kind == 1) {
            // An unchecked cast: kind 1 must only receive the loaded list, because
            // populateSpinners reads it from the model right after.
            fragment.searchViewModel.treeCategoryList = (List<TreeCategory>) value;
            fragment.populateSpinners();
        } else {
            Utils.showError(fragment.getActivity(), R.string.tree_search_category_fetch_error);
        }
    }
}

/*
 * Handles a failed tree search whatever value arrives. It drops the pending observer, hides the
 * progress bar, enables the search button again so the user can retry, and shows a long error
 * toast.
 */
package tree.ui;

import android.view.View;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import io.reactivex.rxjava3.functions.Consumer;

import util.Utils;

/**
 * A failed tree search (kind 0): the screen stays, the button is enabled again and the error shown.
 */
public final class TreeSearchErrorCallback implements Consumer {
    public final TreeSearchFragment fragment;
    public final int kind;

    public TreeSearchErrorCallback(final TreeSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Null marks that no search is running any longer.
        fragment.loadObserver = null;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.searchButton.setEnabled(true);
        Utils.showError(fragment.getActivity(), R.string.tree_search_fetch_error);
    }
}

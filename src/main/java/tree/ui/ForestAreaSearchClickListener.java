package tree.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import api.ApiClient;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;
import hu.talrevex.fokertapp.ui.tree.TreeForestAreaSearchFragment;

import io.reactivex.rxjava3.core.Single;

import o0.w_2;
import o0.z_2;

import search.SearchResultConsumer;

/**
 * Mode 0 runs the forest area search for the selected item. Any other mode calls o() while on
 * treeForestAreaSearchFragment.
 */
public final class ForestAreaSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final TreeForestAreaSearchFragment fragment;

    public ForestAreaSearchClickListener(final TreeForestAreaSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                final TreeForestAreaSearchData data = fragment.searchViewModel.selectedTreeForestAreaSearchData;
                // Disable UI
                fragment.progressBar.setVisibility(View.VISIBLE);
                // Stays disabled while the request runs. The error callback wired below turns it
                // back on.
                fragment.searchButton.setEnabled(false);
                // Log analytics
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("item_category", "TreeForestArea");
                // With no selection, item_id is left out of the event and the search is sent with
                // a null id.
                if (data != null) analyticsBundle.putString("item_id", data.getId());
                FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("search", analyticsBundle);
                // Wait for response
                final String id = data != null ? data.getId() : null;
                final m4.b_2 subscribed = ApiClient.getInstance()
                        .service.searchForestAreas(id)
                        .c(q4.e_2.a);
                final d4.f_2 mainScheduler = c4.c_2.a();
                // Deliver the result on the main thread
                final Single single = new m4.b_2(subscribed, mainScheduler, 0);
                final j4.a_2 disposable = new j4.a_2(
                        new SearchResultConsumer(3, fragment, data),
                        new ForestAreaSearchCallback(fragment, 2));
                single.a(disposable);
                // Kept on the fragment so the pending request can be reached later. The error path
                // sets it back to null.
                fragment.observer = disposable;
                break;
            default:
                final z_2 navController3 = NavHostFragment.h(fragment);

                final w_2 dest3 = navController3.h();
                if (dest3 != null && dest3.q == R.id.treeForestAreaSearchFragment) {
                    navController3.o();
                }
        }
    }
}

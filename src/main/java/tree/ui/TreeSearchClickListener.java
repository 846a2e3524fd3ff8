package tree.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import api.ApiClient;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import io.reactivex.rxjava3.core.Single;

import o0.w_2;
import o0.z_2;

import util.MapUtils;

/**
 * Mode 0 runs a tree search from the criteria held in searchViewModel. Any other mode calls o()
 * while on treeSearchFragment.
 */
public final class TreeSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final TreeSearchFragment fragment;

    public TreeSearchClickListener(final TreeSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                final TreeCategory category = fragment.searchViewModel.selectedTreeCategory;
                final boolean notableOnly = fragment.searchViewModel.notable;
                final String firstFilter = fragment.searchViewModel.id;
                final String secondFilter = fragment.searchViewModel.fokertId;
                final String thirdFilter = fragment.searchViewModel.street;

                // At least one criterion is required. With none, the user is asked to pick a
                // category and no request is sent.
                if (category == null && !notableOnly && firstFilter == null && secondFilter == null && thirdFilter == null) {
                    MapUtils.showMessage(fragment.getActivity(), R.string.tree_search_no_category_selected_error);
                } else {
                    // Disable UI
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.searchButton.setEnabled(false);
                    // Log analytics
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("item_category", "Tree");
                    // Only the first set criterion is logged, in the order category, notable,
                    // first, second, third. For example, notableOnly true with secondFilter set
                    // logs just item_category2 "Notable". The final else is reached only with
                    // thirdFilter non-null, because of the guard above.
                    if (category != null) {
                        analyticsBundle.putString("item_id", category.getId());
                    } else if (notableOnly) {
                        analyticsBundle.putString("item_category2", "Notable");
                    } else if (firstFilter != null) {
                        analyticsBundle.putString("item_category3", firstFilter);
                    } else if (secondFilter != null) {
                        analyticsBundle.putString("item_category4", secondFilter);
                    } else {
                        analyticsBundle.putString("item_category5", thirdFilter);
                    }
                    FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("search", analyticsBundle);
                    // Wait for response
                    final String categoryId = category != null ? category.getId() : null;
                    // notableOnly false is passed as null, not Boolean.FALSE, so searchTrees only
                    // ever receives TRUE or null for it.
                    final m4.b_2 subscribed = ApiClient.getInstance()
                            .service.searchTrees(categoryId, notableOnly ? Boolean.TRUE : null, firstFilter, secondFilter, thirdFilter)
                            .c(q4.e_2.a);
                    final d4.f_2 mainScheduler = c4.c_2.a();
                    // Deliver the result on the main thread
                    final Single single = new m4.b_2(subscribed, mainScheduler, 0);
                    // The criteria are copied into the result callback at click time. Later edits
                    // to searchViewModel during the request do not change the label shown.
                    final j4.a_2 disposable = new j4.a_2(
                            new TreeSearchResultCallback(
                                    fragment,
                                    category,
                                    notableOnly,
                                    firstFilter,
                                    secondFilter,
                                    thirdFilter
                            ),
                            new TreeSearchErrorCallback(fragment, 0));
                    single.a(disposable);
                    // Kept on the fragment. The result callback sets it back to null for both
                    // empty and non-empty results.
                    fragment.loadObserver = disposable;
                }
                break;
            default:
                final z_2 navController3 = NavHostFragment.h(fragment);

                final w_2 dest3 = navController3.h();
                if (dest3 != null && dest3.q == R.id.treeSearchFragment) {
                    navController3.o();
                }
        }
    }
}

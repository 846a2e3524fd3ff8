/*
 * Handles the buttons on the tree search screen. Mode 0 reads the search criteria from
 * searchViewModel and refuses to search when none is set. Otherwise it shows progress, disables
 * the search button, logs a Firebase search event and calls searchTrees on the IO scheduler, with
 * the outcome delivered on the main thread. A result goes to TreeSearchResultCallback, which gets
 * the same criteria, and a failure goes to TreeSearchErrorCallback mode 0. Other modes leave the
 * screen.
 */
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

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.Utils;

/**
 * Mode 0 runs a tree search from the criteria held in searchViewModel. Any other mode pops the
 * back stack while on treeSearchFragment.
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
                // id, fokertId and street are carried as the first, second and third filters, and
                // any of them may be null.
                final String firstFilter = fragment.searchViewModel.id;
                final String secondFilter = fragment.searchViewModel.fokertId;
                final String thirdFilter = fragment.searchViewModel.street;

                // At least one criterion must be set. For example, with no category, notable off
                // and all three filters null, it shows tree_search_no_category_selected_error,
                // sends nothing and leaves the button enabled.
                if (category == null && !notableOnly && firstFilter == null && secondFilter == null && thirdFilter == null) {
                    Utils.showMessage(fragment.getActivity(), R.string.tree_search_no_category_selected_error);
                } else {
                    // Disable UI
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.searchButton.setEnabled(false);
                    // Log analytics
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("item_category", "Tree");
                    // Only the first set criterion is logged, in the order category, notable,
                    // first, second, third filter. With notable on and a street given, the event
                    // gets item_category2 only.
                    if (category != null) {
                        analyticsBundle.putString("item_id", category.getId());
                    } else if (notableOnly) {
                        analyticsBundle.putString("item_category2", "Notable");
                    } else if (firstFilter != null) {
                        analyticsBundle.putString("item_category3", firstFilter);
                    } else if (secondFilter != null) {
                        analyticsBundle.putString("item_category4", secondFilter);
                    } else {
                        // Reaching this branch means the other four criteria are unset, so the
                        // check above guarantees thirdFilter is non-null.
                        analyticsBundle.putString("item_category5", thirdFilter);
                    }
                    FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("search", analyticsBundle);
                    // Wait for response
                    final String categoryId = category != null ? category.getId() : null;
                    // Notable off is sent as null rather than Boolean.FALSE, and the category is
                    // sent as its id or as null.
                    final Single subscribed = ApiClient.getInstance()
                            .service.searchTrees(categoryId, notableOnly ? Boolean.TRUE : null, firstFilter, secondFilter, thirdFilter)
                            .subscribeOn(Schedulers.io());
                    final Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    // Deliver the result on the main thread
                    final Single single = new SingleObserveOn(subscribed, mainScheduler);
                    final ConsumerSingleObserver disposable = new ConsumerSingleObserver(
                            new TreeSearchResultCallback(
                                    fragment,
                                    category,
                                    notableOnly,
                                    firstFilter,
                                    secondFilter,
                                    thirdFilter
                            ),
                            new TreeSearchErrorCallback(fragment, 0));
                    single.subscribe(disposable);
                    // Setting it after subscribe works because the main-thread scheduler posts the
                    // outcome behind this click, so the callback that clears loadObserver runs
                    // later.
                    fragment.loadObserver = disposable;
                }
                break;
            default:
                final NavController navController3 = NavHostFragment.findNavController(fragment);

                final NavDestination dest3 = navController3.getCurrentDestination();
                if (dest3 != null && dest3.getId() == R.id.treeSearchFragment) {
                    navController3.popBackStack();
                }
        }
    }
}

/*
 * Handles the buttons on the reserved area search screen. In mode 0 it shows progress, disables
 * the search button and logs a Firebase search event. It then calls searchReservedAreas with the
 * selected item's id on the IO scheduler and delivers the answer on the main thread. Success goes
 * to SearchResultConsumer with code 4 and the selected item; failure goes to
 * ReservedAreaSearchCallback mode 2, which restores the button. Other modes close the screen.
 */
package tree.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import api.ApiClient;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;
import hu.talrevex.fokertapp.ui.tree.TreeReservedAreaSearchFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import search.SearchResultConsumer;

/**
 * Mode 0 runs the reserved area search for the selected item. Any other mode pops the back stack on
 * treeReservedAreaSearchFragment.
 */
public final class ReservedAreaSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final TreeReservedAreaSearchFragment fragment;

    public ReservedAreaSearchClickListener(final TreeReservedAreaSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                // May be null when nothing is selected; then the event has no item_id and the
                // request gets a null id.
                final TreeReservedAreaSearchData data = fragment.ediSearchViewModel.selectedTreeReservedAreaSearchData;
                // Disable UI
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.searchButton.setEnabled(false);
                // Log analytics
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("item_category", "TreeReservedArea");
                if (data != null) analyticsBundle.putString("item_id", data.getId());
                FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("search", analyticsBundle);
                // Wait for response
                final String id = data != null ? data.getId() : null;
                final Single subscribed = ApiClient.getInstance()
                        .service.searchReservedAreas(id)
                        .subscribeOn(Schedulers.io());
                final Scheduler mainScheduler = AndroidSchedulers.mainThread();
                // Deliver the result on the main thread
                final Single single = subscribed.observeOn(mainScheduler);
                // One observer carries both outcomes; the error path later sets fragment.observer
                // back to null.
                final ConsumerSingleObserver disposable = new ConsumerSingleObserver(
                        new SearchResultConsumer(4, fragment, data),
                        new ReservedAreaSearchCallback(fragment, 2));
                single.subscribe(disposable);
                // Setting it after subscribe works because the main-thread scheduler posts the
                // outcome behind this click, so the callback that clears it runs later.
                fragment.observer = disposable;
                break;
            default:
                // Pops only while treeReservedAreaSearchFragment is current, so a repeated tap
                // after leaving does nothing.
                final NavController navController3 = NavHostFragment.findNavController(fragment);

                final NavDestination dest3 = navController3.getCurrentDestination();
                if (dest3 != null && dest3.getId() == R.id.treeReservedAreaSearchFragment) {
                    navController3.popBackStack();
                }
        }
    }
}

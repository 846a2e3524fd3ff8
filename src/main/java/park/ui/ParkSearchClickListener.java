/*
 * Handles the park search screen's buttons: type 0 starts a search, and any other type navigates
 * back. A search reads the selected category and three filters from the search view model, logs an
 * analytics event, and runs the repository query, with the result delivered on the main thread to
 * ParkSearchResultConsumer or, on failure, to ParkSearchSubscriber with type 0. The progress bar
 * is shown and the search button disabled first; those callbacks clear searchDisposable and
 * restore the controls on error or an empty result.
 */
package park.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import service.ServiceLocator;


import hu.talrevex.fokertapp.domain.ParkCategory;
import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import park.ParkSearchItem;
import park.ParkSearchViewModel;

import util.Utils;

public final class ParkSearchClickListener implements View.OnClickListener {

    public final int type;

    public final ParkSearchFragment fragment;

    public ParkSearchClickListener(ParkSearchFragment parkSearchFragment, int type) {
        this.type = type;
        this.fragment = parkSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ParkSearchFragment parkSearchFragment = this.fragment;
                ParkSearchViewModel parkSearchState = parkSearchFragment.parkSearchViewModel;
                ParkSearchItem parkTreeNode = parkSearchState.currentParkSearchItem;
                ParkCategory parkCategory = parkTreeNode == null ? null : parkTreeNode.parkCategory;
                String textFilter = parkSearchState.textFilter;
                String groupFilter = parkSearchState.groupFilter;
                String latinFilter = parkSearchState.latinFilter;
                // With no category and no filter there is nothing to search, so an info message is
                // shown and no request is made.
                if (parkCategory == null && textFilter == null && groupFilter == null && latinFilter == null) {
                    Utils.showInfo(parkSearchFragment.getActivity(), 2131886285);
                    return;
                }
                parkSearchFragment.progressBar.setVisibility(View.VISIBLE);
                parkSearchFragment.searchButton.setEnabled(false);
                // Only the first criterion that is set gets logged, in the order category, text,
                // group, Latin; for example, with both a category and a text filter set, only
                // item_id is sent.
                Bundle bundle = new Bundle();
                bundle.putString("item_category", "Park");
                if (parkCategory != null) {
                    bundle.putString("item_id", parkCategory.getId());
                } else if (textFilter != null) {
                    bundle.putString("item_category2", textFilter);
                } else if (groupFilter != null) {
                    bundle.putString("item_category3", groupFilter);
                } else {
                    bundle.putString("item_category4", latinFilter);
                }
                FirebaseAnalytics.getInstance(parkSearchFragment.getActivity()).logEvent("search", bundle);
                // Unlike the analytics event, the query receives all four criteria; the identity
                // map only changes the Single's type.
                Single mapped = ServiceLocator.getInstance().repository
                        .searchParks(parkCategory == null ? null : parkCategory.getId(), textFilter, groupFilter, latinFilter)
                        .map((Function) Functions.identity());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                // observeOn moves the callbacks to the main thread, where they update views.
                Single single = mapped.observeOn(scheduler);
                ParkSearchResultConsumer onSuccess = new ParkSearchResultConsumer(parkSearchFragment, parkCategory, textFilter, groupFilter, latinFilter);
                ParkSearchSubscriber onError = new ParkSearchSubscriber(parkSearchFragment, 0);
                ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
                single.subscribe(observer);
                // The observer is stored as the fragment's disposable so the pending search can be
                // disposed; the callbacks set it back to null.
                parkSearchFragment.searchDisposable = observer;
                return;
            default:
                ParkSearchFragment parkSearchFragment2 = this.fragment;
                parkSearchFragment2.getClass();
                NavController navController = NavHostFragment.findNavController(parkSearchFragment2);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Popping only while the search destination is current keeps a late or repeated
                // tap from popping another screen.
                if (currentDestination == null || currentDestination.getId() != 2131296614) {
                    return;
                }
                navController.popBackStack();
                return;
        }
    }
}

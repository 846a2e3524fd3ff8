/*
 * Turns each change to the SearchView's text into a Places autocomplete request and shows the
 * predictions in the fragment's result list. All requests carry the fragment's session token. The
 * listener is also the success callback, so each response replaces the list with one row per
 * prediction.
 */
package search;

import android.widget.SearchView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import hu.talrevex.fokertapp.ui.place.PlaceSearchFragment;

import java.util.ArrayList;
import java.util.List;

import placesearch.PlaceSearchItem;

/**
 * Asks Places for the places matching each change of the query, in the screen's session, and
 * lists them.
 */
public final class PlaceQueryListener implements SearchView.OnQueryTextListener,
        OnSuccessListener<FindAutocompletePredictionsResponse> {
    /**
     * The fragment supplies the session token, the Places client and the result adapter.
     */
    public final PlaceSearchFragment fragment;

    public PlaceQueryListener(PlaceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to SearchView's default handling; results come only
        // from text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A request is sent on every change, each with the same session token, so Places counts
        // them as one autocomplete session.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(fragment.sessionToken)
                .setQuery(newText)
                .build();
        // Only success is listened for. A failed request leaves the previous results in place.
        fragment.placesClient.findAutocompletePredictions(request).addOnSuccessListener(this);
        // true tells SearchView that this listener handled the change.
        return true;
    }

    @Override
    public void onSuccess(FindAutocompletePredictionsResponse response) {
        List<PlaceSearchItem> items = new ArrayList<>();
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            // getFullText(null) applies no style span, so toString yields plain text for the row.
            items.add(new PlaceSearchItem(prediction.getPlaceId(), prediction.getFullText(null).toString()));
        }
        // setItems replaces the whole list, so rows from the previous query disappear.
        fragment.resultAdapter.setItems(items);
    }
}

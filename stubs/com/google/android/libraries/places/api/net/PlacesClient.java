// Stands for the Places SDK's PlacesClient (not served, and no Places host to ask): autocomplete
// and fetchPlace answer from the few Budapest places below, through served play-services-tasks
// tasks. A query matches a place whose name holds it, letter case and accents aside.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    static final List<Place> PLACES = Arrays.asList(
            new Place("budapest-varosliget", "Városliget, Budapest", new LatLng(47.5148, 19.0817)),
            new Place("budapest-margitsziget", "Margitsziget, Budapest", new LatLng(47.5270, 19.0475)),
            new Place("budapest-nepliget", "Népliget, Budapest", new LatLng(47.4763, 19.1038)),
            new Place("budapest-gellert-hegy", "Gellért-hegy, Budapest", new LatLng(47.4869, 19.0466)),
            new Place("budapest-hosok-tere", "Hősök tere, Budapest", new LatLng(47.5150, 19.0778)),
            new Place("budapest-varosmajor", "Városmajor, Budapest", new LatLng(47.5069, 19.0227)));

    /**
     * The session token is never read here; the SDK uses it to group queries with the later fetch.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() == null ? "" : fold(request.getQuery().trim());
        for (Place place : PLACES) {
            int start = fold(place.getName()).indexOf(query);
            if (!query.isEmpty() && start >= 0) {
                predictions.add(new AutocompletePrediction(place.getId(), place.getName(), start, start + query.length()));
            }
        }
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        // Already complete when returned, unlike the SDK's task, which completes after the service
        // answers.
        source.setResult(new FindAutocompletePredictionsResponse(predictions));
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
        for (Place place : PLACES) {
            if (place.getId().equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                // The id is kept even when ID isn't requested; the SDK returns unrequested fields
                // as null.
                source.setResult(new FetchPlaceResponse(new Place(place.getId(),
                        fields.contains(Place.Field.NAME) ? place.getName() : null,
                        fields.contains(Place.Field.LAT_LNG) ? place.getLatLng() : null)));
                return source.getTask();
            }
        }
        source.setException(new ApiException(new Status(CommonStatusCodes.ERROR, "Place not found: " + request.getPlaceId())));
        return source.getTask();
    }

    /** Lower case without accents; one char per char of an NFC string. */
    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}

/*
 * Handles the result of fetching a chosen place's details. On success it writes a camera position
 * at the place into the fragment's view model and pops the back stack. On failure it shows the
 * error message as a long Toast, and the fragment stays where it is.
 */
package placesearch;

import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import hu.talrevex.fokertapp.ui.place.PlaceSearchFragment;

/**
 * Gets the fetched position of a chosen place: the map is shown again centred on it, at zoom 17 as
 * for an autocomplete result. A failed fetch leaves the screen with its message.
 */
public final class PlaceSearchListener implements OnSuccessListener<FetchPlaceResponse>, OnFailureListener {
    /**
     * The fragment supplies the view model, the navigation controller and the context for the
     * Toast.
     */
    public final PlaceSearchFragment fragment;

    public PlaceSearchListener(PlaceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FetchPlaceResponse response) {
        // The map applies the view model's camera position once it is ready again.
        fragment.viewModel.cameraPosition = CameraPosition.fromLatLngZoom(response.getPlace().getLatLng(), 17.0f);
        // Popping returns to the previous destination instead of opening a new map screen, and the
        // view model keeps the new position.
        NavHostFragment.findNavController(fragment).popBackStack();
    }

    @Override
    public void onFailure(Exception e) {
        // The Toast needs the fragment's activity as its context; e.getMessage() is shown as it
        // is.
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
}

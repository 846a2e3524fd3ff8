/*
 * Sets up a place search screen. The view model comes from the activity-scoped MapViewModel. Each
 * onCreateView creates a Places client and a fresh autocomplete session token, builds a vertical,
 * divided result list handled by ParkSearchItemClickHandler, and attaches PlaceQueryListener to
 * the SearchView. The client, token, adapter and view model live in public fields that stay null
 * until onCreateView runs, and both listeners are constructed with this fragment. The keyboard is
 * hidden on destroy, and the screen is reported to Firebase Analytics on resume.
 */
package hu.talrevex.fokertapp.ui.place;

import adapter.ItemAdapter;

import app.map.callbacks.MapViewModel;

import park.ui.ParkSearchItemClickHandler;

import search.PlaceQueryListener;

import util.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;

public class PlaceSearchFragment extends Fragment {
    public MapViewModel viewModel;

    /**
     * Client and session token are replaced on every onCreateView, so a recreated view starts a
     * new autocomplete session instead of continuing the previous one.
     */
    public PlacesClient placesClient;
    public AutocompleteSessionToken sessionToken;
    public ItemAdapter resultAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity()).get(MapViewModel.class);

        // Create a new Places client instance.
        placesClient = Places.createClient(getActivity());

        // Create a new token for the autocomplete session.
        sessionToken = AutocompleteSessionToken.newInstance();

        View view = inflater.inflate(2131492916, container, false);

        RecyclerView resultList = view.findViewById(R.id.search_result_list);
        // Dividers are drawn between result rows; the VERTICAL orientation matches the vertical
        // layout manager set just after.
        resultList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        resultList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        resultAdapter = new ItemAdapter();
        resultList.setAdapter(resultAdapter);
        // The adapter's public itemClickListener field is assigned directly. The handler receives
        // this fragment and the integer 1.
        resultAdapter.itemClickListener = new ParkSearchItemClickHandler(this, 1);

        SearchView searchView = view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new PlaceQueryListener(this));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard the SearchView opened, so it does not stay on screen after this
        // fragment is gone.
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "PlaceSearchFragment", "PlaceSearchFragment");
    }
}

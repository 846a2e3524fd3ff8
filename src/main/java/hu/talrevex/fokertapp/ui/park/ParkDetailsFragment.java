/*
 * Builds the park detail screen from the ParkDetailsViewModel held by the activity. It inflates a
 * data-bound layout and hands it the view model. When the view model reports photos, it fills a
 * horizontally paging image carousel; otherwise it hides the image card. It shows the information
 * card when there is text, with a webpage button if the URL is valid, and wires the route and map
 * buttons. Only parkSupply, store and photoCount are read from the view model, and each resume
 * reports the screen to Firebase Analytics.
 */
package hu.talrevex.fokertapp.ui.park;

import adapter.ItemAdapter;

import app.ui.binding.ParkDetailBinding;

import link.ExternalLinkClickListener;

import hu.talrevex.fokertapp.GlideApp;
import hu.talrevex.fokertapp.GlideRequests;

import images.ImageUrlProvider;

import items.ImageItem;

import park.ui.ParkDetailsClickListener;
import park.ui.ParkDetailsViewModel;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.Store;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

public class ParkDetailsFragment extends Fragment {

    /**
     * Assigned at the start of onCreateView from the activity's ViewModelProvider, so it is null
     * until the view is first created.
     */
    public ParkDetailsViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Because the view model is scoped to the activity, it outlives this fragment's view, and
        // getActivity() must be non-null at this point.
        this.viewModel = new ViewModelProvider(getActivity()).get(ParkDetailsViewModel.class);

        ParkDetailBinding binding = DataBindingUtil.inflate(inflater,
                2131492914, container, false);
        // Setting a lifecycle owner lets LiveData-backed expressions in the layout update while
        // this fragment is active.
        binding.setLifecycleOwner(this);

        // Hand the view model to the binding and schedule a rebind.
        binding.parkItem = viewModel;
        // The bit is set under the binding's own monitor, the lock generated bindings use when
        // reading and clearing dirtyFlags, so a concurrent rebind pass cannot lose it.
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyChange();
        binding.requestRebind();

        View view = binding.getRoot();
        // supply is dereferenced in the image branch and again for the information card below, so
        // the view model must already hold a ParkSupply when this view is created.
        ParkSupply supply = viewModel.parkSupply;

        // photoCount is the image count. With 0 the whole image card is hidden, and subitems,
        // store and supplyId are never touched.
        if (viewModel.photoCount == 0) {
            view.findViewById(R.id.details_publics_card).setVisibility(View.GONE);
        }
        else {
            RecyclerView subitems = view.findViewById(R.id.subitems);
            subitems.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            ItemAdapter adapter = new ItemAdapter();
            subitems.setAdapter(adapter);

            Store store = viewModel.store;
            String supplyId = supply.getId();
            // One Glide request manager, bound to this fragment's lifecycle, is shared by every
            // ImageItem, so their loads follow the fragment's start and stop.
            GlideRequests requestManager = GlideApp.with(this);

            ArrayList<ImageItem> items = new ArrayList<>();

            // One URL per index from 0 to photoCount - 1. For example, 3 yields the images for
            // indices 0, 1 and 2.
            for (int idx = 0; idx < viewModel.photoCount; idx++) {
                // Only idx changes between iterations while store and supplyId stay fixed, so the
                // list ends up with photoCount URLs for the same supply in index order.
                ImageUrlProvider data = ImageUrlProvider.getInstance();
                String iconName = data.getImageUrl(store, supplyId, idx);

                items.add(new ImageItem(iconName, requestManager));
            }

            adapter.setItems(items);

            // The snap helper makes the horizontal list settle on one image after each fling, and
            // the indicator below reads the current page from this same helper.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(subitems);

            CircleIndicator2 indicator = view.findViewById(R.id.indicator);
            // A single image gets no dots. INVISIBLE rather than GONE keeps the indicator's space,
            // so the card's height is the same as with several images.
            if (viewModel.photoCount == 1) {
                indicator.setVisibility(View.INVISIBLE);
            }
            else {
                indicator.attachToRecyclerView(subitems, snapHelper);
            }
        }

        LinearLayout infoLayout = view.findViewById(R.id.details_information_card);
        String strInformation = supply.getInformation();
        // Blank text counts as missing, so "   " leaves the card in its layout visibility. The
        // webpage button is considered only when there is information to show.
        if (strInformation != null && !strInformation.trim().isEmpty()) {
            infoLayout.setVisibility(View.VISIBLE);

            String strWebpage = supply.getWebpage();
            // WEB_URL must match the whole string. A null or non-matching webpage leaves the
            // button in its layout state with no listener.
            if (strWebpage != null && Patterns.WEB_URL.matcher(strWebpage).matches()) {
                Button btnWebpage = view.findViewById(R.id.button_more_information);
                btnWebpage.setVisibility(View.VISIBLE);
                btnWebpage.setOnClickListener(new ExternalLinkClickListener(1, this, strWebpage));
            }
        }

        Button btnRoute = view.findViewById(R.id.button_route_to_place);
        // Both buttons use ParkDetailsClickListener with this fragment and differ only in the
        // integer passed: 0 for the route button, 1 for the map button.
        btnRoute.setOnClickListener(new ParkDetailsClickListener(this, 0));

        Button btnShowOnMap = view.findViewById(R.id.button_show_on_map);
        btnShowOnMap.setOnClickListener(new ParkDetailsClickListener(this, 1));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from another screen reports this one again,
        // using the fragment name for both screen name and class.
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "ParkDetailsFragment", "ParkDetailsFragment");
    }
}

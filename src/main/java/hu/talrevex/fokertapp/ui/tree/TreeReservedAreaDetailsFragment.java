/*
 * Shows the details of a protected area held in the activity-scoped ReservedAreaViewModel, mostly
 * through data binding. onCreateView applies TextViewHelper to the description on API 26 and
 * above. It reveals the web link button only when the area's webpage matches Patterns.WEB_URL, and
 * always wires the back button. onResume reports the screen to Firebase Analytics.
 */
package hu.talrevex.fokertapp.ui.tree;

import binding.ReservedAreaDetailsBinding;

import link.ExternalLinkClickListener;

import tree.ui.AreaDetailsClickListener;
import tree.ui.ReservedAreaViewModel;

import widget.TextViewHelper;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;

/**
 * Természetvédelmi terület részletei
 */
public class TreeReservedAreaDetailsFragment extends Fragment {

    /**
     * {@inheritDoc}
     *
     * @param inflater  {@inheritDoc}
     * @param container {@inheritDoc}
     * @param savedInstanceState {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is scoped to the activity, so treeReservedArea must already be set on it
        // before this view is created; it is dereferenced below.
        ReservedAreaViewModel viewModel = new ViewModelProvider(getActivity()).get(ReservedAreaViewModel.class);
        ReservedAreaDetailsBinding binding = ReservedAreaDetailsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setItem(viewModel);
        View view = binding.getRoot();

        // VERSION_CODES.O is API 26. On older devices the description stays as the binding left
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TextView descr = view.findViewById(R.id.reserved_area_details_descr);
            TextViewHelper.configure(descr);
        }

        String webpage = viewModel.treeReservedArea.getWebpage();
        // A null or non-matching webpage leaves the button in its layout-defined visibility, with
        // no listener.
        if (webpage != null && Patterns.WEB_URL.matcher(webpage).matches()) {
            Button web = view.findViewById(R.id.reserved_area_details_web_link_button);
            web.setVisibility(View.VISIBLE);
            web.setOnClickListener(new ExternalLinkClickListener(3, this, webpage));
        }

        view.findViewById(R.id.reserved_area_details_back_button).setOnClickListener(new AreaDetailsClickListener(this, 1));

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this.getActivity()).setCurrentScreen(this.getActivity(), "TreeReservedAreaDetailsFragment", TreeReservedAreaDetailsFragment.class.getSimpleName());
    }
}

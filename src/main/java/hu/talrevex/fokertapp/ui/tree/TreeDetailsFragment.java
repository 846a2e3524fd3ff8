/*
 * Builds the tree supply details screen from the activity-scoped TreeSupplyViewModel. The data
 * binding fills the bound fields, and onCreateView then shows or wires the optional parts of the
 * layout from the supply's values. Photo previews go into a horizontal RecyclerView that snaps one
 * page at a time, with a circle indicator when there is more than one photo. The planter, webpage,
 * legal and calculated value sections are made visible only when their data is present, and link
 * buttons only when the text matches Patterns.WEB_URL; those buttons open their link through
 * openUrl.
 */
package hu.talrevex.fokertapp.ui.tree;

import adapter.TreeSupplyPagerAdapter;

import app.ui.binding.TreeDetailBinding;

import item.TreeItem;

import hu.talrevex.fokertapp.GlideApp;
import hu.talrevex.fokertapp.GlideRequests;

import service.ServiceLocator;

import tree.ui.TreeDetailsClickListener;
import tree.ui.TreeSupplyViewModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeSupply;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Csemetekert részletei egy konkrét facsemetéhez.
 */
public class TreeDetailsFragment extends Fragment {

    /**
     * Assigned in onCreateView, so it is null until the view has been created; the supply, store
     * and photo count read below all come from it.
     */
    public TreeSupplyViewModel viewModel;

    /**
     * Opens url in whichever activity handles ACTION_VIEW for it. The resolveActivity check skips
     * startActivity when no app can handle the intent, which would otherwise throw
     * ActivityNotFoundException. The fragment must be attached, because getActivity() is
     * dereferenced.
     */
    public final void openUrl(String url) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (openIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(openIntent);
        }
    }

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
        // The view model is scoped to the activity, so this fragment reads the supply, store and
        // photo count shared with other fragments of the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(TreeSupplyViewModel.class);
        TreeDetailBinding binding = TreeDetailBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setTreeItem(viewModel);
        View view = binding.getRoot();
        // treeSupply must already be set on the shared view model when this view is created,
        // because its getters drive every visibility decision below.
        TreeSupply treeSupply = viewModel.treeSupply;

        // photoCount is used as the number of preview entries. With 0 the preview label is hidden and
        // the pager gets no adapter.
        if (viewModel.photoCount == 0) {
            view.findViewById(R.id.tree_store_details_preview_label).setVisibility(View.GONE);
        } else {
            RecyclerView previewRecycler = view.findViewById(R.id.tree_store_details_view_pager);
            // A horizontal layout with no reversal, so the previews scroll sideways starting from
            // position 0.
            previewRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            TreeSupplyPagerAdapter adapter = new TreeSupplyPagerAdapter();
            previewRecycler.setAdapter(adapter);
            Store store = viewModel.store;
            String id = treeSupply.getId();
            // Glide requests made through this manager follow this fragment's lifecycle. Each
            // preview item gets the same manager.
            GlideRequests requestManager = GlideApp.with(this);
            List<TreeItem> items = new ArrayList<>();
            // There is one item per position from 0 to photoCount-1. For example, 3 gives labels
            // for positions 0, 1 and 2 of this store and supply id.
            for(int i = 0; i < viewModel.photoCount; i++) {
                items.add(new TreeItem(ServiceLocator.getInstance().formatLabel(store, id, i), requestManager));
            }
            adapter.setItems(items);
            // The snap helper makes the list settle on one item after each fling, so it behaves
            // like a pager. The same helper is handed to the indicator so it can tell which page
            // is current.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(previewRecycler);

            CircleIndicator2 indicator = view.findViewById(R.id.tree_store_details_pager_indicator);
            // With a single photo there is nothing to page through, so the indicator is hidden.
            // INVISIBLE keeps its space in the layout, where GONE would not.
            if (viewModel.photoCount == 1) {
                indicator.setVisibility(View.INVISIBLE);
            }
            else {
                indicator.attachToRecyclerView(previewRecycler, snapHelper);
            }
        }

        LinearLayout planterContainer = view.findViewById(R.id.tree_store_details_planter_container);
        String planter = treeSupply.getPlanter();
        // Blank names count as missing: a planter of "  " trims to "" and leaves the container as
        // the layout defines it.
        if (planter != null && !planter.trim().isEmpty()) {
            planterContainer.setVisibility(View.VISIBLE);
            String planterWebpage = treeSupply.getPlanterWebpage();
            // The planter web button is handled only inside this non-blank planter branch. A null
            // webpage, or one that does not match WEB_URL, leaves the button untouched.
            if (planterWebpage != null && Patterns.WEB_URL.matcher(planterWebpage).matches()) {
                Button planterWebButton = view.findViewById(R.id.tree_store_details_planter_button);
                planterWebButton.setVisibility(View.VISIBLE);
                // The lambda captures the webpage read at view creation, so a later change to the
                // supply is not seen by this button.
                planterWebButton.setOnClickListener((v) -> this.openUrl(planterWebpage));
            }
        }

        LinearLayout webpageContainer = view.findViewById(R.id.tree_store_details_webpage_container);
        Boolean notable = treeSupply.getNotable();
        String webpage = treeSupply.getWebpage();
        // Boolean.TRUE.equals treats a null notable as false without unboxing it. The webpage
        // section needs all three conditions: notable, a non-null webpage and a WEB_URL match.
        if (Boolean.TRUE.equals(notable) && webpage != null && Patterns.WEB_URL.matcher(webpage).matches()) {
            webpageContainer.setVisibility(View.VISIBLE);
            Button webButton = view.findViewById(R.id.tree_store_details_web_button);
            webButton.setOnClickListener((btn) -> this.openUrl(webpage));
        }

        LinearLayout legalContainer = view.findViewById(R.id.tree_store_details_legal_container);
        Integer dataVariant = treeSupply.getDataVariant();
        // The null check comes before the comparison, because unboxing a null Integer would throw.
        // Only variant 0 reveals the legal container.
        if (dataVariant != null && dataVariant == 0) {
            legalContainer.setVisibility(View.VISIBLE);
        }

        LinearLayout calculatedValueContainer = view.findViewById(R.id.tree_store_details_calculated_value_container);
        // Any non-null calculated value shows its section, together with a help button for it.
        if (treeSupply.getCalculatedValue() != null) {
            calculatedValueContainer.setVisibility(View.VISIBLE);
            Button calculatedValueHelpButton = view.findViewById(R.id.tree_store_details_calculated_value_help_button);
            calculatedValueHelpButton.setOnClickListener(new TreeDetailsClickListener(this,0));
        }

        // Unlike the sections above, the report-fix and back buttons are wired unconditionally.
        view.findViewById(R.id.tree_store_details_report_fix_button).setOnClickListener(new TreeDetailsClickListener(this,1));
        view.findViewById(R.id.tree_store_details_back_button).setOnClickListener(new TreeDetailsClickListener(this,2));

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports it again under this name.
        FirebaseAnalytics.getInstance(this.getActivity()).setCurrentScreen(this.getActivity(), "TreeDetailsFragment", TreeDetailsFragment.class.getSimpleName());
    }
}

/*
 * Lets the user pick a forest area from a spinner and run a search with it. The area list is
 * cached in the activity-scoped ForestAreaSearchViewModel. If the list is not cached,
 * populateSpinner shows the progress bar and starts an RxJava load on an io thread, with success
 * and error consumers run on the main thread. If it is cached, populateSpinner sorts a copy with a
 * Hungarian collator and fills the spinner, with a null entry first. onCreateView calls
 * populateSpinner before restoring a saved selection and attaching the listeners, and onDestroy
 * disposes what is still pending.
 */
package hu.talrevex.fokertapp.ui.tree;

import app.map.callbacks.MapViewModel;

import binding.ForestAreaSearchBinding;

import service.ServiceLocator;

import park.ui.LocalizedComparator;

import app.report.listeners.SpinnerSelectionListener;

import tree.ui.ForestAreaSearchAdapter;
import tree.ui.ForestAreaSearchCallback;
import tree.ui.ForestAreaSearchClickListener;
import tree.ui.ForestAreaSearchViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Vágásterület keresés
 */
public class TreeForestAreaSearchFragment extends Fragment {

    public MapViewModel viewModel;

    /**
     * Activity-scoped, so the cached area list and the chosen area outlive this fragment's views
     * and are reused when the view is recreated.
     */
    public ForestAreaSearchViewModel searchViewModel;

    public MaterialProgressBar progressBar;

    public Spinner areaSpinner;

    public Button searchButton;

    /**
     * Subscription of the area load started by populateSpinner. It is disposed in onDestroy, so a
     * result arriving after the fragment is destroyed does not reach the callbacks.
     */
    public Disposable disposable;

    /**
     * Disposed through DisposableHelper in onDestroy whenever it is non-null.
     */
    public ConsumerSingleObserver<List<TreeForestAreaSearchData>> observer;

    public final void populateSpinner() {
        List<TreeForestAreaSearchData> data = searchViewModel.treeForestAreaSearchDataList;
        // A null list means not yet loaded. An empty list takes the else branch and yields a
        // spinner holding only the null entry.
        if (data == null) {
            progressBar.setVisibility(View.VISIBLE);
            // Each call made while the list is still null starts a new load and replaces the
            // stored disposable.
            disposable =
                    ServiceLocator.getInstance().repository.getForestAreaRepository()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ForestAreaSearchCallback(this, 0), new ForestAreaSearchCallback(this, 1));
        }
        else {
            // A Collator for hu-HU sorts accented letters by Hungarian rules. Plain String order
            // compares code points and would put "Á" after "Z".
            Collator collator = Collator.getInstance(Locale.forLanguageTag("hu-HU"));
            // Sorting and inserting into a copy leaves the cached list in the view model
            // unchanged.
            List<TreeForestAreaSearchData> searchData = new ArrayList<>(data);
            Collections.sort(searchData, new LocalizedComparator(collator, 1));
            // The null at position 0 becomes the spinner's first entry, so real areas start at
            // position 1, and the adapter has to cope with a null item.
            searchData.add(0, null);
            FragmentActivity activity = getActivity();
            ForestAreaSearchAdapter adapter = new ForestAreaSearchAdapter(activity, android.R.layout.simple_spinner_item, searchData);
            // The inflater is set on the adapter before the adapter is attached to the spinner.
            adapter.inflater = LayoutInflater.from(activity);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            areaSpinner.setAdapter(adapter);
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
        viewModel = new ViewModelProvider(getActivity()).get(MapViewModel.class);
        searchViewModel = new ViewModelProvider(getActivity()).get(ForestAreaSearchViewModel.class);

        ForestAreaSearchBinding binding = ForestAreaSearchBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        View view = binding.getRoot();

        progressBar = view.findViewById(R.id.forest_area_search_progress);
        areaSpinner = view.findViewById(R.id.forest_area_search_spinner);

        populateSpinner();

        TreeForestAreaSearchData selectedData = searchViewModel.selectedTreeForestAreaSearchData;
        // Restoring the selection needs the adapter built by populateSpinner, so the area list must
        // already be cached whenever selectedTreeForestAreaSearchData is set.
        if (selectedData != null) {
            // The cast holds only when populateSpinner took its cached-list branch, which is also
            // the condition that the selection requires.
            ForestAreaSearchAdapter adapter = (ForestAreaSearchAdapter) areaSpinner.getAdapter();
            areaSpinner.setSelection(adapter.getPosition(selectedData));
        }

        // The listener is attached only after the saved selection has been restored.
        areaSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));

        searchButton = view.findViewById(R.id.forest_area_search_search_button);
        // Kept in a field so that code holding this fragment can reach the search button.
        searchButton.setOnClickListener(new ForestAreaSearchClickListener(this, 0));

        view.findViewById(R.id.forest_area_search_back_button).setOnClickListener(new ForestAreaSearchClickListener(this, 1));

        return view;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Non-null only if populateSpinner started a load during this fragment's life.
        if (disposable != null) {
            disposable.dispose();
        }
        if (observer != null) {
            DisposableHelper.dispose(observer);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this.getActivity()).setCurrentScreen(this.getActivity(), "TreeFASearchFragment", "TreeFASearchFragment");
    }
}

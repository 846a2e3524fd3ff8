/*
 * Shows the tree search form and keeps it in step with a view model shared with the hosting
 * activity. onCreateView first resolves MapViewModel and TreeSearchViewModel from the activity's
 * store and inflates the bound layout. It then fills the two spinners through populateSpinners,
 * copies the saved search values into the widgets and disables every filter but the one already
 * chosen. populateSpinners either builds the spinner adapters from the cached category list or
 * fetches the categories off the main thread and hands the result to LoadResultCallback. onDestroy
 * disposes whatever requests are still pending.
 */
package hu.talrevex.fokertapp.ui.tree;

import api.ApiClient;

import citysearch.CitySuggestionAdapter;

import app.map.callbacks.MapViewModel;

import park.ui.LocalizedComparator;

import tree.ui.CategoryAdapter;
import tree.ui.LoadResultCallback;
import tree.TreeSearchViewModel;
import tree.ui.TreeSearchClickListener;
import tree.ui.TreeSearchTextWatcher;
import tree.ui.TreeSpinnerItemListener;

import app.report.listeners.ReportCheckedListener;

import app.ui.binding.TreeSearchBinding;

import util.Utils;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import classinfo.KClassUtils;

import viewmodel.ViewModelProviderImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeCategory;

import io.reactivex.rxjava3.core.Single;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Search form for trees. Field values come from and return to SearchViewModel, and only one kind
 * of filter (category, notable, name, code or city) is left editable at a time.
 */
public class TreeSearchFragment extends Fragment {
    /**
     * Obtained from the activity's ViewModelStore, so it is the same instance that other code in
     * that activity gets under the default key.
     */
    public MapViewModel viewModel;

    /**
     * onDestroy disposes each of these three that is non-null; populateSpinners stores the
     * category-fetch observer in loadSubscription.
     */
    public Disposable subscription;
    public Disposable loadSubscription;
    public ConsumerSingleObserver loadObserver;

    public EditText nameEditText;
    public EditText codeEditText;
    public AutoCompleteTextView cityAutoCompleteTextView;
    public Spinner categorySpinner;
    public Spinner sortSpinner;
    public CheckBox nearbyCheckBox;
    public CitySuggestionAdapter suggestionAdapter;
    public MaterialProgressBar progressBar;
    public Button searchButton;

    /**
     * Holds the search state that onCreateView writes back into the widgets: selectedTreeCategory
     * for both spinners, notable for the checkbox, id for the name field, fokertId for the code
     * field and street for the city field, plus the cached treeCategoryList read by
     * populateSpinners.
     */
    public TreeSearchViewModel searchViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        // Builds the provider from the activity's store, factory and creation extras rather than
        // the fragment's, so both view models are scoped to the activity and outlive a recreated
        // fragment.
        FragmentActivity activity = getActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
        ViewModelProviderImpl resolver = new ViewModelProviderImpl(viewModelStore, factory, creationExtras);
        // The key is the default-key prefix plus the qualified class name, the same key
        // ViewModelProvider.get(Class) uses, so lookups elsewhere in the activity find this
        // instance; a class without a qualified name cannot form a key and is rejected.
        KClass mapViewModelClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        String mapViewModelName = KClassUtils.getQualifiedName(mapViewModelClass);
        if (mapViewModelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (MapViewModel) resolver.get(mapViewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(mapViewModelName));
        KClass searchViewModelClass = Reflection.getOrCreateKotlinClass(TreeSearchViewModel.class);
        String searchViewModelName = KClassUtils.getQualifiedName(searchViewModelClass);
        if (searchViewModelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        searchViewModel = (TreeSearchViewModel) resolver.get(searchViewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(searchViewModelName));

        // the values are not used; the reads initialise both classes
        int bindingFlag = TreeSearchBinding.bindingFlag;
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; setFragment lets the layout's binding expressions refer to this
        // fragment.
        TreeSearchBinding binding = (TreeSearchBinding) DataBindingUtil.inflate(inflater, 2131492923, container, false);
        binding.setFragment(this);
        View root = binding.root;

        // The progress bar and both spinners must be found before populateSpinners runs, because
        // it either sets the spinners' adapters or, when categories are still missing, makes the
        // progress bar visible.
        progressBar = root.findViewById(R.id.treeLoadingProgressBar);
        categorySpinner = root.findViewById(R.id.categorySpinner);
        sortSpinner = root.findViewById(R.id.sortSpinner);
        populateSpinners();

        // Both spinners are set to the same saved category; each adapter's getPosition finds it in
        // its own sorted list, where index 0 is the leading null entry added by populateSpinners.
        TreeCategory treeCategory = searchViewModel.selectedTreeCategory;
        if (treeCategory != null) {
            categorySpinner.setSelection(((CategoryAdapter)categorySpinner.getAdapter()).getPosition(treeCategory));
            sortSpinner.setSelection(((CategoryAdapter)sortSpinner.getAdapter()).getPosition(treeCategory));
        }

        nearbyCheckBox = root.findViewById(R.id.nearbyCheckBox);
        nearbyCheckBox.setChecked(searchViewModel.notable);

        nameEditText = root.findViewById(R.id.nameEdit);
        nameEditText.setText(searchViewModel.id);

        codeEditText = root.findViewById(R.id.codeEdit);
        codeEditText.setText(searchViewModel.fokertId);

        cityAutoCompleteTextView = root.findViewById(R.id.cityTextView);
        // A threshold of 1 starts city suggestions after the first typed character; the suggestion
        // adapter starts with an empty list.
        cityAutoCompleteTextView.setThreshold(1);
        suggestionAdapter = new CitySuggestionAdapter(getActivity(), new ArrayList<>());
        cityAutoCompleteTextView.setAdapter(suggestionAdapter);
        cityAutoCompleteTextView.setText(searchViewModel.street);

        // Only the first matching filter in this order counts: category, notable, name, code, city.
        // name, code and city are tested only for null, so an empty string still counts as chosen.
        if (treeCategory != null) {
            // category chosen: disable the other filters
            nearbyCheckBox.setEnabled(false);
            nameEditText.setEnabled(false);
            codeEditText.setEnabled(false);
            cityAutoCompleteTextView.setEnabled(false);
        } else if (searchViewModel.notable) { // notable selected
            categorySpinner.setEnabled(false);
            sortSpinner.setEnabled(false);
            nameEditText.setEnabled(false);
            codeEditText.setEnabled(false);
            cityAutoCompleteTextView.setEnabled(false);
        } else if (searchViewModel.id != null) { // by name
            categorySpinner.setEnabled(false);
            sortSpinner.setEnabled(false);
            nearbyCheckBox.setEnabled(false);
            codeEditText.setEnabled(false);
            cityAutoCompleteTextView.setEnabled(false);
        } else if (searchViewModel.fokertId != null) { // by code
            categorySpinner.setEnabled(false);
            sortSpinner.setEnabled(false);
            nearbyCheckBox.setEnabled(false);
            nameEditText.setEnabled(false);
            cityAutoCompleteTextView.setEnabled(false);
        } else if (searchViewModel.street != null) { // by city
            categorySpinner.setEnabled(false);
            sortSpinner.setEnabled(false);
            nearbyCheckBox.setEnabled(false);
            nameEditText.setEnabled(false);
            codeEditText.setEnabled(false);
        }
        // The listeners are attached after the saved values are written, so setChecked above does
        // not trigger the checkbox listener. The second argument tells instances of the same
        // listener class apart: 0 for the category spinner, 1 for the sort spinner.
        categorySpinner.setOnItemSelectedListener(new TreeSpinnerItemListener(this, 0));
        sortSpinner.setOnItemSelectedListener(new TreeSpinnerItemListener(this, 1));
        nearbyCheckBox.setOnCheckedChangeListener(new ReportCheckedListener(this, 1));

        searchButton = root.findViewById(R.id.searchButton);
        // The search and report buttons share TreeSearchClickListener and are told apart by 0 and
        // 1.
        searchButton.setOnClickListener(new TreeSearchClickListener(this, 0));

        Button newReportButton = root.findViewById(R.id.reportButton);
        newReportButton.setOnClickListener(new TreeSearchClickListener(this, 1));

        return root;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Watchers are added only after the views have restored their own state, so restored text
        // does not reach them; 0, 1 and 2 mark the name, code and city fields.
        nameEditText.addTextChangedListener(new TreeSearchTextWatcher(this, 0));
        codeEditText.addTextChangedListener(new TreeSearchTextWatcher(this, 1));
        cityAutoCompleteTextView.addTextChangedListener(new TreeSearchTextWatcher(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        // Reports this screen name to Analytics on every resume, including returns from other
        // screens.
        analytics.setCurrentScreen(getActivity(), "TreeSearchFragment", "TreeSearchFragment");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing stops pending requests, so their callbacks no longer run against this
        // destroyed fragment.
        if (loadSubscription != null)
            loadSubscription.dispose();
        if (subscription != null)
            subscription.dispose();
        if (loadObserver != null)
            DisposableHelper.dispose(loadObserver);
        Utils.cleanUp(getActivity());
    }

    public final void populateSpinners() {
        List<TreeCategory> categories = searchViewModel.treeCategoryList;
        // A null list means the categories have not been loaded yet; in that case the spinners get
        // no adapter here.
        if (categories == null) {
            progressBar.setVisibility(View.VISIBLE);
            // subscribeOn runs the request on the IO scheduler, and SingleObserveOn moves the
            // result to the main thread, where the spinners can be touched. ConsumerSingleObserver
            // takes the success consumer first and the error consumer second, so
            // LoadResultCallback 1 gets the list and 2 gets the failure.
            Single<List<TreeCategory>> source = ApiClient.getInstance()
                .service
                .getTreeCategories()
                .subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Single<List<TreeCategory>> flowable = new SingleObserveOn<>(source, mainScheduler);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(
                new LoadResultCallback(this, 1),
                new LoadResultCallback(this, 2));
            flowable.subscribe(observer);
            loadSubscription = observer;
        } else {
            // The Hungarian collator orders accented letters by that language's rules; plain
            // String comparison would put "á" after "z" because its code point is higher.
            Collator col = Collator.getInstance(Locale.forLanguageTag("hu-HU"));
            // Each spinner sorts its own copy, so the cached list in the view model keeps its
            // order.
            List<TreeCategory> categoryList = new ArrayList<>(categories);
            // The two spinners list the same categories in two orders, chosen by the comparator's
            // second argument: 3 here and 4 for the sort list.
            Collections.sort(categoryList, new LocalizedComparator(col, 3));
            // A null goes first in each list, so position 0 holds no category; e.g. if the
            // comparator orders three categories as X, Y, Z, the adapter holds [null, X, Y, Z] and
            // Y is at position 2.
            categoryList.add(0, null);
            CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(),
                1,
                categoryList);
            categorySpinner.setAdapter(categoryAdapter);

            List<TreeCategory> sortList = new ArrayList<>(categories);
            Collections.sort(sortList, new LocalizedComparator(col, 4));
            sortList.add(0, null);
            CategoryAdapter sortAdapter = new CategoryAdapter(getActivity(),
                2,
                sortList);
            sortSpinner.setAdapter(sortAdapter);
        }
    }
}

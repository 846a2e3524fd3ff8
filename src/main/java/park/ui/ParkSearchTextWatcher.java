/*
 * Watches the park search text fields, and type chooses the field; only afterTextChanged does any
 * work. Type 0 stores the name filter and rebuilds the visible tree rows. Type 1 stores the text
 * filter, and types 2 and above store the group or Latin filter and start a repository lookup
 * whose results go to SearchResultCallback and ErrorCallback. Types 1 and above disable the name
 * field and the other two filter fields while their text is non-empty, so only one of those
 * filters is set at a time.
 */
package park.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import service.ServiceLocator;

import com.mikepenz.fastadapter.adapters.ItemAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import handlers.ErrorCallback;
import handlers.SearchResultCallback;

import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;


public final class ParkSearchTextWatcher implements TextWatcher {

    /**
     * 0 writes nameFilter, 1 textFilter, 2 groupFilter, and any other value latinFilter.
     */
    public final int type;

    public final ParkSearchFragment fragment;

    public ParkSearchTextWatcher(ParkSearchFragment parkSearchFragment, int type) {
        this.type = type;
        this.fragment = parkSearchFragment;
    }

    private final void beforeNameChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeCodeChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeRegionChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeDistrictChanged(int start, int count, int after, CharSequence text) {}

    private final void onNameChanged(int start, int before, int count, CharSequence text) {}

    private final void onCodeChanged(int start, int before, int count, CharSequence text) {}

    private final void onRegionChanged(int start, int before, int count, CharSequence text) {}

    private final void onDistrictChanged(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean empty;
        switch (this.type) {
            case 0:
                ParkSearchFragment parkSearchFragment = this.fragment;
                // Null or empty text is stored as null, so the search click treats the filter as
                // unset.
                if (editable == null || editable.length() == 0) {
                    parkSearchFragment.parkSearchViewModel.nameFilter = null;
                } else {
                    parkSearchFragment.parkSearchViewModel.nameFilter = String.valueOf(editable);
                }
                if (parkSearchFragment.fastAdapter != null) {
                    ArrayList arrayList = new ArrayList();
                    // After the filter is stored, rows are collected again from the root and
                    // replace the adapter's whole list through setInternal, after running through
                    // the interceptor. Nothing is rebuilt before the adapter exists.
                    parkSearchFragment.collectVisible(parkSearchFragment.parkSearchViewModel.rootParkSearchItem, arrayList);
                    ItemAdapter model = parkSearchFragment.fastAdapter.getItemAdapter();
                    model.setInternal(model.intercept(arrayList), true, null);
                    return;
                }
                return;
            case 1:
                if (editable == null || editable.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                ParkSearchFragment parkSearchFragment2 = this.fragment;
                if (empty) {
                    parkSearchFragment2.parkSearchViewModel.textFilter = null;
                } else {
                    parkSearchFragment2.parkSearchViewModel.textFilter = String.valueOf(editable);
                }
                // A non-empty value disables the other fields, and clearing the text enables them
                // again.
                parkSearchFragment2.nameEditText.setEnabled(empty);
                parkSearchFragment2.setSearchEnabled(empty);
                parkSearchFragment2.regionEditText.setEnabled(empty);
                parkSearchFragment2.districtEditText.setEnabled(empty);
                return;
            case 2:
                ParkSearchFragment parkSearchFragment3 = this.fragment;
                // The progress bar shows at once; the empty branch hides it again, and otherwise
                // it stays up while the lookup runs.
                parkSearchFragment3.progressBar.setVisibility(View.VISIBLE);
                // The earlier lookup is disposed first, so its late response cannot deliver
                // results for older text.
                Disposable disposable = parkSearchFragment3.searchSubscription;
                if (disposable != null) {
                    disposable.dispose();
                    parkSearchFragment3.searchSubscription = null;
                }
                if (editable == null || editable.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (empty) {
                    parkSearchFragment3.parkSearchViewModel.groupFilter = null;
                    // Clearing the text also empties the suggestion adapter and skips the lookup.
                    parkSearchFragment3.regionAdapter.clear();
                    parkSearchFragment3.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    String text = String.valueOf(editable);
                    parkSearchFragment3.parkSearchViewModel.groupFilter = text;
                    Single mapped = ServiceLocator.getInstance().repository.searchRegions(text).map((Function) Functions.identity());
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Single single = mapped.observeOn(scheduler);
                    // Both callbacks receive this watcher, and the success callback also gets the
                    // text that was searched.
                    SearchResultCallback onSuccess = new SearchResultCallback(1, this, text);
                    ErrorCallback onError = new ErrorCallback(6, this);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
                    single.subscribe(observer);
                    parkSearchFragment3.searchSubscription = observer;
                }
                parkSearchFragment3.nameEditText.setEnabled(empty);
                parkSearchFragment3.setSearchEnabled(empty);
                parkSearchFragment3.codeEditText.setEnabled(empty);
                parkSearchFragment3.districtEditText.setEnabled(empty);
                return;
            default:
                ParkSearchFragment parkSearchFragment4 = this.fragment;
                parkSearchFragment4.progressBar.setVisibility(View.VISIBLE);
                // The Latin filter lookup is tracked in regionSubscription, apart from
                // searchSubscription, so each field cancels only its own earlier request.
                Disposable disposable2 = parkSearchFragment4.regionSubscription;
                if (disposable2 != null) {
                    disposable2.dispose();
                    parkSearchFragment4.regionSubscription = null;
                }
                if (editable == null || editable.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (empty) {
                    parkSearchFragment4.parkSearchViewModel.latinFilter = null;
                    parkSearchFragment4.districtAdapter.clear();
                    parkSearchFragment4.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    String text2 = String.valueOf(editable);
                    parkSearchFragment4.parkSearchViewModel.latinFilter = text2;
                    // Same flow as the group filter, but it queries searchDistricts and clears
                    // districtAdapter when the text is empty.
                    Single mapped2 = ServiceLocator.getInstance().repository.searchDistricts(text2).map((Function) Functions.identity());
                    Scheduler scheduler2 = AndroidSchedulers.mainThread();
                    Single single2 = mapped2.observeOn(scheduler2);
                    SearchResultCallback onSuccess2 = new SearchResultCallback(2, this, text2);
                    ErrorCallback onError2 = new ErrorCallback(7, this);
                    ConsumerSingleObserver observer2 = new ConsumerSingleObserver(onSuccess2, onError2);
                    single2.subscribe(observer2);
                    parkSearchFragment4.regionSubscription = observer2;
                }
                parkSearchFragment4.nameEditText.setEnabled(empty);
                parkSearchFragment4.setSearchEnabled(empty);
                parkSearchFragment4.codeEditText.setEnabled(empty);
                parkSearchFragment4.regionEditText.setEnabled(empty);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentType = type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentType = type;
    }
}

/*
 * Keeps one text filter of the tree search in step with its field. After each edit the text goes
 * into searchViewModel, and every other filter is disabled while this one holds text. For the city
 * field it also cancels any pending city lookup and starts a new one on the io scheduler. That
 * result arrives on the main thread and goes into the fragment's suggestion adapter.
 * afterTextChanged and showSuggestions share the fragment's subscription field, which tracks the
 * one lookup in flight.
 */
package tree.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import api.ApiClient;

import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The text filters: kind 0 the name (searchViewModel.id), 1 the code (fokertId), 2 the city
 * (street). Text in one leaves only that filter editable; clearing it frees the others. The city
 * also asks the server for its suggestions.
 */
public final class TreeSearchTextWatcher implements TextWatcher {
    public final TreeSearchFragment fragment;
    public final int kind;

    public TreeSearchTextWatcher(final TreeSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Empty text is stored as null, and null is also what frees the other filters at the end
        // of the method.
        final String text = editable.length() == 0 ? null : editable.toString();
        final TextView field;
        switch (kind) {
            case 0:
                fragment.searchViewModel.id = text;
                field = fragment.nameEditText;
                break;
            case 1:
                fragment.searchViewModel.fokertId = text;
                field = fragment.codeEditText;
                break;
            // Any kind other than 0 or 1 is handled as the city field.
            default:
                fragment.searchViewModel.street = text;
                field = fragment.cityAutoCompleteTextView;
                // The previous lookup is disposed first, so a late answer for older text is not
                // delivered over the suggestions for newer text.
                if (fragment.subscription != null) {
                    fragment.subscription.dispose();
                    fragment.subscription = null;
                }
                // A picked suggestion needs no new ones.
                if (text != null && !fragment.cityAutoCompleteTextView.isPerformingCompletion()) {
                    // Errors are only logged at debug level, and the suggestion list stays as it
                    // was.
                    fragment.subscription = ApiClient.getInstance().service.searchCities(text)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showSuggestions,
                                    error -> Log.d("TreeSearchTextWatcher", error.getMessage(), error));
                }
        }
        // For example, typing "a" in the name field disables both spinners, the nearby box, the
        // code field and the city field. Deleting it gives text null and enables them again.
        TreeSpinnerItemListener.setOtherFiltersEnabled(fragment, field, text == null);
    }

    private void showSuggestions(final List<String> cities) {
        // The lookup has finished, so the next edit has nothing to dispose.
        fragment.subscription = null;
        // The old suggestions are replaced, not extended.
        fragment.suggestionAdapter.clear();
        fragment.suggestionAdapter.addAll(cities);
        // Filtering again shows the new list under the field.
        fragment.suggestionAdapter.getFilter().filter(fragment.cityAutoCompleteTextView.getText(), fragment.cityAutoCompleteTextView);
    }
}

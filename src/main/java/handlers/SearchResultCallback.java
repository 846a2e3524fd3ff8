/*
 * Applies a server answer of suggestion strings to one of the park search screen's two
 * autocomplete fields. kind selects the subscription to clear and the adapter and field to fill.
 * The text the request was made for is kept, so the dropdown is filtered by that text rather than
 * by whatever the field holds now.
 */
package handlers;

import android.view.View;
import android.widget.AutoCompleteTextView;

import adapters.SuggestionAdapter;

import io.reactivex.rxjava3.functions.Consumer;

import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;

import java.util.List;

import park.ui.ParkSearchTextWatcher;

/**
 * The server's suggestions for a park search field: kind 1 for the region, any other for the
 * district. They replace the field's list, which drops down for the text they answer.
 */
public final class SearchResultCallback implements Consumer {
    public final int kind;
    public final ParkSearchTextWatcher watcher;
    public final String text;

    public SearchResultCallback(int kind, ParkSearchTextWatcher watcher, String text) {
        this.kind = kind;
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void accept(Object result) {
        ParkSearchFragment fragment = watcher.fragment;
        SuggestionAdapter adapter;
        AutoCompleteTextView field;
        // kind 1 picks searchSubscription with the region adapter and field. Any other kind picks
        // regionSubscription with the district adapter and field.
        if (kind == 1) {
            fragment.searchSubscription = null;
            adapter = fragment.regionAdapter;
            field = fragment.regionEditText;
        } else {
            fragment.regionSubscription = null;
            adapter = fragment.districtAdapter;
            field = fragment.districtEditText;
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // Clearing before addAll makes the answer replace the old suggestions instead of adding to
        // them.
        adapter.clear();
        // Unchecked cast: the result must be a List of String, or addAll fails.
        adapter.addAll((List<String>) result);
        // The field is passed as the FilterListener, so AutoCompleteTextView shows its dropdown
        // once filtering for that text completes.
        adapter.getFilter().filter(text, field);
    }
}

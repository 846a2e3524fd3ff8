/*
 * Gives CitySuggestionAdapter a second name for the park search; it adds no behaviour and passes
 * the context and list straight to the parent.
 */
package adapters;

import android.content.Context;

import java.util.List;

import citysearch.CitySuggestionAdapter;

/** The park search's name for the adapter of the server's suggestions under an auto-complete field. */
public final class SuggestionAdapter extends CitySuggestionAdapter {
    public SuggestionAdapter(Context context, List<String> suggestions) {
        super(context, suggestions);
    }
}

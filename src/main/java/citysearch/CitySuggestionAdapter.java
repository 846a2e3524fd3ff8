/*
 * Shows server-supplied strings in the stock one-line dropdown row. It replaces ArrayAdapter's
 * filter with one that returns the adapter's current items unchanged, whatever text is typed.
 */
package citysearch;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's suggestions under an auto-complete field (the city field's, and the park search's as
 * adapters.SuggestionAdapter). The server has already matched them to the text, so the filter
 * passes every item through.
 */
public class CitySuggestionAdapter extends ArrayAdapter<String> {
    public CitySuggestionAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_dropdown_item_1line, items);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults results = new FilterResults();
                final List<String> items = new ArrayList<>();
                for (int i = 0; i < getCount(); i++) {
                    items.add(getItem(i));
                }
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults never replaces the items, which are already the adapter's own. An
                // empty result reports the data invalidated; otherwise observers are told that it
                // changed.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}

package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * The server's suggestions under an auto-complete field. The server has already matched them to
 * the text, so the field's filtering keeps them all.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {
    private final Filter keepAll = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };

    public SuggestionAdapter(Context context, List<String> suggestions) {
        super(context, android.R.layout.simple_dropdown_item_1line, suggestions);
    }

    @Override
    public Filter getFilter() {
        return keepAll;
    }
}

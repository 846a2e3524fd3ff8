/*
 * Spinner adapter that shows each TreeCategory as one line of text, with mode choosing which name
 * is shown. getView builds the closed spinner row and getDropDownView builds each open row. Both
 * reuse the recycled TextView when one is given, otherwise inflate the matching platform spinner
 * layout, and then pass the item to bindCategory, so both rows show the same name.
 */
package tree.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hu.talrevex.fokertapp.domain.TreeCategory;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends ArrayAdapter<TreeCategory> {
    public final LayoutInflater inflater;
    // 1 shows the Hungarian name, 2 the Latin name
    public final int mode;

    public CategoryAdapter(FragmentActivity context, int mode, List<TreeCategory> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        // The dropdown resource is also registered with ArrayAdapter, although getDropDownView
        // below inflates its own row.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * A null category clears the text. A non-null category with a mode other than 1 or 2 never
     * reaches setText, so a reused view keeps its earlier text.
     */
    public final void bindCategory(final TreeCategory category, final TextView view) {
        if (category != null) {
            if (mode == 1) {
                view.setText(category.getHungarian());
            } else if (mode == 2) {
                view.setText(category.getLatin());
            }
        } else {
            view.setText(null);
        }
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        final TreeCategory category = getItem(position);
        TextView view;
        if (convertView == null) {
            view = (TextView) inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        } else {
            view = (TextView) convertView;
        }
        bindCategory(category, view);
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TreeCategory category = getItem(position);
        TextView view;
        if (convertView == null) {
            view = (TextView) inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        } else {
            view = (TextView) convertView;
        }
        bindCategory(category, view);
        return view;
    }
}

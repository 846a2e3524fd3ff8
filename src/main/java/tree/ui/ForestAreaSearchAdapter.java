/*
 * Spinner adapter that lists forest area search results by title. Both getView and getDropDownView
 * reuse a recycled TextView or inflate the platform spinner layout through inflater, then set the
 * item's title. A null item shows the tree_forest_area_search_default_item string instead.
 */
package tree.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;

import java.util.List;

public final class ForestAreaSearchAdapter extends ArrayAdapter<TreeForestAreaSearchData> {
    /**
     * Only used when no view is recycled, so it must be assigned before the spinner first asks for
     * a row; the constructor does not set it.
     */
    public LayoutInflater inflater;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TreeForestAreaSearchData data = getItem(position);
        TextView view;

        if (convertView == null) {
            view = (TextView) inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        } else {
            view = (TextView) convertView;
        }

        // Same choice as in getView below: a null entry in the list gets the default item text
        // rather than a title.
        if (data != null) {
            view.setText(data.getTitle());
        } else {
            view.setText(getContext().getText(R.string.tree_forest_area_search_default_item));
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeForestAreaSearchData data = getItem(position);
        TextView view;

        if (convertView == null) {
            view = (TextView) inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        } else {
            view = (TextView) convertView;
        }

        if (data != null) {
            view.setText(data.getTitle());
        } else {
            view.setText(getContext().getText(R.string.tree_forest_area_search_default_item));
        }

        return view;
    }

    public ForestAreaSearchAdapter(Context context, int textViewResourceId, List<TreeForestAreaSearchData> objects) {
        super(context, textViewResourceId, objects);
    }
}

/*
 * Links the two category spinners and gates the other filters. A pick in either spinner is written
 * to searchViewModel and mirrored into the other spinner. The mirrored pick then returns early
 * because the model already holds that category. The static helper is also called by
 * TreeSearchTextWatcher, so both classes share the filter array's order.
 */
package tree.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.ui.tree.TreeSearchFragment;

import java.util.Objects;

/**
 * The category spinners: kind 0 lists the Hungarian names, kind 1 the Latin names. A pick keeps
 * the category in searchViewModel, shows it in the other spinner too, and leaves only the
 * category filter editable; the blank row frees the other filters again.
 */
public final class TreeSpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final TreeSearchFragment fragment;
    public final int kind;

    public TreeSpinnerItemListener(final TreeSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Enables or disables every filter except the chosen one (the two spinners are one filter). */
    public static void setOtherFiltersEnabled(final TreeSearchFragment fragment, final View chosen, final boolean enabled) {
        // The order matters: index 0 and 1 must be the two spinners, which the loop treats as one
        // filter.
        final View[] filters = {fragment.categorySpinner, fragment.sortSpinner, fragment.nearbyCheckBox,
                fragment.nameEditText, fragment.codeEditText, fragment.cityAutoCompleteTextView};
        final boolean category = chosen == fragment.categorySpinner || chosen == fragment.sortSpinner;
        for (int i = 0; i < filters.length; i++) {
            // The spinners change only when the chosen view is not a spinner, and any other view
            // changes unless it is the chosen one. For example, with codeEditText chosen and
            // enabled false, both spinners, the nearby box, name and city are disabled, while code
            // stays editable.
            if (i < 2 ? !category : filters[i] != chosen) {
                filters[i].setEnabled(enabled);
            }
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        final TreeCategory category = (TreeCategory) parent.getItemAtPosition(position);
        // The mirrored selection made below also ends here, because the model already holds that
        // category.
        if (Objects.equals(category, fragment.searchViewModel.selectedTreeCategory)) {
            return;
        }
        fragment.searchViewModel.selectedTreeCategory = category;
        final Spinner other = kind == 0 ? fragment.sortSpinner : fragment.categorySpinner;
        // The other spinner's adapter is cast to CategoryAdapter to find the row holding the same
        // category.
        other.setSelection(((CategoryAdapter) other.getAdapter()).getPosition(category));
        // A null category enables the other filters again, and any real category disables them.
        setOtherFiltersEnabled(fragment, parent, category == null);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}

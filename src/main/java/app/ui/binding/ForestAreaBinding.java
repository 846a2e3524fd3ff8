/*
 * Binds a ForestAreaViewModel's forest area to two text views, the title to titleView and the text
 * to the base textView. Views are mapped once into an array, setItem marks bit 1 dirty and
 * schedules a rebind, and executeBindings copies the values out under a mask that also covers the
 * constructor's initial bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeForestArea;

import androidx.databinding.adapters.TextViewBindingAdapter;

import tree.ui.ForestAreaViewModel;

public final class ForestAreaBinding extends ForestAreaBindingBase {
    /**
     * Maps view ids to slots 3 and 4 of the mapped array; slots 0 to 2 are the root and the two
     * text views.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final TextView titleView;
    public long dirtyFlags;

    // view id -> index in the mapped views
    static {
        VIEW_ID_INDEX.put(2131296822, 3);
        VIEW_ID_INDEX.put(2131296814, 4);
    }

    public ForestAreaBinding(View root) {
        this(root, mapBindings(root, 5, VIEW_ID_INDEX));
    }

    // the views are mapped once, before the base constructor gets the text view
    private ForestAreaBinding(View root, Object[] mappedViews) {
        super(root, (TextView) mappedViews[2]);
        // -1 marks everything dirty while the views are being set up; it is replaced by 2 once
        // setup ends.
        dirtyFlags = -1L;

        Button buttonClose = (Button) mappedViews[4];
        Button buttonEdit = (Button) mappedViews[3];
        ((ScrollView) mappedViews[0]).setTag(null);
        this.titleView = (TextView) mappedViews[1];
        this.titleView.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static ForestAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tree_forest_area_details, parent, attachToParent);
    }

    public void setItem(ForestAreaViewModel item) {
        this.item = item;
        synchronized (this) {
            // Set under the lock before notifyChange and requestRebind, so any pass that runs
            // after this sees bit 1.
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long previousFlags;
        synchronized (this) {
            previousFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForestAreaViewModel area = this.item;
        String title = null;
        String description = null;
        // Mask 3 covers bit 1 from setItem and bit 2 from the constructor; a null item or a null
        // forest area leaves both strings null and clears the views.
        if ((previousFlags & 3L) != 0L) {
            TreeForestArea forestArea = area != null ? area.treeForestArea : null;
            if (forestArea != null) {
                description = forestArea.getText();
                title = forestArea.getTitle();
            }
        }

        if ((previousFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.textView, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

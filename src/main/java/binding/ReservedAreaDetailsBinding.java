/*
 * Fills the title and text views from the reserved area held by the bound ReservedAreaViewModel.
 * setItem stores the model, sets bit 1 and requests a rebind. executeBindings then reads the
 * model's treeReservedArea and writes both texts whenever bit 1, or the initial bit 2, is pending.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.ViewDataBinding;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeReservedArea;

import tree.ui.ReservedAreaViewModel;

/**
 * Shows the reserved area's title and text, as ForestAreaBinding does for a forest area.
 */
public final class ReservedAreaDetailsBinding extends ViewDataBinding {
    public ReservedAreaViewModel item;
    public final TextView titleView;
    public final TextView textView;
    public long dirtyFlags;

    public ReservedAreaDetailsBinding(View root) {
        super(root, null);
        dirtyFlags = -1L;
        // There are three slots: index 0 is the root, 1 the title view and 2 the text view.
        Object[] mappedViews = mapBindings(root, 3, null);
        ((View) mappedViews[0]).setTag(null);
        this.titleView = (TextView) mappedViews[1];
        this.titleView.setTag(null);
        this.textView = (TextView) mappedViews[2];
        this.textView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static ReservedAreaDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tree_reserved_area_details, parent, attachToParent);
    }

    public void setItem(ReservedAreaViewModel item) {
        this.item = item;
        synchronized (this) {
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
        // A null model or a null area gives null texts, which leave both views empty instead of
        // keeping the old text.
        TreeReservedArea area = item != null ? item.treeReservedArea : null;
        // Worked case: construction leaves the flags at 2, setItem makes them 3, and 3 & 3 is
        // nonzero, so both texts are written. After the pass the flags are 0, and a later pass
        // writes nothing until setItem runs again.
        if ((previousFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, area != null ? area.getTitle() : null);
            TextViewBindingAdapter.setText(this.textView, area != null ? area.getText() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

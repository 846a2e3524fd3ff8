/*
 * Binding for the forest area search layout, with no variables. The constructor maps only the
 * root, marks one pending pass and requests it. executeBindings merely clears that flag, so
 * hasPendingBindings is true only until the first binding pass has run.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import hu.talrevex.fokertapp.R;

/**
 * No bound fields: the fragment looks its views up itself.
 */
public final class ForestAreaSearchBinding extends ViewDataBinding {
    public long dirtyFlags;

    public ForestAreaSearchBinding(View root) {
        super(root, null);
        ((View) mapBindings(root, 1, null)[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static ForestAreaSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tree_forest_area_search, parent, attachToParent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag is the whole pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

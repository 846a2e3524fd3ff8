/*
 * Binding for the tree search layout that only tracks whether its fragment variable changed.
 * setFragment sets bit 1 and asks for a rebind, and executeBindings just clears the flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the fragment as the layout's variable; no view takes a value from it.
 */
public final class TreeSearchBinding extends ViewDataBinding {
    public static final int bindingFlag = 0;
    public Fragment fragment;
    public long dirtyFlags;

    public TreeSearchBinding(View root) {
        super(root, null);
        ((View) mapBindings(root, 1, null)[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 2 marks the first full pass; setFragment adds bit 1.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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

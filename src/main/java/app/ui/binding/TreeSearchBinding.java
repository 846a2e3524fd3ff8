package app.ui.binding;

import android.view.View;

import androidx.fragment.app.Fragment;

import V.f_2;

/**
 * Holds the fragment as the layout's variable; no view takes a value from it.
 */
public final class TreeSearchBinding extends f_2 {
    public static final int bindingFlag = 0;
    public Fragment fragment;
    public long dirtyFlags;

    public TreeSearchBinding(View root) {
        super(root, null);
        ((View) x(root, 1, null)[0]).setTag(null);
        A(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        y();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        i();
        y();
    }

    @Override
    public final void t() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean u() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

// Stand-in for data binding's runtime ViewDataBinding (androidx.databinding:databinding-runtime is
// not served): maps a layout's views by tag and id, keeps the root and lifecycle owner, and runs
// the subclass's executeBindings on the main thread when a rebind is requested.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    public final View root;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private final LifecycleEventObserver onStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) executePendingBindings();
    };

    /**
     * The component is dropped; the runtime class keeps it for binding adapters.
     */
    protected ViewDataBinding(View root, Object dataBindingComponent) {
        this.root = root;
    }

    /** Writes the bound values into the views. */
    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * No re-entry guard here; the runtime class turns a nested call into a new rebind request.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    /** No property callbacks are registered in this app, so no one is told. */
    public void notifyChange() {
    }

    /** Posts one executeBindings pass to the main thread, held back until the owner has started. */
    public void requestRebind() {
        if (lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        // Posts to a Handler; the runtime class uses a Choreographer frame callback.
        mainHandler.post(rebind);
    }

    public void setRootTag(View view) {
        // Takes the view's plain tag; the runtime class stores the binding under the
        // R.id.dataBinding key.
        view.setTag(this);
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) return;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(onStart);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(onStart);
    }

    /**
     * Index 0 for the root's "layout/..._0" tag, N for a "binding_N" tag, else the
     * index viewsWithIds gives the view's id.
     */
    protected static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
        Object[] views = new Object[count];
        map(root, views, viewsWithIds);
        return views;
    }

    private static void map(View view, Object[] views, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            index = Integer.parseInt(((String) tag).substring(((String) tag).lastIndexOf('_') + 1));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && views[index] == null) views[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int c = 0; c < group.getChildCount(); c++) map(group.getChildAt(c), views, viewsWithIds);
        }
    }
}

/*
 * Maps the nine views of its layout, tags the root LinearLayout and schedules an initial binding
 * pass; hasPendingBindings reports true from construction until that pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * No bound fields: executeBindings() only clears the dirty bits and writes nothing to views.
 */
public final class ParkEditBinding extends ParkEditBindingBase {
    /**
     * Maps view ids to slots 1 to 8; slot 0 is the root layout, so the mapped array needs 9 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags;

    // view id -> index in the mapped views
    static {
        VIEW_ID_INDEX.put(2131296617, 1);
        VIEW_ID_INDEX.put(2131296613, 2);
        VIEW_ID_INDEX.put(2131296618, 3);
        VIEW_ID_INDEX.put(2131296615, 4);
        VIEW_ID_INDEX.put(2131296616, 5);
        VIEW_ID_INDEX.put(2131296619, 6);
        VIEW_ID_INDEX.put(2131296620, 7);
        VIEW_ID_INDEX.put(2131296612, 8);
    }

    public ParkEditBinding(View root) {
        super(root, null);
        // -1 marks everything dirty during setup and is replaced by 2 before requestRebind.
        dirtyFlags = -1L;

        Object[] views = mapBindings(root, 9, VIEW_ID_INDEX);
        Button buttonCancel = (Button) views[8];
        EditText inputAmount = (EditText) views[2];
        EditText inputName = (EditText) views[4];
        AutoCompleteTextView dropdownUnit = (AutoCompleteTextView) views[5];
        MaterialProgressBar progress = (MaterialProgressBar) views[1];
        RecyclerView list = (RecyclerView) views[3];
        AutoCompleteTextView dropdownKind = (AutoCompleteTextView) views[6];
        Button buttonSave = (Button) views[7];

        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Left non-zero so hasPendingBindings returns true until executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing all bits makes hasPendingBindings() report clean after any pending change.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Shares the lock with executeBindings, so after its clear this returns false until
        // something sets a bit again.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

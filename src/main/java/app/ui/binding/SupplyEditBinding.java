/*
 * Two-way binds a ReportFormState's email, message and name to three edit fields. The constructor
 * maps 16 views, hands the three edit fields to the base class and leaves bit 2 pending. The first
 * executeBindings writes the item's values into the fields and attaches one SupplyFieldWatcher per
 * field, and from then on each watcher copies edited text back into the item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.report.listeners.ReportFormState;

public final class SupplyEditBinding extends SupplyEditBindingBase {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Each watcher keeps a reference to this binding, so it reads the current field text and the
     * current item when it fires rather than values captured here.
     */
    public final SupplyFieldWatcher infoWatcher = new SupplyFieldWatcher(this, 0);
    public final SupplyFieldWatcher unitWatcher = new SupplyFieldWatcher(this, 1);
    public final SupplyFieldWatcher amountWatcher = new SupplyFieldWatcher(this, 2);
    public long dirtyFlags;

    // view id -> index in the mapped views
    static {
        VIEW_ID_INDEX.put(2131296679, 4);
        VIEW_ID_INDEX.put(2131296676, 5);
        VIEW_ID_INDEX.put(2131296672, 6);
        VIEW_ID_INDEX.put(2131296685, 7);
        VIEW_ID_INDEX.put(2131296684, 8);
        VIEW_ID_INDEX.put(2131296678, 9);
        VIEW_ID_INDEX.put(2131296677, 10);
        VIEW_ID_INDEX.put(2131296680, 11);
        VIEW_ID_INDEX.put(2131296681, 12);
        VIEW_ID_INDEX.put(2131296682, 13);
        VIEW_ID_INDEX.put(2131296683, 14);
        VIEW_ID_INDEX.put(2131296670, 15);
    }

    public SupplyEditBinding(View root) {
        // 16 slots: 0 is the root layout, 1 to 3 the edit fields found by tag, 4 to 15 the ids in
        // VIEW_ID_INDEX.
        this(root, mapBindings(root, 16, VIEW_ID_INDEX));
    }

    // the views are mapped once, before the base constructor gets the edit fields
    private SupplyEditBinding(View root, Object[] views) {
        // Slot 2 becomes infoField, slot 3 unitField and slot 1 amountField; the base constructor
        // needs them before any field of this class can be set.
        super(root,
                (EditText) views[2],
                (EditText) views[3],
                (EditText) views[1]);
        // -1 marks everything dirty during setup; it is replaced by 2 just before the first rebind
        // is requested.
        dirtyFlags = -1L;

        Button buttonSave = (Button) views[15];
        TextView labelUnit = (TextView) views[6];
        TextView labelAmount = (TextView) views[5];
        MaterialProgressBar progress = (MaterialProgressBar) views[4];
        ImageButton buttonClearInfo = (ImageButton) views[10];
        ImageView iconInfo = (ImageView) views[9];
        Button buttonClearUnit = (Button) views[11];
        CheckBox checkBox = (CheckBox) views[12];
        TextView labelHint = (TextView) views[13];
        Button buttonAdd = (Button) views[14];
        TextView labelInfo = (TextView) views[8];
        Spinner dropdown = (Spinner) views[7];

        ((LinearLayout) views[0]).setTag(null);
        this.infoField.setTag(null);
        this.unitField.setTag(null);
        this.amountField.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long previousFlags;
        // Reading and clearing together under the lock keeps a bit set after the clear for the
        // next pass.
        synchronized (this) {
            previousFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReportFormState info = this.item;
        String unit = null, typed = null, amount = null;
        // A null item leaves all three strings null, so a pass with bits set empties every field.
        if ((previousFlags & 3L) != 0L && info != null) {
            // email goes to infoField, message to unitField and name to amountField, mirroring
            // the watchers, so a round trip keeps each value in its own field.
            unit = info.message;
            typed = info.email;
            amount = info.name;
        }

        if ((previousFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.infoField, typed);
            TextViewBindingAdapter.setText(this.unitField, unit);
            TextViewBindingAdapter.setText(this.amountField, amount);
        }
        // Only bit 2, which the constructor sets, attaches the watchers; a pass caused by bit 1
        // alone does not call TextViewBindingAdapter.setTextWatcher again.
        if ((previousFlags & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.infoField, this.infoWatcher);
            TextViewBindingAdapter.setTextWatcher(this.unitField, this.unitWatcher);
            TextViewBindingAdapter.setTextWatcher(this.amountField, this.amountWatcher);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}

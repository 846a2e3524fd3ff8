/*
 * Holds the bound ReportFormState and the three edit fields that the supply edit binding maps and
 * watches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.report.listeners.ReportFormState;

public abstract class SupplyEditBindingBase extends ViewDataBinding {
    public ReportFormState item;
    public final EditText infoField;
    public final EditText unitField;
    public final EditText amountField;
    public static final int DEFAULT_ID = 0;

    /**
     * Argument position, not mapped slot, decides each field: the subclass passes slots 2, 3 and 1
     * in that order.
     */
    public SupplyEditBindingBase(View view, EditText infoField, EditText unitField,
                                 EditText amountField) {
        super(view, null);
        this.infoField = infoField;
        this.unitField = unitField;
        this.amountField = amountField;
    }
}

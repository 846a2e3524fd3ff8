/*
 * Copies an edited field's text back into the binding's ReportFormState. onChange is invoked for
 * the field the watcher was attached to, and the index chosen at construction decides which field
 * is read and which property is written.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import app.report.listeners.ReportFormState;

/**
 * fieldIndex picks the pair: 0 maps infoField to email, 1 maps unitField to message, and any other
 * value maps amountField to name.
 */
public final class SupplyFieldWatcher implements InverseBindingListener {
    public final int fieldIndex;
    public final SupplyEditBinding binding;

    public SupplyFieldWatcher(SupplyEditBinding binding, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Each branch reads the field's current text at call time; a null item drops the edit
        // without error.
        switch (fieldIndex) {
            case 0:
                String contact = binding.infoField.getText().toString();
                ReportFormState formInfo = binding.item;
                if (formInfo != null) formInfo.email = contact;
                break;
            case 1:
                String note = binding.unitField.getText().toString();
                ReportFormState formUnit = binding.item;
                if (formUnit != null) formUnit.message = note;
                break;
            // Reached for index 2, which amountWatcher uses, and for any other index outside 0 and
            // 1.
            default:
                String name = binding.amountField.getText().toString();
                ReportFormState formAmount = binding.item;
                if (formAmount != null) formAmount.name = name;
        }
    }
}

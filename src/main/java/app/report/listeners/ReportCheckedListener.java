package app.report.listeners;

import android.widget.CompoundButton;

import hu.talrevex.fokertapp.ui.report.ReportFragment;

/**
 * Kind 0 keeps the report form's consent in its state. Kind 1 is the tree search's check box.
 */
public final class ReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object fragment;
    public final int kind;

    public ReportCheckedListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((ReportFragment) fragment).viewModel.statement = isChecked;
                break;
            default:
                break;
        }
    }
}

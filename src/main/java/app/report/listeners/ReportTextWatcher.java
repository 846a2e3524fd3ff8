/*
 * Hooks each edit of a report field to the fragment's matching validate method; the kind picks
 * which field and which error view are involved.
 */
package app.report.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import hu.talrevex.fokertapp.ui.report.ReportFragment;

/**
 * Kind 0 watches the message, kind 1 the email: once a field's error shows, each edit checks it
 * again, so the error goes as soon as the text is right.
 */
public final class ReportTextWatcher implements TextWatcher {
    public final ReportFragment fragment;
    public final int kind;

    public ReportTextWatcher(ReportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Kind 0 is the message; any other kind is treated as the email.
        if (kind == 0) {
            // The check is skipped while no error shows, so this watcher never raises an error for
            // a field that has not yet failed a check.
            if (fragment.messageError.getVisibility() == View.VISIBLE) {
                fragment.validateMessage();
            }
        } else if (fragment.emailError.getVisibility() == View.VISIBLE) {
            fragment.validateEmail();
        }
    }
}

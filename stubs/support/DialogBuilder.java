package support;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alerts.DialogParams;

/** Stands for appcompat's AlertDialog.Builder: the app's code fills its params, create() hands them to the served builder. */
public final class DialogBuilder {
    public final Object params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AlertDialog create() {
        DialogParams p = (DialogParams) params;
        return new AlertDialog.Builder(p.context).setTitle(p.title).setView(p.view)
                .setItems(p.items, p.itemClickListener)
                .setPositiveButton(p.positiveText, p.positiveListener)
                .setNegativeButton(p.negativeText, p.negativeListener).create();
    }
}

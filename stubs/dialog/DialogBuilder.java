package dialog;

// Stands for appcompat's AlertDialog.Builder with its params set directly: hands them on to it.

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alert.AlertParams;

public class DialogBuilder {
    public final AlertParams params;

    public DialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertDialog create() {
        // Neutral button, cancelable flag and cancel listener aren't applied, unlike appcompat's
        // builder.
        return new AlertDialog.Builder(params.context).setIcon(params.iconId).setTitle(params.title)
                .setMessage(params.message).setView(params.view).setItems(params.items, params.itemClickListener)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener).create();
    }
}

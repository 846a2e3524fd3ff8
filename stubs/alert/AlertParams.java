package alert;

// Stands for appcompat's AlertController.AlertParams: what a DialogBuilder's dialog shows.

import android.content.Context;
import android.content.DialogInterface;

public final class AlertParams {
    public final Context context;
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}

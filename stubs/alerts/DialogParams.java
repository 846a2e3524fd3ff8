package alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stands for appcompat's AlertController.AlertParams under the field names the app's code fills. */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public View view;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}

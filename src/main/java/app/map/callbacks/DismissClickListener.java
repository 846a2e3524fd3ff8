/*
 * A dialog button handler that only closes the dialog, used as the map options cancel button.
 */
package app.map.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}

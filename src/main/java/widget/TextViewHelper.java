/*
 * Makes a text view spread its lines to both edges by widening the gaps between words.
 */
package widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Layout;
import android.widget.TextView;

/**
 * Sets a description text view up for reading: justified between words (API 26 and above).
 */
public final class TextViewHelper {
    private TextViewHelper() {}

    /**
     * TargetApi only silences the lint check. setJustificationMode does not exist below API 26, so
     * callers must check the version.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void configure(TextView textView) {
        textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}

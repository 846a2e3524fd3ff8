/*
 * Turns a number into display text in Hungarian number format, with an optional unit added after a
 * space.
 */
package format;

import java.text.NumberFormat;
import java.util.Locale;

public final class QuantityFormat {
    /** A quantity in Hungarian number format followed by its unit; null for no value. */
    public static String formatQuantity(Number value, String unit) {
        if (value == null) return null;
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("hu", "HU"));
        // Keeps at most two fraction digits, so 3.14159 with unit "m" gives "3,14 m".
        format.setMaximumFractionDigits(2);
        String text = format.format(value);
        return unit == null ? text : text + " " + unit;
    }
}

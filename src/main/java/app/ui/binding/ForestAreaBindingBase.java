/*
 * Base for the forest area binding: holds the bound view model and the text view for the area's
 * text, which the subclass passes in after mapping its views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tree.ui.ForestAreaViewModel;

public abstract class ForestAreaBindingBase extends ViewDataBinding {
    public ForestAreaViewModel item;
    public final TextView textView;
    public static final int DEFAULT_ID = 0;

    public ForestAreaBindingBase(View view, TextView textView) {
        super(view, null);
        this.textView = textView;
    }
}

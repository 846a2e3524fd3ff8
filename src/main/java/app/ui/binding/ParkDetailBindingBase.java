/*
 * Base for the park detail binding; holds the bound view model and passes the root view and
 * binding component to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import park.ui.ParkDetailsViewModel;

public abstract class ParkDetailBindingBase extends ViewDataBinding {
    public ParkDetailsViewModel parkItem;
    public static final int DEFAULT_ID = 0;

    public ParkDetailBindingBase(View view, Object dataBindingComponent) {
        super(view, dataBindingComponent);
    }
}

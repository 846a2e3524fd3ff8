package app.ui.binding;

import android.view.View;

import V.f_2;

import park.ui.ParkDetailsViewModel;

public abstract class ParkDetailBindingBase extends f_2 {
    /**
     * Null is allowed; the subclass then passes null for every field.
     */
    public ParkDetailsViewModel parkItem;
    public static final int DEFAULT_ID = 0;

    public ParkDetailBindingBase(View view, Object dataBindingComponent) {
        super(view, dataBindingComponent);
    }
}

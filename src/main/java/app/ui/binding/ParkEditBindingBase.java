package app.ui.binding;

import android.view.View;

import V.f_2;

public abstract class ParkEditBindingBase extends f_2 {
    public static final int DEFAULT_ID = 0;

    public ParkEditBindingBase(View view, Object dataBindingComponent) {
        super(view, dataBindingComponent);
    }
}

/*
 * Base for the park edit binding, with a static inflate entry point that delegates to
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import hu.talrevex.fokertapp.R;

public abstract class ParkEditBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public ParkEditBindingBase(View view, Object dataBindingComponent) {
        super(view, dataBindingComponent);
    }

    public static ParkEditBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.fragment_park_search; the returned binding is cast to
        // ParkEditBindingBase through the generic return type, so that layout must produce a
        // binding of this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_park_search, parent, attachToParent);
    }
}

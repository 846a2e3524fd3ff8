// Stand-in for data binding's runtime DataBindingUtil (databinding-runtime is not served):
// inflates a layout and hands its root to the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Last child only; the library binds every added root and allows null parent.
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return (T) mapper.getDataBinder(null, view, layoutId);
    }
}

/*
 * Base for the tree detail binding; holds the bound TreeSupplyViewModel, which the subclass sets
 * through setTreeItem before requesting a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import tree.ui.TreeSupplyViewModel;

public abstract class TreeDetailBindingBase extends ViewDataBinding {
    public TreeSupplyViewModel treeItem;
    public static final int DEFAULT_ID = 0;

    public TreeDetailBindingBase(View view, Object dataBindingComponent) {
        super(view, dataBindingComponent);
    }
}

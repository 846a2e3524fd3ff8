/*
 * Picks the binding class for a data-bound layout, after checking that the inflated root carries
 * the matching tag. The layout resource id selects one of nine binding classes, and the tag check
 * stops a view inflated from one layout from being handed to another layout's binding.
 */
package androidx.databinding;

import android.view.View;

import app.ui.binding.ForestAreaBinding;
import app.ui.binding.ParkDetailBinding;
import app.ui.binding.ParkEditBinding;
import app.ui.binding.SupplyEditBinding;
import app.ui.binding.TreeDetailBinding;
import app.ui.binding.TreeSearchBinding;

import binding.ForestAreaSearchBinding;
import binding.ReservedAreaDetailsBinding;
import binding.ReservedAreaSearchBinding;

import hu.talrevex.fokertapp.R;

/**
 * Maps each data-bound layout to its binding class; the layout's root must carry the tag
 * "layout/NAME_0".
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(Object dataBindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // The tag is checked for null first, so that a view with no tag fails with its own message
        // rather than failing the name comparison.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        // The tag must name this very layout: for R.layout.fragment_report the root must be tagged
        // "layout/fragment_report_0", and a root tagged for any other layout throws here.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case R.layout.fragment_park_details: return new ParkDetailBinding(view);
            case R.layout.fragment_park_search: return new ParkEditBinding(view);
            case R.layout.fragment_report: return new SupplyEditBinding(view);
            case R.layout.fragment_tree_details: return new TreeDetailBinding(view);
            case R.layout.fragment_tree_search: return new TreeSearchBinding(view);
            case R.layout.fragment_tree_forest_area_details: return new ForestAreaBinding(view);
            case R.layout.fragment_tree_reserved_area_details: return new ReservedAreaDetailsBinding(view);
            case R.layout.fragment_tree_forest_area_search: return new ForestAreaSearchBinding(view);
            case R.layout.fragment_tree_reserved_area_search: return new ReservedAreaSearchBinding(view);
            // A layout that passes the tag check but is not listed gets no binding.
            default: return null;
        }
    }
}

/*
 * Holds the park search screen's state in a ViewModel, so it outlives the fragment's view. It
 * keeps the category tree's root, the selected node and four filter strings, along with a Moshi
 * adapter for saving and reading the tree as JSON. The static helpers walk the tree to find the
 * first selected node below a given node or to collapse a whole subtree.
 */
package park;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.util.ParkSearchItemJsonAdapter;

/**
 * Park search state kept across configuration changes: the category tree, the selected node and
 * the filters (name, code, region and district).
 */
public final class ParkSearchViewModel extends ViewModel {
    /**
     * Moshi is built with ParkSearchItemJsonAdapter registered, so ParkSearchItem is converted by
     * that adapter, once per view model.
     */
    public final JsonAdapter<ParkSearchItem> rootParkSearchItemAdapter = new Moshi.Builder()
            .add(new ParkSearchItemJsonAdapter()).build().adapter(ParkSearchItem.class);

    /**
     * Root of the category tree. Its children are the top-level rows.
     */
    public ParkSearchItem rootParkSearchItem;
    /**
     * The selected node, which currentItemOf can find again from the root.
     */
    public ParkSearchItem currentParkSearchItem;
    /** The name filter: narrows the category list, sent to no one. */
    public String nameFilter;
    /** The code (supply id), region (map unit) and district (street) filters of the search. */
    public String textFilter;
    public String groupFilter;
    public String latinFilter;

    /** The first selected node below item (depth first), or null. */
    public static ParkSearchItem currentItemOf(ParkSearchItem item) {
        // Pre-order: each child is checked, then its subtree, before the next sibling. With root →
        // A(B selected) and C selected, B is returned. The item passed in is never checked itself.
        for (ParkSearchItem child : item.children) {
            if (child.selected) {
                return child;
            }
            ParkSearchItem selected = currentItemOf(child);
            if (selected != null) {
                return selected;
            }
        }
        return null;
    }

    /** Collapses item and every node below it. */
    public static void collapseAll(ParkSearchItem item) {
        // Clears every expanded flag in the subtree through recursion, including the starting
        // node.
        item.expanded = false;
        for (ParkSearchItem child : item.children) {
            collapseAll(child);
        }
    }
}

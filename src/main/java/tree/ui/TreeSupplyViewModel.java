/*
 * Holds the store and treeSupply that TreeDetailsClickListener reads to prefill a tree report,
 * plus an index and a photo count.
 */
package tree.ui;

import androidx.lifecycle.ViewModel;

import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeSupply;

public final class TreeSupplyViewModel extends ViewModel {
    public Store store;
    public int index;
    public TreeSupply supply;
    public TreeSupply treeSupply;
    public int photoCount;
}

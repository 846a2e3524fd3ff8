/*
 * Plain holder of a Store and two TreeReservedArea references, with no logic of its own.
 */
package tree.ui;

import androidx.lifecycle.ViewModel;

import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeReservedArea;

public final class ReservedAreaViewModel extends ViewModel {
    public Store store;
    public TreeReservedArea reservedArea;
    public TreeReservedArea treeReservedArea;
}

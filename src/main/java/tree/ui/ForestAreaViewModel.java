/*
 * Plain holder of a Store and two TreeForestArea references, with no logic of its own.
 */
package tree.ui;

import androidx.lifecycle.ViewModel;

import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.TreeForestArea;

public final class ForestAreaViewModel extends ViewModel {
    public Store store;
    public TreeForestArea forestArea;
    public TreeForestArea treeForestArea;
}

/*
 * Orders items by locale-aware text comparison through the supplied Collator, and the
 * constructor's type decides which object kind both arguments must be and which text is compared.
 * The kinds are search tree nodes by their text, forest areas and reserved areas by title, and
 * tree categories by Hungarian or Latin name.
 */
package park.ui;

import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;
import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;

import park.ParkSearchItem;

import java.text.Collator;
import java.util.Comparator;

public final class LocalizedComparator implements Comparator {

    /**
     * Picks the compare branch: 0, 1, 2 and 3 each expect one object kind, and any other value
     * compares tree categories by Latin name. Passing objects of another kind throws
     * ClassCastException at the cast.
     */
    public final int type;

    public final Collator collator;

    public LocalizedComparator(Collator collator, int type) {
        this.type = type;
        this.collator = collator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Comparator is used raw, so each branch casts both Object arguments to the kind its type
        // implies before asking the collator.
        switch (this.type) {
            case 0:
                ParkSearchItem parkTreeNode = (ParkSearchItem) first;
                ParkSearchItem parkTreeNode2 = (ParkSearchItem) second;
                // nodes of the same kind compare by title; otherwise groups go last
                return (!parkTreeNode.isGroup() || !parkTreeNode2.isGroup()) ? (parkTreeNode.isGroup() || parkTreeNode2.isGroup()) ? parkTreeNode.isGroup() ? 1 : -1 : this.collator.compare(parkTreeNode.text, parkTreeNode2.text) : this.collator.compare(parkTreeNode.text, parkTreeNode2.text);
            case 1:
                return this.collator.compare(((TreeForestAreaSearchData) first).getTitle(), ((TreeForestAreaSearchData) second).getTitle());
            case 2:
                return this.collator.compare(((TreeReservedAreaSearchData) first).getTitle(), ((TreeReservedAreaSearchData) second).getTitle());
            case 3:
                return this.collator.compare(((TreeCategory) first).getHungarian(), ((TreeCategory) second).getHungarian());
            default:
                return this.collator.compare(((TreeCategory) first).getLatin(), ((TreeCategory) second).getLatin());
        }
    }
}

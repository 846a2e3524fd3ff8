/*
 * A separate item class for the tree details strip that adds no behaviour; display and loading
 * come from ImageItem.
 */
package item;

import hu.talrevex.fokertapp.GlideRequests;

import items.ImageItem;

/**
 * One photo of the tree details screen's strip.
 */
public final class TreeItem extends ImageItem {
    public TreeItem(String url, GlideRequests requests) {
        super(url, requests);
    }
}

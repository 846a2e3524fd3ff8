package item;

import imagerequest.ImageRequests;

import items.ImageItem;

/**
 * One photo of the tree details screen's strip.
 */
public final class TreeItem extends ImageItem {
    public TreeItem(String url, ImageRequests requests) {
        super(url, requests);
    }
}

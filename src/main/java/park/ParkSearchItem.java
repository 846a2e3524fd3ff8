package park;

import hu.talrevex.fokertapp.domain.ParkCategory;

import java.util.ArrayList;

/**
 * A node of the park category tree: a group (main group or sub group) or a category, with its
 * children, its parent, and whether it is expanded and selected.
 */
public class ParkSearchItem {
    public String text;
    public ParkCategory parkCategory;
    public final ArrayList<ParkSearchItem> children = new ArrayList<>();
    public ParkSearchItem parent;
    public boolean expanded;
    public boolean selected;

    public ParkSearchItem(String text) {
        this.text = text;
    }
}

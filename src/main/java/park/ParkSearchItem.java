/*
 * A tree node for the park category list that is also its FastAdapter row. Each node keeps its
 * children and a link to its parent, so the tree can be walked both ways. matches walks down to
 * decide whether the name filter keeps a node. bindView walks up to find how far to indent the
 * row. A node counts as a group only by having children, and only a node with a parkCategory can
 * be selected. expanded and selected are plain fields, changed by the code that builds and shows
 * the list.
 */
package park;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.ParkCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A node of the park category tree: a group (main group or sub group) or a category, with its
 * children, its parent, and whether it is expanded and selected. It is also the park search
 * list's row: indented by its depth, with an arrow on groups.
 */
public class ParkSearchItem extends AbstractItem<ParkSearchItem.ViewHolder> {
    public String text;
    public ParkCategory parkCategory;
    /**
     * The list is final, so children are only added or removed; isGroup depends on it being
     * non-empty.
     */
    public final ArrayList<ParkSearchItem> children = new ArrayList<>();
    /**
     * Null for the root. bindView counts these links to find the row's depth.
     */
    public ParkSearchItem parent;
    public boolean expanded;
    public boolean selected;

    public ParkSearchItem(String text) {
        this.text = text;
    }

    /**
     * A node with no children is drawn as a leaf even when its parkCategory is null.
     */
    public boolean isGroup() {
        return !children.isEmpty();
    }

    /** Whether the name filter keeps this node: no filter, its text or a descendant's holds it. */
    public boolean matches(String filter) {
        // Compares in lower case under Locale.ROOT: filter "oak" keeps "Red Oak". An empty filter
        // keeps every node with text. A node with null text can still be kept through its
        // children.
        if (filter == null || (text != null && text.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT)))) {
            return true;
        }
        // Depth first, stopping at the first match, so a group stays visible while any descendant
        // matches.
        for (ParkSearchItem child : children) {
            if (child.matches(filter)) {
                return true;
            }
        }
        return false;
    }

    /** Only categories can be picked. */
    @Override
    public boolean isSelectable() {
        // Group nodes carry no parkCategory, so FastAdapter will not select them.
        return parkCategory != null;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the flag is stored; the adapter's bindView shows it on the row.
        this.selected = selected;
    }

    @Override
    public int getType() {
        // Type and layout are the same id, so every node, group or category, shares one view type.
        return R.layout.park_search_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.park_search_item;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /** The row shows the node's text, its depth, its arrow and (through super) its selection. */
    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        // Starts at -1 so the root's children get depth 0. A grandchild gets 1, and the root
        // itself gets -1, which Math.max raises to 0.
        int depth = -1;
        for (ParkSearchItem node = parent; node != null; node = node.parent) {
            depth++;
        }
        View itemView = holder.itemView;
        // Only the start padding changes, by depth times the park_search_indent dimension. Top,
        // end and bottom keep the values from the layout.
        itemView.setPaddingRelative(Math.max(depth, 0) * itemView.getResources().getDimensionPixelSize(R.dimen.park_search_indent),
                itemView.getPaddingTop(), itemView.getPaddingEnd(), itemView.getPaddingBottom());
        holder.text.setText(text);
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf and group texts at the same
        // depth line up.
        holder.arrow.setVisibility(isGroup() ? View.VISIBLE : View.INVISIBLE);
        // The rotation is set on every bind because holders are recycled between expanded and
        // collapsed nodes.
        holder.arrow.setRotation(expanded ? 90 : 0);
    }

    /**
     * Finds the text and arrow views once per holder, so bindView does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView arrow;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.park_search_item_text);
            arrow = view.findViewById(R.id.park_search_item_arrow);
        }
    }
}

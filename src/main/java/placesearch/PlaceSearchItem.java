/*
 * A FastAdapter row for one place suggestion. It keeps the place's id and the name to show. Only
 * the name reaches the view, and placeId stays on the item for whoever handles a chosen row.
 */
package placesearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import hu.talrevex.fokertapp.R;

import java.util.List;

/**
 * One row of the place search's results: a suggested place's id and its name.
 */
public final class PlaceSearchItem extends AbstractItem<PlaceSearchItem.ViewHolder> {
    public final String placeId;
    public final String placeName;

    public PlaceSearchItem(String placeId, String placeName) {
        this.placeId = placeId;
        this.placeName = placeName;
    }

    @Override
    public int getType() {
        // The layout id doubles as the view type, so all place rows share recycled holders.
        return R.layout.item_place_search;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_place_search;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        // After super's common binding, only the name text is set on the row.
        holder.name.setText(placeName);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        /**
         * Finds the name view once per holder, so each bind only sets text.
         */
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.place_search_name);
        }
    }
}

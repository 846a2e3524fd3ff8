/*
 * A FastAdapter row that shows one photo. Binding loads url into the row's root view through the
 * item's GlideRequests, and unbinding clears that load. The url and the requests object are fixed
 * for the item's lifetime.
 */
package items;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import hu.talrevex.fokertapp.R;

import hu.talrevex.fokertapp.GlideRequests;

import java.util.List;

/**
 * One photo of a details screen's strip, loaded from its address by Glide.
 */
public class ImageItem extends AbstractItem<ImageItem.ViewHolder> {
    public final String url;
    public final GlideRequests requests;

    public ImageItem(String url, GlideRequests requests) {
        this.url = url;
        this.requests = requests;
    }

    @Override
    public int getType() {
        // The type is the layout id, so every photo item shares one view type and its recycled
        // holders.
        return R.layout.item_photo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        // The cast assumes item_photo's root view is itself an ImageView.
        requests.load(url).into((ImageView) holder.itemView);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Clearing cancels any load still running for the view and releases its image, so a
        // recycled holder cannot receive an earlier item's photo late.
        requests.clear(holder.itemView);
    }

    /**
     * The holder adds nothing beyond itemView, which is all bindView and unbindView use.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Wraps one FastAdapter item list in a FastAdapter, so a screen sets its rows with setItems and
 * reacts to taps through itemClickListener. The constructor registers the list and installs a
 * click hook that reads itemClickListener at tap time, so the listener may be set or replaced
 * after construction.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function4;

/**
 * A list's adapter over one list of FastAdapter items (the details screens' photos, the place
 * search's results).
 */
public class ItemAdapter extends FastAdapter<IItem<? extends RecyclerView.ViewHolder>> {
    public final com.mikepenz.fastadapter.adapters.ItemAdapter<IItem<? extends RecyclerView.ViewHolder>> itemList =
            new com.mikepenz.fastadapter.adapters.ItemAdapter<>();

    /** Gets a tapped row's view, this adapter's item list, the item and its position. */
    public Function4<? super View, ? super IAdapter<?>, ? super IItem<?>, ? super Integer, Boolean> itemClickListener;

    public ItemAdapter() {
        addAdapter(0, itemList);
        // With no listener set, the click counts as unconsumed (false); otherwise the listener's
        // own result decides.
        setOnClickListener((view, adapter, item, position) ->
                itemClickListener != null && itemClickListener.invoke(view, adapter, item, position));
    }

    /** Replaces the shown items. */
    public void setItems(List<? extends IItem<? extends RecyclerView.ViewHolder>> items) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        itemList.setNewList(new ArrayList<>(items), false);
    }
}

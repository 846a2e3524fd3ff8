package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's adapter over one list of FastAdapter items (the details screens' photos).
 */
public class ItemAdapter extends FastAdapter<IItem<? extends RecyclerView.ViewHolder>> {
    public final com.mikepenz.fastadapter.adapters.ItemAdapter<IItem<? extends RecyclerView.ViewHolder>> itemList =
            new com.mikepenz.fastadapter.adapters.ItemAdapter<>();

    public ItemAdapter() {
        addAdapter(0, itemList);
    }

    /** Replaces the shown items. */
    public void setItems(List<? extends IItem<? extends RecyclerView.ViewHolder>> items) {
        itemList.setNewList(new ArrayList<>(items), false);
    }
}

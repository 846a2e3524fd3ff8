/*
 * Reacts to row clicks in two search lists, and type chooses which one. Type 0 expands or
 * collapses a park category tree node by inserting or removing its visible descendants directly in
 * the FastAdapter item list just below the clicked row, then notifying that range. Any other type
 * fetches the clicked place's coordinates through the Places client, logs an analytics search
 * event, and hands both success and failure to PlaceSearchListener on the main thread.
 */
package park.ui;

import actions.ItemAction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.utils.DefaultItemListImpl;
import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.ui.park.ParkSearchFragment;
import hu.talrevex.fokertapp.ui.place.PlaceSearchFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import park.ParkSearchItem;

import placesearch.PlaceSearchItem;
import placesearch.PlaceSearchListener;

public final class ParkSearchItemClickHandler implements ItemAction {

    /**
     * 0 expects park tree rows in a ParkSearchFragment; any other value expects place rows in a
     * PlaceSearchFragment. The fragment is cast to match.
     */
    public final int type;

    public final Fragment fragment;

    public ParkSearchItemClickHandler(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public final void invoke(Object viewObject, Object holderObject, Object itemObject, Integer position) {
        int type = this.type;
        View view = (View) viewObject;
        IAdapter itemHolder = (IAdapter) holderObject;
        switch (type) {
            case 0:
                ParkSearchItem parkTreeNode = (ParkSearchItem) itemObject;
                ParkSearchFragment parkSearchFragment = (ParkSearchFragment) this.fragment;
                // Clicks are ignored while the result list is disabled, and a node without
                // children has nothing to toggle.
                if (parkSearchFragment.resultList.isEnabled()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // ignore toggles that follow the previous one within 500 ms
                    if (currentTimeMillis - parkSearchFragment.createdAt > 500L && !parkTreeNode.children.isEmpty()) {
                        boolean expanded = parkTreeNode.expanded;
                        // The arrow turns back by 90 degrees on collapse and forward by 90 on
                        // expand, matching the state flip made after the list change.
                        int degrees = expanded ? -90 : 90;
                        view.findViewById(2131296611).animate().rotationBy(degrees).start();
                        FastAdapter notifier = null;
                        int count = 0;
                        if (expanded) {
                            // Collapse removes as many rows as the node currently shows, starting
                            // at position + 1. The position is global, so the item adapter's
                            // preceding item count is subtracted to index its own list. Example:
                            // clicked row 4, 6 visible descendants, offset 0: the remove runs six
                            // times at index 5 as the list shifts up, which drops old rows 5 to
                            // 10.
                            int visibleCount = parkSearchFragment.countVisible(parkTreeNode);
                            FastItemAdapter itemListAdapter = parkSearchFragment.fastAdapter;
                            int firstChild = position.intValue() + 1;
                            ItemAdapter model = itemListAdapter.getItemAdapter();
                            FastAdapter host = model.getFastAdapter();
                            int offset;
                            if (host != null && host.getItemCount() != 0) {
                                offset = host.getPreItemCount(firstChild);
                            } else {
                                offset = 0;
                            }
                            DefaultItemListImpl state = (DefaultItemListImpl) model.getItemList();
                            List items = state.getItems();
                            // The clamp keeps removal inside the list: with 8 items, firstChild 5
                            // and offset 0, at most 3 rows are removed even if more are counted as
                            // visible.
                            int removeCount = Math.min(visibleCount, items.size() - firstChild + offset);
                            for (; count < removeCount; count++) {
                                items.remove(firstChild - offset);
                            }
                            // Only an active list with an attached FastAdapter sends the range
                            // notification; otherwise the items change without one.
                            if (state.getActive()) {
                                notifier = state.getFastAdapter();
                            }
                            if (notifier != null) {
                                notifier.notifyAdapterItemRangeRemoved(firstChild, removeCount);
                            }
                        } else {
                            // Expand collects the node's currently visible descendants and passes
                            // them through the adapter's interceptor and id check, as a normal add
                            // would, before inserting them right after the clicked row.
                            ArrayList visibleItems = new ArrayList<>();
                            parkSearchFragment.collectVisible(parkTreeNode, visibleItems);
                            FastItemAdapter itemListAdapter = parkSearchFragment.fastAdapter;
                            int firstChild = position.intValue() + 1;
                            ItemAdapter model = itemListAdapter.getItemAdapter();
                            List resolved = model.intercept(visibleItems);
                            if (model.isUseIdDistributor()) {
                                model.getIdDistributor().checkIds(resolved);
                            }
                            if (!resolved.isEmpty()) {
                                FastAdapter host = model.getFastAdapter();
                                // count is still 0 at this point, so the offset is 0 when no
                                // FastAdapter is attached.
                                int offset = host != null ? host.getPreItemCountByOrder(model.getOrder()) : count;
                                DefaultItemListImpl state = (DefaultItemListImpl) model.getItemList();
                                state.getItems().addAll(firstChild - offset, resolved);
                                if (state.getActive()) {
                                    notifier = state.getFastAdapter();
                                }
                                if (notifier != null) {
                                    notifier.notifyAdapterItemRangeInserted(firstChild, resolved.size());
                                }
                            }
                        }
                        // The state flips and the time is recorded only after the list change, so
                        // a click within the next 500 ms is ignored.
                        parkTreeNode.expanded = !expanded;
                        parkSearchFragment.createdAt = currentTimeMillis;
                    }
                }
                return;
            default:
                // Place rows request only the LAT_LNG field for the clicked place id.
                PlaceSearchItem placeSearchItem = (PlaceSearchItem) itemObject;
                PlaceSearchFragment placeSearchFragment = (PlaceSearchFragment) this.fragment;
                placeSearchFragment.getClass();
                FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.builder(placeSearchItem.placeId,
                        Collections.singletonList(Place.Field.LAT_LNG)).build();
                Bundle bundle = new Bundle();
                bundle.putString("item_category", "Place");
                bundle.putString("item_name", placeSearchItem.placeName);
                FirebaseAnalytics.getInstance(placeSearchFragment.getActivity()).logEvent("search", bundle);
                Task task = placeSearchFragment.placesClient.fetchPlace(fetchPlaceRequest);
                PlaceSearchListener placeSearchListener = new PlaceSearchListener(placeSearchFragment);
                task.getClass();
                // Both listeners run on the main thread; success and failure each get their own
                // PlaceSearchListener instance.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, placeSearchListener);
                task.addOnFailureListener(executor, new PlaceSearchListener(placeSearchFragment));
                return;
        }
    }
}

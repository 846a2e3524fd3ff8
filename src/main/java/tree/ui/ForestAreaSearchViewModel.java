/*
 * View model for the forest area search screen. It builds two Moshi adapters, each from a fresh
 * Moshi instance with no annotations: one for a single TreeForestAreaSearchData and one for a list
 * of them. It also holds two pairs of list and selected-item fields; the shown callbacks and
 * listeners read and write the treeForestAreaSearchData pair.
 */
package tree.ui;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;

import java.util.List;

public final class ForestAreaSearchViewModel extends ViewModel {
    public final JsonAdapter<TreeForestAreaSearchData> adapter = new Moshi.Builder().build()
            .adapter(Util.canonicalize(TreeForestAreaSearchData.class), Util.NO_ANNOTATIONS, null);

    public List<TreeForestAreaSearchData> results;
    public TreeForestAreaSearchData selectedData;

    // The names MainActivity saves and restores; the search screen and its listeners use these.
    public final JsonAdapter<List<TreeForestAreaSearchData>> treeForestAreaSearchDataListAdapter = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, TreeForestAreaSearchData.class), Util.NO_ANNOTATIONS, null);
    public List<TreeForestAreaSearchData> treeForestAreaSearchDataList;
    public TreeForestAreaSearchData selectedTreeForestAreaSearchData;
}

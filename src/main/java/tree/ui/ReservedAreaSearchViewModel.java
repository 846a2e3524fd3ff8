/*
 * View model for the reserved area search screen. It builds two Moshi adapters, each from a fresh
 * Moshi instance with no annotations: one for a single TreeReservedAreaSearchData and one for a
 * list of them. It also holds two pairs of list and selected-item fields; the shown callbacks and
 * listeners read and write the treeReservedAreaSearchData pair.
 */
package tree.ui;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import hu.talrevex.fokertapp.domain.TreeReservedAreaSearchData;

import java.util.List;

public final class ReservedAreaSearchViewModel extends ViewModel {
    public final JsonAdapter<TreeReservedAreaSearchData> adapter = new Moshi.Builder().build()
            .adapter(Util.canonicalize(TreeReservedAreaSearchData.class), Util.NO_ANNOTATIONS, null);

    public List<TreeReservedAreaSearchData> results;
    public TreeReservedAreaSearchData selectedData;

    // The names MainActivity saves and restores; the search screen and its listeners use these.
    public final JsonAdapter<List<TreeReservedAreaSearchData>> treeReservedAreaSearchDataListAdapter = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, TreeReservedAreaSearchData.class), Util.NO_ANNOTATIONS, null);
    public List<TreeReservedAreaSearchData> treeReservedAreaSearchDataList;
    public TreeReservedAreaSearchData selectedTreeReservedAreaSearchData;
}

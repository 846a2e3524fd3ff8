package tree.ui;

import P3.F_2;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.JsonAdapter;

import hu.talrevex.fokertapp.domain.TreeForestAreaSearchData;

import java.util.List;

/**
 * Search state kept across configuration changes: the fetched results, the chosen item, and a JSON
 * adapter for one item.
 */
public final class ForestAreaSearchViewModel extends ViewModel {
    public final JsonAdapter<TreeForestAreaSearchData> adapter = new F_2(new M2.n_2(1))
            .c(K4.d_2.l(TreeForestAreaSearchData.class), Q3.e_2.a, null);

    public List<TreeForestAreaSearchData> results;
    public TreeForestAreaSearchData selectedData;
}

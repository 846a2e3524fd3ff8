/*
 * Holds the tree search screen's state in an androidx ViewModel so it outlives the fragment being
 * rebuilt. The fragment's spinner and text listeners write their picks and texts here, and the
 * category load stores its list here.
 */
package tree;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import hu.talrevex.fokertapp.domain.TreeCategory;

import java.util.List;

/**
 * Tree search state kept across configuration changes: the loaded categories, the chosen one, the
 * notable flag and the name, code and city filters.
 */
public final class TreeSearchViewModel extends ViewModel {
    /**
     * Built once per ViewModel. It reads and writes a JSON array as List<TreeCategory>, with the
     * list type made by Types.newParameterizedType and no qualifier annotations.
     */
    public final JsonAdapter<List<TreeCategory>> treeCategoryListAdapter = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, TreeCategory.class), Util.NO_ANNOTATIONS, null);

    public List<TreeCategory> treeCategoryList;
    /**
     * Spinner picks are compared with this through Objects.equals, so picking the same category
     * again changes nothing.
     */
    public TreeCategory selectedTreeCategory;
    public boolean notable;
    public String id;
    public String fokertId;
    public String street;
}

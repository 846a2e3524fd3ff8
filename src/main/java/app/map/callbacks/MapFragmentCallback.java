/*
 * Fragment callbacks for the map, with the role fixed by kind. A marker tap loads that result's
 * details. A tap on a point feature of a data layer loads features at that point. As an RxJava
 * Consumer, kinds 1–4 and any kind other than 5 receive errors: they log, hide the progress bar,
 * clear the store or feature-info request handle and show an error. Kind 5 receives a feature-info
 * result. A single feature goes straight to the fragment, while several open a numbered choice
 * dialog handled by ChoiceClickListener with kind 0.
 */
package app.map.callbacks;

import com.google.maps.android.data.Layer;
import com.google.maps.android.data.Point;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.data.Geometry;

import io.reactivex.rxjava3.functions.Consumer;

import util.Utils;

import dialog.DialogBuilder;
import support.SortComparator;

import alert.AlertParams;

import android.util.Log;
import android.view.View;

import hu.talrevex.fokertapp.domain.ClusterItem;
import hu.talrevex.fokertapp.domain.Feature;
import hu.talrevex.fokertapp.domain.FeatureInfo;
import hu.talrevex.fokertapp.ui.map.MapFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapFragmentCallback implements Consumer, Layer.OnFeatureClickListener,
        ClusterManager.OnClusterItemClickListener<ClusterItem> {
    /**
     * Only accept reads kind; the two click handlers behave the same for any value.
     */
    public final int kind;
    public final MapFragment sourceFragment;

    public MapFragmentCallback(MapFragment fragment, int kind) {
        this.kind = kind;
        sourceFragment = fragment;
    }

    /** Kind 0: a result's marker on the map opens that result's details. */
    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        sourceFragment.loadStoreView(item.getId(), item.getStore(), item.getObjectType());
        // Returning true marks the click as handled, so the cluster manager's default marker
        // behaviour does not run.
        return true;
    }

    public void onFeatureClick(com.google.maps.android.data.Feature event) {
        Geometry shape = event.getGeometry();
        // Taps on line or polygon features are ignored.
        if (shape instanceof Point) {
            sourceFragment.loadFeaturesAt(((Point) shape).getGeometryObject());
        }
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4: {
                Throwable error = (Throwable) result;
                Log.d("MapFragment", error.getMessage(), error);
                sourceFragment.progressBar.setVisibility(View.GONE);
                // A null handle marks the store request as finished; kinds 1–4 clear only
                // storeDisposable.
                sourceFragment.storeDisposable = null;
                Utils.showError(sourceFragment.getActivity(), 2131886201);
                return;
            }
            case 5: {
                FeatureInfo info = (FeatureInfo) result;
                // A null result, a null list and an empty list all just hide the progress bar.
                if (info != null && info.getFeatures() != null && !info.getFeatures().isEmpty()) {
                    List features = info.getFeatures();
                    if (features.size() == 1) {
                        // With exactly one match, the feature is selected without a dialog, and
                        // the progress bar is left to the fragment.
                        sourceFragment.onFeatureSelected((Feature) features.get(0));
                    } else {
                        // Several features were found: let the user pick one from a numbered list.
                        sourceFragment.progressBar.setVisibility(View.GONE);
                        // Sorting happens before the names are built, so dialog row i and list
                        // element i are the same feature.
                        Collections.sort(features, new SortComparator(5));
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < features.size(); i++) {
                            Feature feature = (Feature) features.get(i);
                            // A null name becomes an empty string, so the row still shows its
                            // number, such as "2. ".
                            String name = feature.getProperties().getName() == null ? ""
                                    : feature.getProperties().getName();
                            names.add((i + 1) + ". " + name);
                        }
                        DialogBuilder builder = new DialogBuilder(sourceFragment.getActivity());
                        AlertParams params = builder.params;
                        params.title = params.context.getText(2131886146);
                        params.items = names.toArray(new String[0]);
                        // The same sorted list is passed, so the row index from the dialog picks
                        // the right feature.
                        params.itemClickListener = new ChoiceClickListener(sourceFragment, features, 0);
                        builder.create().show();
                    }
                } else {
                    sourceFragment.progressBar.setVisibility(View.GONE);
                }
                // Runs for all three kind-5 outcomes, marking the feature-info request as
                // finished.
                sourceFragment.featureInfoDisposable = null;
                return;
            }
            // Same handling as kinds 1–4, except that the feature-info handle is cleared instead
            // of the store handle.
            default: {
                Throwable error = (Throwable) result;
                Log.d("MapFragment", error.getMessage(), error);
                sourceFragment.progressBar.setVisibility(View.GONE);
                sourceFragment.featureInfoDisposable = null;
                Utils.showError(sourceFragment.getActivity(), 2131886201);
                return;
            }
        }
    }
}

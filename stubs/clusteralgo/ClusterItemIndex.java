package clusteralgo;

import com.google.maps.android.clustering.algo.Algorithm;

import algo.ClusterStore;
import hu.talrevex.fokertapp.domain.ClusterItem;

/** The clustering algorithm (ClusterStore) under the name MapCallbackStub reaches it by. */
public final class ClusterItemIndex extends ClusterStore {
    public ClusterItemIndex(Algorithm<ClusterItem> algorithm) {
        super(algorithm);
    }

    public void unlockWrite() {
        algorithm.unlock();
    }
}

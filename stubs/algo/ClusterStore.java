package algo;

import com.google.maps.android.clustering.algo.Algorithm;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import hu.talrevex.fokertapp.domain.ClusterItem;

/**
 * Stands for android-maps-utils' clustering algorithm as the app's code reaches it: `lock` is the
 * algorithm's write lock, which the served algorithm takes in lock() and frees in unlock().
 */
public class ClusterStore {
    public final Algorithm<ClusterItem> algorithm;
    public final ReadWriteLock lock;

    public ClusterStore(Algorithm<ClusterItem> algorithm) {
        this.algorithm = algorithm;
        Lock write = new Lock() {
            @Override
            public void lock() {
                algorithm.lock();
            }

            @Override
            public void unlock() {
                algorithm.unlock();
            }

            @Override
            public void lockInterruptibly() {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean tryLock() {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean tryLock(long time, TimeUnit unit) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Condition newCondition() {
                throw new UnsupportedOperationException();
            }
        };
        lock = new ReadWriteLock() {
            @Override
            public Lock readLock() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Lock writeLock() {
                return write;
            }
        };
    }

    public void clearItems() {
        algorithm.clearItems();
    }

    public void unlock() {
        algorithm.unlock();
    }
}

// Stand-in for datatransport's GlobalMetrics (not served here): the value ClientStorageMetricsEncoder writes.
package telemetry;

public final class ClientStorageMetrics {
    public final StorageMetrics storageMetrics;

    public ClientStorageMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}

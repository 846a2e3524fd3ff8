// Stand-in for datatransport's StorageMetrics (not served here): current and maximum cache size in bytes.
package telemetry;

public final class StorageMetrics {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}

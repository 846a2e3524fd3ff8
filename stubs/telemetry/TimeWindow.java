// Stand-in for datatransport's TimeWindow (not served here): start and end in epoch milliseconds.
package telemetry;

public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}

// Stand-in for datatransport's LogEventDropped (not served here): a count of dropped events and the
// code of the reason.
package telemetry;

public final class LogEventDropped {
    public final long eventsDroppedCount;
    public final int reason;

    public LogEventDropped(long eventsDroppedCount, int reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}

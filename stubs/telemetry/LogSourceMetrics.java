// Stand-in for datatransport's LogSourceMetrics (not served here): the values LogSourceMetricsEncoder writes.
package telemetry;

import java.util.List;

public final class LogSourceMetrics {
    public final String logSource;
    public final List<LogEventDropped> logEventDropped;

    public LogSourceMetrics(String logSource, List<LogEventDropped> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}

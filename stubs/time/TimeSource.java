// Stand-in for Crashlytics' CurrentTimeProvider: the settings code reads the time from System.currentTimeMillis().
package time;

public interface TimeSource {
}

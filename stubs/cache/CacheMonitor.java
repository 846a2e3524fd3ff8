// Stand-in for Crashlytics' data-collection monitor that SettingsProvider.get() hands to SettingsController.
package cache;

public interface CacheMonitor {
}

// Stand-in for Crashlytics' settings cache type that SettingsProvider.get() hands to SettingsController.
package cache;

public interface SettingsCache {
}

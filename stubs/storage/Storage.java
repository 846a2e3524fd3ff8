// Stand-in for Crashlytics' storage type that SettingsProvider.get() hands to SettingsController.
package storage;

public interface Storage {
}

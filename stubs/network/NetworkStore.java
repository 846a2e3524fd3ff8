// Stand-in for Crashlytics' network-side settings types that SettingsProvider.get() hands to SettingsController.
package network;

public interface NetworkStore {
}

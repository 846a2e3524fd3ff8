// Stand-in for Crashlytics' clock type that SettingsProvider.get() hands to SettingsController.
package controller;

public interface Clock {
}

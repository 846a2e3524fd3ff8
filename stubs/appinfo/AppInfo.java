// Stand-in for Crashlytics' session settings part held by SettingsData.
package appinfo;

public final class AppInfo {
}

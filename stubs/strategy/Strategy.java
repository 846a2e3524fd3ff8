// Stand-in for Crashlytics' development-platform provider type held by SettingsInfo.
package strategy;

public interface Strategy {
}

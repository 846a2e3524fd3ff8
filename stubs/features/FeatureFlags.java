// Stand-in for Crashlytics' feature-flag settings part held by SettingsData.
package features;

/**
 * Empty here; Crashlytics' feature flags hold collect-reports and collect-ANRs settings.
 */
public final class FeatureFlags {
}

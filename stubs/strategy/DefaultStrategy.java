// Stand-in for Crashlytics' default development-platform provider that SettingsInfo takes.
package strategy;

public class DefaultStrategy implements Strategy {
}

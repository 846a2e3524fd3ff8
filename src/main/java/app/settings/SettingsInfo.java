/*
 * Immutable bundle of identifiers, version strings, keys, a strategy and a data version, set once
 * in the constructor and exposed as public final fields.
 */
package app.settings;

import strategy.DefaultStrategy;
import strategy.Strategy;

public final class SettingsInfo {
    public final String identifier;
    public final String version;
    public final String packageName;
    public final String displayVersion;
    public final Strategy settingsStrategy;
    public final String installId;
    public final String apiKey;
    public final String appId;
    public final int dataVersion;

    /**
     * Callers must pass a DefaultStrategy even though the stored field is typed as the wider
     * Strategy, so other Strategy implementations cannot be supplied here.
     */
    public SettingsInfo(String identifier, String version, String packageName, String displayVersion, DefaultStrategy settingsStrategy, String installId, String apiKey, String appId, int dataVersion) {
        this.identifier = identifier;
        this.version = version;
        this.packageName = packageName;
        this.displayVersion = displayVersion;
        this.settingsStrategy = settingsStrategy;
        this.installId = installId;
        this.apiKey = apiKey;
        this.appId = appId;
        this.dataVersion = dataVersion;
    }
}

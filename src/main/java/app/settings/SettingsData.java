/*
 * Immutable holder for one parsed settings snapshot; each value is set once in the constructor and
 * read through public final fields.
 */
package app.settings;

import appinfo.AppInfo;
import features.FeatureFlags;

public final class SettingsData {
    /**
     * Read as epoch milliseconds: cached settings are returned only while this is not below
     * System.currentTimeMillis(), unless the mode accepts expired data.
     */
    public final long expiresAt;
    public final AppInfo appInfo;
    public final FeatureFlags features;
    public final double samplingRate;
    public final double thresholdRatio;
    public final int retryCount;

    public SettingsData(long expiresAt, AppInfo appInfo, FeatureFlags features, double samplingRate, double thresholdRatio, int retryCount) {
        this.expiresAt = expiresAt;
        this.appInfo = appInfo;
        this.features = features;
        this.samplingRate = samplingRate;
        this.thresholdRatio = thresholdRatio;
        this.retryCount = retryCount;
    }
}

// Stand-in for Crashlytics' SettingsController (not served here): takes what SettingsProvider.get()
// builds it from and keeps none of it.
package controller;

import android.content.Context;

import cache.CacheMonitor;
import cache.SettingsCache;

import installations.Installations;

import java.util.concurrent.Executor;

import network.NetworkStore;

import storage.Storage;

public final class SettingsController {
    public SettingsController(Context context, Installations installations, SettingsCache settingsCache, Clock clock, Executor executor, Storage storage, NetworkStore networkStore, NetworkStore cachedSettingsStore, CacheMonitor cacheMonitor) {
    }
}

// Stand-in for Crashlytics' SettingsController (not served here): holds what SettingsProvider.get()
// builds it from.
package controller;

import android.content.Context;

import cache.CacheMonitor;
import cache.SettingsCache;

import installations.Installations;

import java.util.concurrent.Executor;

import network.NetworkStore;

import storage.Storage;

public final class SettingsController {
    public final Context context;
    public final Installations installations;
    public final SettingsCache settingsCache;
    public final Clock clock;
    public final Executor executor;
    public final Storage storage;
    public final NetworkStore networkStore;
    public final NetworkStore cachedSettingsStore;
    public final CacheMonitor cacheMonitor;

    public SettingsController(Context context, Installations installations, SettingsCache settingsCache, Clock clock, Executor executor, Storage storage, NetworkStore networkStore, NetworkStore cachedSettingsStore, CacheMonitor cacheMonitor) {
        this.context = context;
        this.installations = installations;
        this.settingsCache = settingsCache;
        this.clock = clock;
        this.executor = executor;
        this.storage = storage;
        this.networkStore = networkStore;
        this.cachedSettingsStore = cachedSettingsStore;
        this.cacheMonitor = cacheMonitor;
    }
}

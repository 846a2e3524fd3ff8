/*
 * Builds the settings controller from injected providers and reads locally cached settings. get()
 * takes one instance from each of nine providers and creates a new SettingsController on each
 * call. loadCachedSettings reads cached JSON, parses and logs it, and returns it only when the
 * mode allows the cache and it has not expired; an exception is logged and ends the call.
 * getCachedSettings reads the shared reference. Every dependency is stored as Object and cast
 * where used, so each field must satisfy each cast applied to it.
 */
package app.settings;

import android.content.Context;
import android.util.Log;

import cache.CacheMonitor;
import cache.SettingsCache;

import config.CachedSettingsIo;

import controller.Clock;
import controller.SettingsController;

import installations.Installations;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import network.NetworkStore;

import org.json.JSONObject;

import javax.inject.Provider;

import storage.Storage;

import time.TimeSource;

import util.LogUtils;

public final class SettingsProvider implements Provider {

    public Object context;

    public Object cacheMonitor;

    public Object executor;

    public Object storage;

    public Object installations;

    public Object settingsCache;

    public Object cachedSettingsRef;

    public Object clock;

    public Object networkStore;

    /**
     * Logs the prefix and the JSON text at Android debug level; nothing is written when that
     * level is off for the tag.
     */
    public static void logSettings(JSONObject json, String prefix) {
        // The full JSON string is rendered into the message before the debug check, so that cost
        // is paid even when nothing is logged.
        StringBuilder sb = LogUtils.newBuilder(prefix);
        sb.append(json.toString());
        String tag = "FirebaseCrashlytics";
        String message = sb.toString();
        boolean isLoggable = Log.isLoggable(tag, Log.DEBUG);
        if (isLoggable) {
            Log.d(tag, message, null);
        }
    }

    public SettingsData loadCachedSettings(int mode) {
        // Stays null until cached data is accepted, so the catch returns null for any failure
        // before that point.
        SettingsData settingsData = null;
        try {
            // mode 2 skips the cache, mode 3 also accepts expired settings
            boolean hasFlag = LogUtils.hasFlag(2, mode);
            if (!hasFlag) {
                JSONObject readJson = ((CachedSettingsIo) executor).readJson();
                if (readJson != null) {
                    // Parsing comes before the expiry check, so malformed cached JSON throws and
                    // ends in the catch with a null result.
                    SettingsData fromJson = ((CachedSettingsIo) settingsCache).parse(readJson);
                    logSettings(readJson, "Loaded cached settings: ");
                    ((TimeSource) clock).getClass();
                    // The cast just above throws on a null or non-TimeSource clock, which also
                    // ends in the catch. Example: expiresAt 1000 is returned at time 1000 but
                    // counts as expired at 1001 unless the mode accepts expired settings.
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean hasFlag2 = LogUtils.hasFlag(3, mode);
                    if (hasFlag2 || fromJson.expiresAt >= currentTimeMillis) {
                        settingsData = fromJson;
                        boolean isVerbose = Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                        if (isVerbose) {
                            Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
                        }
                        return fromJson;
                    }
                    boolean isVerbose = Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                    if (!isVerbose) {
                        return null;
                    }
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                    return null;
                }
                boolean isDebug = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                if (!isDebug) {
                    return null;
                }
                Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                return null;
            }
            return null;
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            return settingsData;
        }
    }

    public SettingsData getCachedSettings() {
        // Reads the shared reference as is, with no loading or expiry check, so it can differ from
        // what loadCachedSettings returns.
        return (SettingsData) ((AtomicReference) cachedSettingsRef).get();
    }

    @Override
    public Object get() {
        // Each call builds a new controller; the cachedSettingsRef provider fills the second
        // NetworkStore slot, so it must yield a NetworkStore.
        return new SettingsController((Context) ((Provider) context).get(), (Installations) ((Provider) installations).get(), (SettingsCache) ((Provider) settingsCache).get(), (Clock) ((Provider) clock).get(), (Executor) ((Provider) executor).get(), (Storage) ((Provider) storage).get(), (NetworkStore) ((Provider) networkStore).get(), (NetworkStore) ((Provider) cachedSettingsRef).get(), (CacheMonitor) ((Provider) cacheMonitor).get());
    }
}
